package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b0_2;
import b.c0_2;

import com.veldalio.shicangapp.R;

import d0.c_2;
import d0.d_2;

/**
 * The root is exposed twice: privately as rootView and publicly as rootLayout. Both fields hold
 * the same object.
 */
public final class ActivityPrivacyWebviewBinding implements c_2 {
  @b0_2
  private final RelativeLayout rootView;

  @b0_2
  public final ImageView ivBack;

  @b0_2
  public final RelativeLayout rlHeader;

  @b0_2
  public final RelativeLayout rootLayout;

  @b0_2
  public final TextView tvTitle;

  @b0_2
  public final WebView webView;

  private ActivityPrivacyWebviewBinding(@b0_2 RelativeLayout rootView,
      @b0_2 ImageView ivBack, @b0_2 RelativeLayout rlHeader,
      @b0_2 RelativeLayout rootLayout, @b0_2 TextView tvTitle, @b0_2 WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlHeader = rlHeader;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @b0_2
  public RelativeLayout b() {
    return rootView;
  }

  @b0_2
  public static ActivityPrivacyWebviewBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static ActivityPrivacyWebviewBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only four children are looked up by id. The root itself is taken as given.
   */
  @b0_2
  public static ActivityPrivacyWebviewBinding bind(@b0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) d_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) d_2.a(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // The root is cast rather than looked up. Because this runs after the first two lookups, a
      // root of another type still reports a missing iv_back or rl_header first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) d_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, so b() and the public field
      // return the same view.
      return new ActivityPrivacyWebviewBinding(rootLayout, ivBack, rlHeader,
          rootLayout, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
