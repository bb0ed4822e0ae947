package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b0_2;
import b.c0_2;

import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

import d0.c_2;
import d0.d_2;

/**
 * Holds a direct reference to every id-bearing view in the login layout. The constructor is
 * private and only bind calls it, so every public field is non-null on any instance.
 */
public final class ActivityLoginBinding implements c_2 {
  @b0_2
  private final RelativeLayout rootView;

  @b0_2
  public final CommonErrorLayout errorLayout;

  @b0_2
  public final EditText etMsg;

  @b0_2
  public final EditText etPassword;

  @b0_2
  public final EditText etPhone;

  @b0_2
  public final EditText etVerification;

  @b0_2
  public final ImageView ivBack;

  @b0_2
  public final ImageView ivLogo;

  @b0_2
  public final ImageView ivPasswordVisible;

  @b0_2
  public final ImageView ivPrivacy;

  @b0_2
  public final ImageView ivSmall;

  @b0_2
  public final ImageView ivVerification;

  @b0_2
  public final RelativeLayout layoutPassword;

  @b0_2
  public final LinearLayout layoutSmsCode;

  @b0_2
  public final RelativeLayout layoutVerificationCode;

  @b0_2
  public final RelativeLayout rlSecret;

  @b0_2
  public final RelativeLayout rlTitle;

  @b0_2
  public final TextView tv01;

  @b0_2
  public final TextView tv02;

  @b0_2
  public final TextView tvForgetPassword;

  @b0_2
  public final TextView tvLoginTypeMsg;

  @b0_2
  public final TextView tvLoginTypePassword;

  @b0_2
  public final TextView tvMineLogin;

  @b0_2
  public final TextView tvPrivacy;

  @b0_2
  public final TextView tvSendMsg;

  @b0_2
  public final TextView tvTitle;

  /**
   * Does no checks of its own: bind passes these 26 arguments only after every lookup returned
   * non-null. Many parameters share a type (nine TextViews, six ImageViews). A swapped pair in
   * bind still compiles and links the wrong view.
   */
  private ActivityLoginBinding(@b0_2 RelativeLayout rootView, @b0_2 CommonErrorLayout errorLayout,
      @b0_2 EditText etMsg, @b0_2 EditText etPassword, @b0_2 EditText etPhone,
      @b0_2 EditText etVerification, @b0_2 ImageView ivBack, @b0_2 ImageView ivLogo,
      @b0_2 ImageView ivPasswordVisible, @b0_2 ImageView ivPrivacy,
      @b0_2 ImageView ivSmall, @b0_2 ImageView ivVerification,
      @b0_2 RelativeLayout layoutPassword, @b0_2 LinearLayout layoutSmsCode,
      @b0_2 RelativeLayout layoutVerificationCode, @b0_2 RelativeLayout rlSecret,
      @b0_2 RelativeLayout rlTitle, @b0_2 TextView tv01, @b0_2 TextView tv02,
      @b0_2 TextView tvForgetPassword, @b0_2 TextView tvLoginTypeMsg,
      @b0_2 TextView tvLoginTypePassword, @b0_2 TextView tvMineLogin,
      @b0_2 TextView tvPrivacy, @b0_2 TextView tvSendMsg, @b0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.etMsg = etMsg;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerification = etVerification;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPasswordVisible = ivPasswordVisible;
    this.ivPrivacy = ivPrivacy;
    this.ivSmall = ivSmall;
    this.ivVerification = ivVerification;
    this.layoutPassword = layoutPassword;
    this.layoutSmsCode = layoutSmsCode;
    this.layoutVerificationCode = layoutVerificationCode;
    this.rlSecret = rlSecret;
    this.rlTitle = rlTitle;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginTypeMsg = tvLoginTypeMsg;
    this.tvLoginTypePassword = tvLoginTypePassword;
    this.tvMineLogin = tvMineLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvSendMsg = tvSendMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that was handed to bind, typed as the layout's top-level RelativeLayout.
   */
  @Override
  @b0_2
  public RelativeLayout b() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @b0_2
  public static ActivityLoginBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView
   * throws a NullPointerException.
   */
  @b0_2
  public static ActivityLoginBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. A non-null parent still supplies layout params for the root.
    // Attaching by hand keeps root as the layout's own top view; with true, inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // The root is added before bind runs. If bind then throws, the view stays attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stops at the first null lookup, so the
   * exception names only that id even when several are absent. A root that is not a RelativeLayout
   * fails at the final cast, and only after all 25 lookups succeed.
   */
  @b0_2
  public static ActivityLoginBinding bind(@b0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_layout;
      CommonErrorLayout errorLayout = (CommonErrorLayout) d_2.a(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = (EditText) d_2.a(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) d_2.a(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) d_2.a(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification;
      EditText etVerification = (EditText) d_2.a(rootView, id);
      if (etVerification == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) d_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) d_2.a(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_password_visible;
      ImageView ivPasswordVisible = (ImageView) d_2.a(rootView, id);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = (ImageView) d_2.a(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = (ImageView) d_2.a(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.iv_verification;
      ImageView ivVerification = (ImageView) d_2.a(rootView, id);
      if (ivVerification == null) {
        break missingId;
      }

      id = R.id.layout_password;
      RelativeLayout layoutPassword = (RelativeLayout) d_2.a(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_sms_code;
      LinearLayout layoutSmsCode = (LinearLayout) d_2.a(rootView, id);
      if (layoutSmsCode == null) {
        break missingId;
      }

      id = R.id.layout_verification_code;
      RelativeLayout layoutVerificationCode = (RelativeLayout) d_2.a(rootView, id);
      if (layoutVerificationCode == null) {
        break missingId;
      }

      id = R.id.rl_secret;
      RelativeLayout rlSecret = (RelativeLayout) d_2.a(rootView, id);
      if (rlSecret == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) d_2.a(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = (TextView) d_2.a(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = (TextView) d_2.a(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = (TextView) d_2.a(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_type_msg;
      TextView tvLoginTypeMsg = (TextView) d_2.a(rootView, id);
      if (tvLoginTypeMsg == null) {
        break missingId;
      }

      id = R.id.tv_login_type_password;
      TextView tvLoginTypePassword = (TextView) d_2.a(rootView, id);
      if (tvLoginTypePassword == null) {
        break missingId;
      }

      id = R.id.tv_mine_login;
      TextView tvMineLogin = (TextView) d_2.a(rootView, id);
      if (tvMineLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) d_2.a(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = (TextView) d_2.a(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup came back null.
      return new ActivityLoginBinding((RelativeLayout) rootView, errorLayout, etMsg, etPassword,
          etPhone, etVerification, ivBack, ivLogo, ivPasswordVisible, ivPrivacy, ivSmall,
          ivVerification, layoutPassword, layoutSmsCode, layoutVerificationCode, rlSecret, rlTitle,
          tv01, tv02, tvForgetPassword, tvLoginTypeMsg, tvLoginTypePassword, tvMineLogin, tvPrivacy,
          tvSendMsg, tvTitle);
    }
    // Runs only after a break, where id still holds the value assigned just before the failed
    // lookup. getResourceName gives the full "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
