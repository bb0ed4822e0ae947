/*
 * Wraps one inflated dialog layout whose root is an AccountCancellationContainer and holds typed
 * references to its three text views, close image, two buttons and edit field. Callers get an
 * instance from either inflate overload, which inflates the layout and hands the root to bind, or
 * they call bind directly on a root they already inflated. bind resolves all eight children in a
 * fixed order. It either builds the object or throws naming the first missing id, so every public
 * field is set once and is never null afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.account.AccountCancellationContainer;

public final class AccountCancellationPhoneCertBinding implements ViewBinding {
  @NonNull
  private final AccountCancellationContainer rootView;

  @NonNull
  public final TextView accountTipDes;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button obtainVerifyCode;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView tipDes;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText verifyCode;

  /**
   * Private so that instances exist only through bind, which has already found every argument in
   * the layout.
   */
  private AccountCancellationPhoneCertBinding(@NonNull AccountCancellationContainer rootView,
      @NonNull TextView accountTipDes, @NonNull ImageView close, @NonNull Button confirm,
      @NonNull Button obtainVerifyCode, @NonNull TextView phoneNum, @NonNull TextView tipDes,
      @NonNull TextView title, @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.accountTipDes = accountTipDes;
    this.close = close;
    this.confirm = confirm;
    this.obtainVerifyCode = obtainVerifyCode;
    this.phoneNum = phoneNum;
    this.tipDes = tipDes;
    this.title = title;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public AccountCancellationContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCancellationPhoneCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCancellationPhoneCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent only supplies matching layout
    // parameters, and the explicit addView below does the attaching. A true attachToParent with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_accounut_cancellation_phonenum_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCancellationPhoneCertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null and breaks
    // out, id holds exactly that view's id. If several views are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.account_tip_des;
      TextView accountTipDes = ViewBindings.findChildViewById(rootView, id);
      if (accountTipDes == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.obtain_verify_code;
      Button obtainVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (obtainVerifyCode == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tip_des;
      TextView tipDes = ViewBindings.findChildViewById(rootView, id);
      if (tipDes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not an
      // AccountCancellationContainer.
      return new AccountCancellationPhoneCertBinding((AccountCancellationContainer) rootView,
          accountTipDes, close, confirm, obtainVerifyCode, phoneNum, tipDes, title, verifyCode);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
