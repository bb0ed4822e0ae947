/*
 * Binds the activity_set_email_verify layout to seven child view fields plus its root. Either
 * inflate overload builds the tree and calls bind, or a caller passes an already built view to
 * bind directly; in both cases the same ordered lookups run. Its fields and lookup order match
 * SetEmailResultBinding; only the inflated layout differs.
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

public final class SetEmailVerifyBinding implements ViewBinding
{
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

    /**
     * Private, so bind is the only way to get an instance; it stores each argument in the field of
     * the same name.
     */
    private SetEmailVerifyBinding(@NonNull RelativeLayout rootView,
                                  @NonNull CommonErrorLayout errorLayout,
            @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle,
                                  @NonNull TextView tvChangeEmail,
                                  @NonNull TextView tvModifyEmailVerifyTip,
            @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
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
    public static SetEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container; the root is neither given parent layout
        // params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params here; attachToParent then
        // decides whether addView runs, and it needs a non-null parent when true.
        View root = inflater.inflate(R.layout.activity_set_email_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetEmailVerifyBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first id not found is reported.
        int id;
        // id holds the last id tried, because each assignment comes before its lookup; the break
        // therefore carries the missing view's id out of the block. Example: if only rl_title is
        // absent, error_layout and iv_back are found, the third check breaks, and the message
        // names rl_title.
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
            // Like every lookup here, a view with this id but a different class fails with
            // ClassCastException at the assignment rather than yielding null.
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

            // All seven lookups succeeded here; the cast makes a root of any class other than
            // RelativeLayout fail with ClassCastException.
            return new SetEmailVerifyBinding((RelativeLayout) rootView, errorLayout, ivBack,
                    rlTitle, tvChangeEmail, tvModifyEmailVerifyTip, tvSubmit, tvTitle);
        }
        // The numeric id is turned into its resource name so the exception identifies the view by
        // its layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
