/*
 * Binds the certification screen: three text inputs, a phone text view, two clickable text views,
 * a back button and an error layout. inflate creates the tree from the layout and passes its root
 * to bind. bind looks up all eight children in a fixed order and either builds the binding or
 * throws naming the first missing one. The fields are final, so they keep pointing at the same
 * views for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

/**
 * Binding for activity_certification: name, id number and sms code fields, the masked phone number,
 * the send-code and submit entries.
 */
public final class CertificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonErrorLayout errorLayout;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMineLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendMsg;

  /**
   * Private, so the only path to an instance is bind, which guarantees each argument was found.
   */
  private CertificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonErrorLayout errorLayout, @NonNull EditText etCode, @NonNull EditText etId,
      @NonNull EditText etName, @NonNull ImageView ivBack, @NonNull TextView tvMineLogin,
      @NonNull TextView tvPhone, @NonNull TextView tvSendMsg) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.etCode = etCode;
    this.etId = etId;
    this.etName = etName;
    this.ivBack = ivBack;
    this.tvMineLogin = tvMineLogin;
    this.tvPhone = tvPhone;
    this.tvSendMsg = tvSendMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that was cast in bind; callers pass it to setContentView or
    // similar.
    return rootView;
  }

  @NonNull
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true it must be
   * non-null.
   */
  @NonNull
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, because attach is always false
    // here; a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names when several are absent. A
      // tree missing both error_layout and tv_send_msg reports only error_layout.
      id = R.id.error_layout;
      CommonErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.et_code;
      // Assigning to EditText casts the looked-up view, so a non-EditText under et_code throws
      // ClassCastException instead of breaking out.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_mine_login;
      TextView tvMineLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMineLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this throws ClassCastException.
      return new CertificationBinding((RelativeLayout) rootView, errorLayout, etCode, etId, etName,
          ivBack, tvMineLogin, tvPhone, tvSendMsg);
    }
    // id still holds the id of the failed lookup, since every successful step overwrites it before
    // the next check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
