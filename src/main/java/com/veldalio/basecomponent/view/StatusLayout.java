/*
 * A RelativeLayout that inflates a loading view and a message view and switches between four
 * states: loading, error, empty and hidden. Each setStatus overload stores one of the STATUS_
 * constants, and applyStatus sends it to a private method that sets the visibility of the layout
 * and of its two children. The error state checks connectivity through isNetworkConnected to
 * choose its message. The empty state shows the caller's message, or a default no-data string,
 * above the caller's image. Clicks on the layout are reported to Sensors analytics, while clicks
 * on the message go to the caller's listener.
 */
package com.veldalio.basecomponent.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldalio.shicangapp.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 状态布局
 *
 */
public class StatusLayout extends RelativeLayout {
	public final static int STATUS_LOADING = 1; //正在加载
	public final static int STATUS_NET_ERROR = 2; //网络错误/加载失败
	public final static int STATUS_HIDDEN = 3; //隐藏
	public final static int STATUS_EMPTY = 4; //为空
	/**
	 * The state that applyStatus switches on; a value other than the four constants is stored but
	 * changes nothing on screen.
	 */
	private int status = STATUS_LOADING; //当前状态
	private Context context;
	private ImageView loadingView;
	private TextView failMessageView;

	public StatusLayout(Context context) {
		this(context, null);
	}

	public StatusLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	private void hide() {
		setVisibility(GONE);
	}

	private void initViews() {
		// Attaching to this layout makes the inflated views its children, so the findViewById
		// calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.rl_status, this, true);
		loadingView = findViewById(R.id.ll_loading);
		failMessageView = findViewById(R.id.tv_fail_msg);
		// Setting a listener makes the layout clickable, so taps on it are taken here and reported
		// to analytics instead of reaching the views underneath.
		this.setOnClickListener(v -> trackClick(v));
	}

	@SensorsDataInstrumented
	private static void trackClick(View view) {
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	private void show() {
		setVisibility(VISIBLE);
	}

	private void showNetworkError() {
		// Both branches use the same icon and differ only in text: with a connection the
		// load-error text is shown, without one the network-error text.
		if (isNetworkConnected(getContext())) {
			failMessageView.setText(getContext().getString(R.string.load_error_try_again));
			failMessageView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_net_error), null, null);
		} else {
			failMessageView.setText(getContext().getString(R.string.net_error_try_again));
			failMessageView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_net_error), null, null);
		}
		// The layout is shown first, then the loading view is swapped for the message.
		show();
		loadingView.setVisibility(GONE);
		failMessageView.setVisibility(VISIBLE);
	}

	private void showEmpty(String message, int imgResourceId) {
		// A null or empty message falls back to the no-data string; the overloads without a
		// message pass "", so they always show it.
		if (TextUtils.isEmpty(message)) {
			failMessageView.setText(getContext().getString(R.string.no_data));
		} else {
			failMessageView.setText(message);
		}
		// imgResourceId is resolved only in the empty state, so it must be a valid drawable id
		// when status is STATUS_EMPTY.
		failMessageView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, imgResourceId), null, null);
		show();
		loadingView.setVisibility(GONE);
		failMessageView.setVisibility(VISIBLE);
	}

	private void showLoading() {
		show();
		failMessageView.setVisibility(GONE);
		loadingView.setVisibility(VISIBLE);
	}

	/**
	 * 设置当前状态和监听
	 *
	 * @param status
	 * @param listener 错误点击监听
	 */
	public void setStatus(int status, OnClickListener listener, int drawableId) {
		this.status = status;
		applyStatus("", drawableId);
		// The listener is set in every state, including loading and hidden, and replaces any
		// earlier one; null removes it.
		failMessageView.setOnClickListener(listener);
	}

	/**
	 * 设置当前状态和监听
	 *
	 * @param status
	 * @param listener 错误点击监听
	 */
	public void setStatus(int status, OnClickListener listener, String message, int imgResourceId) {
		this.status = status;
		applyStatus(message, imgResourceId);
		failMessageView.setOnClickListener(listener);
	}

	/**
	 * 设置当前状态显示状态
	 *
	 * @param status
	 */
	public void setStatus(int status, int imgResourceId) {
		this.status = status;
		// This overload leaves the message's current click listener as it is.
		applyStatus("", imgResourceId);
	}

	private void applyStatus(String message, int imgResourceId) {
		switch (status) {
			case STATUS_LOADING:
				showLoading();
				break;
			case STATUS_NET_ERROR:
				showNetworkError();
				break;
			case STATUS_EMPTY:
				showEmpty(message, imgResourceId);
				break;
			case STATUS_HIDDEN:
				hide();
				break;
			default:
				break;
		}
	}

	/**
	 * 判断网络是否可用
	 *
	 * @param context
	 */
	public boolean isNetworkConnected(Context context) {
		try {
			// getSystemService can return null, which is checked below and results in false.
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivityManager != null) {
				NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

				if (mNetworkInfo != null) {
					// Both checks must pass; a missing active network also yields false.
					return mNetworkInfo.isConnected() && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

}
