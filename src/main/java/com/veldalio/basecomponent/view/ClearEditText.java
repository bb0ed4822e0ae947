/*
 * An EditText that shows a clear icon in its end slot while it has focus and holds text, and
 * empties the text when a touch is released over that icon. The view registers itself as its own
 * focus listener and text watcher, updates the icon first, and then forwards each callback to at
 * most one external listener kept in a field. The clear and start drawables are captured from the
 * compound drawables at construction, and the end slot is then left empty until text appears.
 */
package com.veldalio.basecomponent.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除功能的编辑框
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

	// 清除图标
	private Drawable clearDrawable;
	// 编辑框被选中与否
	private boolean focused;
	/**
	 * Captured at construction so that every call to setClearIconVisible puts it back in the left
	 * slot.
	 */
	private Drawable startDrawable;
	/**
	 * Holds only one external listener, so each new registration replaces the previous one.
	 */
	private View.OnFocusChangeListener externalFocusListener;
	/**
	 * Holds only one external watcher, so each new addTextChangedListener call with a
	 * non-ClearEditText watcher replaces the previous one.
	 */
	private TextWatcher externalTextWatcher;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Taken from the current focus because onTextChanged reads this flag rather than asking
		// hasFocus().
		focused = hasFocus();
		// Index 2 is the right slot and 0 the left; if the absolute array has nothing there, the
		// relative arrays are checked so icons set as drawableEnd or drawableStart are still
		// found.
		clearDrawable = getCompoundDrawables()[2];
		startDrawable = getCompoundDrawables()[0];
		if (clearDrawable == null) {
			clearDrawable = getCompoundDrawablesRelative()[2];
		}
		if (startDrawable == null) {
			startDrawable = getCompoundDrawablesRelative()[0];
		}

		if (clearDrawable != null) {
			// setCompoundDrawables draws with the drawable's own bounds, so without these bounds
			// the icons would have no size.
			clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		}
		if (startDrawable != null) {
			startDrawable.setBounds(0, 0, startDrawable.getIntrinsicWidth(), startDrawable.getIntrinsicHeight());
		}

		setClearIconVisible(false);
		// Both calls go through the overrides below, which pass only ClearEditText instances on to
		// the platform.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
		// 初始时移除END位置的清除图标
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		//只有自身注册到父类，外部监听保存后转发
		if (watcher instanceof ClearEditText) {
			// Any ClearEditText, not just this one, is registered with the platform; every other
			// watcher is only stored and called from the forwarding methods.
			super.addTextChangedListener(watcher);
		} else {
			externalTextWatcher = watcher;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (externalTextWatcher != null) {
			externalTextWatcher.afterTextChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (externalTextWatcher != null) {
			externalTextWatcher.beforeTextChanged(s, start, count, after);
		}
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度以设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		focused = hasFocus;
		// For example, gaining focus with "abc" shows the icon, and losing focus always hides it.
		setClearIconVisible(hasFocus && !TextUtils.isEmpty(getText()));
		if (externalFocusListener != null) {
			externalFocusListener.onFocusChange(v, hasFocus);
		}
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses the stored focus flag, so text set in code while the view is unfocused keeps the
		// icon hidden.
		setClearIconVisible(focused && s.length() > 0);
		if (externalTextWatcher != null) {
			externalTextWatcher.onTextChanged(s, start, before, count);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	public void setClearIconVisible(boolean visible) {
		if (clearDrawable == null) {
			return;
		}
		Drawable end = visible ? clearDrawable : null;
		// The left slot always gets startDrawable, so it replaces any left drawable set after
		// construction.
		setCompoundDrawables(startDrawable, getCompoundDrawables()[1], end, getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only a clear icon that is shown clears the text
			if (clearDrawable != null && getCompoundDrawables()[2] == clearDrawable) {
				float eventX = event.getX();
				// The total right padding includes the icon width. For example, width 500, total
				// right padding 60 and drawable padding 8 give clearLeft 432, so a release at x
				// 440 clears the text and one at x 430 does not.
				int clearLeft = (getWidth() - getTotalPaddingRight() - getCompoundDrawablePadding());
				boolean isInnerWidth = (eventX > clearLeft) && (eventX < getWidth());
				if (isInnerWidth) {
					// Emptying the text triggers onTextChanged with length 0, which hides the
					// icon.
					setText("");
				}
			}
		}
		// The event is still passed on, so cursor placement and focus behave as usual.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置焦点改变的监听
	 */
	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
		//只有自身注册到父类，外部监听保存后转发
		if (l instanceof ClearEditText) {
			super.setOnFocusChangeListener(l);
		} else {
			// A focus listener that is not a ClearEditText is only stored and is called from
			// onFocusChange.
			externalFocusListener = l;
		}
	}



}
