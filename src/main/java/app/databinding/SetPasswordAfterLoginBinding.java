/*
 * Binds the activity_set_password_after_login layout: inflate builds the tree, bind finds ten
 * child views by id and passes them with the root to the private constructor, and callers then
 * work through the public final fields. The lookups run in a fixed order inside one labeled block,
 * and the first missing view ends binding with an exception naming it, so a returned binding has
 * every field set.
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

public final class SetPasswordAfterLoginBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonErrorLayout errorLayout;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivPasswordVisible;

    @NonNull
    public final RelativeLayout layoutPassword;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvMineLogin;

    @NonNull
    public final TextView tvSetPasswordNextTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Three ImageView parameters and two RelativeLayout parameters sit side by side, so the call
     * in bind must keep this order; a swapped pair would still compile and bind the wrong views.
     */
    private SetPasswordAfterLoginBinding(@NonNull RelativeLayout rootView, @NonNull CommonErrorLayout errorLayout,
            @NonNull EditText etPassword, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
            @NonNull ImageView ivPasswordVisible, @NonNull RelativeLayout layoutPassword,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvMineLogin,
            @NonNull TextView tvSetPasswordNextTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.ivLogo = ivLogo;
        this.ivPasswordVisible = ivPasswordVisible;
        this.layoutPassword = layoutPassword;
        this.rlTitle = rlTitle;
        this.tvMineLogin = tvMineLogin;
        this.tvSetPasswordNextTime = tvSetPasswordNextTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPasswordAfterLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPasswordAfterLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind needs;
        // addView attaches it afterwards when asked, and requires a non-null parent then.
        View root = inflater.inflate(R.layout.activity_set_password_after_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetPasswordAfterLoginBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first id not found is reported.
        int id;
        // Because id is set before each lookup, leaving the block by a break carries the missing
        // view's id. Example: if iv_logo is missing but error_layout, et_password and iv_back
        // exist, the fourth check breaks with id equal to R.id.iv_logo, and layout_password and
        // later views are not searched.
        missingId: {
            id = R.id.error_layout;
            CommonErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.et_password;
            // The EditText type is fixed by this assignment; a view with this id of another class
            // throws ClassCastException here instead of reaching the message below.
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_password_visible;
            ImageView ivPasswordVisible = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordVisible == null) {
                break missingId;
            }

            id = R.id.layout_password;
            RelativeLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassword == null) {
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

            id = R.id.tv_set_password_next_time;
            TextView tvSetPasswordNextTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSetPasswordNextTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached after all ten lookups found views; the root must itself be a
            // RelativeLayout for this cast to succeed.
            return new SetPasswordAfterLoginBinding((RelativeLayout) rootView, errorLayout,
                    etPassword, ivBack, ivLogo, ivPasswordVisible, layoutPassword, rlTitle,
                    tvMineLogin, tvSetPasswordNextTime, tvTitle);
        }
        // getResourceName converts the id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers never receive a binding with missing views; they get this exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
