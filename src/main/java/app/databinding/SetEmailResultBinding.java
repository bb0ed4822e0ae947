/*
 * Binds the activity_set_email_result layout: inflate builds it and passes the root to bind, which
 * resolves seven children by id in a fixed order and builds the binding from them. The field set
 * matches SetEmailVerifyBinding, yet each class inflates its own layout, so both layouts must
 * define all seven ids. A failed lookup ends binding with an exception, so no instance holds a
 * null child field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

public final class SetEmailResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonErrorLayout errorLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvChangeEmail;

    @NonNull
    public final TextView tvModifyEmailVerifyTip;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    private SetEmailResultBinding(@NonNull RelativeLayout rootView,
                                  @NonNull CommonErrorLayout errorLayout,
                                  @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle,
                                  @NonNull TextView tvChangeEmail,
                                  @NonNull TextView tvModifyEmailVerifyTip,
                                  @NonNull TextView tvSubmit,
                                  @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.ivBack = ivBack;
        this.rlTitle = rlTitle;
        this.tvChangeEmail = tvChangeEmail;
        this.tvModifyEmailVerifyTip = tvModifyEmailVerifyTip;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetEmailResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for, and the
        // root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetEmailResultBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView rather than the inflater so the returned root is the layout
        // itself; passing attachToParent as true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_set_email_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetEmailResultBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first id not found is reported.
        int id;
        // Lookups run in field order and stop at the first miss. Example: with both
        // tv_change_email and tv_submit missing, the break after the tv_change_email check leaves
        // id at R.id.tv_change_email, and tv_submit is never searched.
        missingId:
        {
            id = R.id.error_layout;
            CommonErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_change_email;
            TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeEmail == null) {
                break missingId;
            }

            id = R.id.tv_modify_email_verify_tip;
            TextView tvModifyEmailVerifyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyEmailVerifyTip == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All four TextView arguments share a type, so a swap here would still compile; keep
            // them in the constructor's order.
            return new SetEmailResultBinding((RelativeLayout) rootView, errorLayout, ivBack,
                    rlTitle, tvChangeEmail, tvModifyEmailVerifyTip, tvSubmit, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means inflate and bind either return a complete binding or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
