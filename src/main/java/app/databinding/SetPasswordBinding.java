/*
 * Binds the activity_set_password layout, the largest binding here: inflate builds the tree, bind
 * resolves twenty-two child views by id, and the private constructor stores them with the root in
 * public final fields. The layout must define both the set and the reset groups, since bind
 * requires layoutSetPassword, layoutResetPassword and their message, SMS code and send views
 * together; a layout lacking either group cannot be bound at all. As in the other bindings, the
 * first missing id in lookup order stops binding with an exception, so a returned instance never
 * holds a null child field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

public final class SetPasswordBinding implements ViewBinding
{
    /**
     * The root given to bind, returned by getRoot; the twenty-two child fields below were all
     * found under it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonErrorLayout errorLayout;

    /**
     * Paired fields such as etMsgReset and etMsgSet, or tvSendMsgReset and tvSendMsgSet, are
     * distinct views with distinct ids, so code must pick the member for the group it is working
     * with.
     */
    @NonNull
    public final EditText etMsgReset;

    @NonNull
    public final EditText etMsgSet;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPasswordAgain;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPasswordVisible;

    @NonNull
    public final ImageView ivPasswordVisibleAgain;

    @NonNull
    public final RelativeLayout layoutPassword;

    @NonNull
    public final RelativeLayout layoutPasswordAgain;

    @NonNull
    public final LinearLayout layoutResetPassword;

    @NonNull
    public final LinearLayout layoutSetPassword;

    @NonNull
    public final LinearLayout layoutSmsCodeReset;

    @NonNull
    public final LinearLayout layoutSmsCodeSet;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvMineLogin;

    @NonNull
    public final TextView tvPhoneSet;

    @NonNull
    public final TextView tvSendMsgReset;

    @NonNull
    public final TextView tvSendMsgSet;

    @NonNull
    public final TextView tvTipsSet;

    @NonNull
    public final TextView tvTitle;

    /**
     * Five EditText parameters in a row, then three ImageViews, two RelativeLayouts, four
     * LinearLayouts and, after rlTitle, six TextViews: any swap among same-typed neighbours in the
     * call from bind still compiles, so that call must follow this order exactly.
     */
    private SetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull CommonErrorLayout errorLayout,
            @NonNull EditText etMsgReset, @NonNull EditText etMsgSet, @NonNull EditText etPassword,
            @NonNull EditText etPasswordAgain, @NonNull EditText etPhone, @NonNull ImageView ivBack,
            @NonNull ImageView ivPasswordVisible, @NonNull ImageView ivPasswordVisibleAgain,
            @NonNull RelativeLayout layoutPassword, @NonNull RelativeLayout layoutPasswordAgain,
            @NonNull LinearLayout layoutResetPassword, @NonNull LinearLayout layoutSetPassword,
            @NonNull LinearLayout layoutSmsCodeReset, @NonNull LinearLayout layoutSmsCodeSet,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvMineLogin, @NonNull TextView tvPhoneSet,
            @NonNull TextView tvSendMsgReset, @NonNull TextView tvSendMsgSet,
            @NonNull TextView tvTipsSet, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.etMsgReset = etMsgReset;
        this.etMsgSet = etMsgSet;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivPasswordVisible = ivPasswordVisible;
        this.ivPasswordVisibleAgain = ivPasswordVisibleAgain;
        this.layoutPassword = layoutPassword;
        this.layoutPasswordAgain = layoutPasswordAgain;
        this.layoutResetPassword = layoutResetPassword;
        this.layoutSetPassword = layoutSetPassword;
        this.layoutSmsCodeReset = layoutSmsCodeReset;
        this.layoutSmsCodeSet = layoutSmsCodeSet;
        this.rlTitle = rlTitle;
        this.tvMineLogin = tvMineLogin;
        this.tvPhoneSet = tvPhoneSet;
        this.tvSendMsgReset = tvSendMsgReset;
        this.tvSendMsgSet = tvSendMsgSet;
        this.tvTipsSet = tvTipsSet;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed to bind, which is the same object inflate produced
        // when the binding came from inflate.
        return rootView;
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params for the root and no attaching; the caller
        // places the root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params; attaching is done by addView below so
        // inflate returns the layout's own root for bind. Passing attachToParent as true requires
        // a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the same checks whether the view came from here or from elsewhere.
        return bind(root);
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first id not found is reported.
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the view that was not
        // found, and views after it are never searched. Example: if layout_reset_password alone is
        // missing, the checks pass error_layout through layout_password_again, the twelfth check
        // breaks with id equal to R.id.layout_reset_password, and the message names it.
        missingId: {
            id = R.id.error_layout;
            CommonErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.et_msg_reset;
            // The EditText type comes from the assignment; a view with this id but another class
            // throws ClassCastException here rather than the exception below.
            EditText etMsgReset = ViewBindings.findChildViewById(rootView, id);
            if (etMsgReset == null) {
                break missingId;
            }

            id = R.id.et_msg_set;
            EditText etMsgSet = ViewBindings.findChildViewById(rootView, id);
            if (etMsgSet == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_password_again;
            EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordAgain == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_password_visible;
            ImageView ivPasswordVisible = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordVisible == null) {
                break missingId;
            }

            id = R.id.iv_password_visible_again;
            ImageView ivPasswordVisibleAgain = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordVisibleAgain == null) {
                break missingId;
            }

            id = R.id.layout_password;
            RelativeLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassword == null) {
                break missingId;
            }

            id = R.id.layout_password_again;
            RelativeLayout layoutPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (layoutPasswordAgain == null) {
                break missingId;
            }

            id = R.id.layout_reset_password;
            // Both group containers, layoutResetPassword here and layoutSetPassword next, are
            // required; a layout holding only one group fails binding at the other's check.
            LinearLayout layoutResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutResetPassword == null) {
                break missingId;
            }

            id = R.id.layout_set_password;
            LinearLayout layoutSetPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutSetPassword == null) {
                break missingId;
            }

            id = R.id.layout_sms_code_reset;
            LinearLayout layoutSmsCodeReset = ViewBindings.findChildViewById(rootView, id);
            if (layoutSmsCodeReset == null) {
                break missingId;
            }

            id = R.id.layout_sms_code_set;
            LinearLayout layoutSmsCodeSet = ViewBindings.findChildViewById(rootView, id);
            if (layoutSmsCodeSet == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_mine_login;
            TextView tvMineLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvMineLogin == null) {
                break missingId;
            }

            id = R.id.tv_phone_set;
            TextView tvPhoneSet = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneSet == null) {
                break missingId;
            }

            id = R.id.tv_send_msg_reset;
            TextView tvSendMsgReset = ViewBindings.findChildViewById(rootView, id);
            if (tvSendMsgReset == null) {
                break missingId;
            }

            id = R.id.tv_send_msg_set;
            TextView tvSendMsgSet = ViewBindings.findChildViewById(rootView, id);
            if (tvSendMsgSet == null) {
                break missingId;
            }

            id = R.id.tv_tips_set;
            TextView tvTipsSet = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsSet == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeeded; the cast also requires the root
            // itself to be a RelativeLayout. The argument order mirrors the constructor's
            // parameter list.
            return new SetPasswordBinding((RelativeLayout) rootView, errorLayout, etMsgReset,
                    etMsgSet, etPassword, etPasswordAgain, etPhone, ivBack, ivPasswordVisible,
                    ivPasswordVisibleAgain, layoutPassword, layoutPasswordAgain, layoutResetPassword,
                    layoutSetPassword, layoutSmsCodeReset, layoutSmsCodeSet, rlTitle, tvMineLogin,
                    tvPhoneSet, tvSendMsgReset, tvSendMsgSet, tvTipsSet, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which layout id was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding is all or nothing: this exception replaces any partly built result, and callers
        // of inflate see it too since inflate returns bind's result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
