/*
 * Binds the login screen's layout to typed view references. inflate builds the view tree from
 * R.layout.activity_login and passes its root to bind. bind looks up twenty-five child views by
 * id, casts each one to its declared type, and hands them with the root to the private
 * constructor. The resulting object only holds these final references: callers reach the child
 * views through the public fields and the top view through getRoot. bind is the only way to get an
 * instance, and it throws an exception naming the first id it cannot find rather than returning a
 * partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so every instance comes from bind. Every field is final and assigned
 * once, so a binding always points into the single view tree it was built from.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout with another root type cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonErrorLayout errorLayout;

  /**
   * The four EditText fields come from the ids et_msg, et_password, et_phone and et_verification.
   * Like every public field here, they are non-null once bind has returned.
   */
  @NonNull
  public final EditText etMsg;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerification;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final ImageView ivVerification;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutSmsCode;

  @NonNull
  public final RelativeLayout layoutVerificationCode;

  @NonNull
  public final RelativeLayout rlSecret;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginTypeMsg;

  @NonNull
  public final TextView tvLoginTypePassword;

  @NonNull
  public final TextView tvMineLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views that bind has already found and cast, with no further checks. Many
   * neighbouring parameters share a type (nine TextViews, six ImageViews), so two swapped
   * arguments in bind would still compile but would attach fields to the wrong views.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CommonErrorLayout errorLayout,
      @NonNull EditText etMsg, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull EditText etVerification, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPasswordVisible, @NonNull ImageView ivPrivacy,
      @NonNull ImageView ivSmall, @NonNull ImageView ivVerification,
      @NonNull RelativeLayout layoutPassword, @NonNull LinearLayout layoutSmsCode,
      @NonNull RelativeLayout layoutVerificationCode, @NonNull RelativeLayout rlSecret,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tv01, @NonNull TextView tv02,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLoginTypeMsg,
      @NonNull TextView tvLoginTypePassword, @NonNull TextView tvMineLogin,
      @NonNull TextView tvPrivacy, @NonNull TextView tvSendMsg, @NonNull TextView tvTitle) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, not a copy or a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build LayoutParams for, so the root
    // carries none until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater create LayoutParams that match the parent's type, and the add is done
    // below as a separate step. Precondition: parent must be non-null whenever attachToParent is
    // true, because a null parent makes the addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, and its lookups search only beneath root, so the result is the
    // same whether or not the view was added to parent.
    return bind(root);
  }

  /**
   * Searches beneath rootView in the fixed order below. A view that has the right id but a
   * different class fails its cast with ClassCastException instead of producing the missing-view
   * message.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves this block with the id that failed. The
    // block itself ends in a return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.error_layout;
      CommonErrorLayout errorLayout = (CommonErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification;
      EditText etVerification = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVerification == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_password_visible;
      ImageView ivPasswordVisible = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.iv_verification;
      ImageView ivVerification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVerification == null) {
        break missingId;
      }

      id = R.id.layout_password;
      RelativeLayout layoutPassword = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_sms_code;
      LinearLayout layoutSmsCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSmsCode == null) {
        break missingId;
      }

      id = R.id.layout_verification_code;
      RelativeLayout layoutVerificationCode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationCode == null) {
        break missingId;
      }

      id = R.id.rl_secret;
      RelativeLayout rlSecret = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSecret == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_type_msg;
      TextView tvLoginTypeMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTypeMsg == null) {
        break missingId;
      }

      id = R.id.tv_login_type_password;
      TextView tvLoginTypePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTypePassword == null) {
        break missingId;
      }

      id = R.id.tv_mine_login;
      TextView tvMineLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMineLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type therefore fails here with
      // ClassCastException, but only after all twenty-five children have been found.
      return new ActivityLoginBinding((RelativeLayout) rootView, errorLayout, etMsg, etPassword,
          etPhone, etVerification, ivBack, ivLogo, ivPasswordVisible, ivPrivacy, ivSmall,
          ivVerification, layoutPassword, layoutSmsCode, layoutVerificationCode, rlSecret, rlTitle,
          tv01, tv02, tvForgetPassword, tvLoginTypeMsg, tvLoginTypePassword, tvMineLogin, tvPrivacy,
          tvSendMsg, tvTitle);
    }
    // Example: if et_msg is the first view absent, id still equals R.id.et_msg. getResourceName
    // turns it into a name of the form package:id/et_msg, and that name is appended to the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with null fields, which is what the
    // @NonNull field annotations rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
