/*
 * Binds the activity_set_email layout to typed fields: inflate builds the view tree from that
 * layout and passes its root to bind, which finds nine child views by id and hands them, with the
 * root, to the private constructor. Callers then read the public final fields instead of searching
 * the tree themselves. Only bind creates an instance, and only after every lookup succeeds, so
 * none of the child fields is ever null.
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

public final class SetEmailBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonErrorLayout errorLayout;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvModifyEmailTip;

    @NonNull
    public final TextView tvNextTime;

    @NonNull
    public final TextView tvSetEmailTip;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Five TextView parameters sit next to each other, so a swapped argument in bind would still
     * compile; keep the call's order matched to this list.
     */
    private SetEmailBinding(@NonNull RelativeLayout rootView, @NonNull CommonErrorLayout errorLayout,
            @NonNull EditText etEmail, @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvModifyEmailTip, @NonNull TextView tvNextTime,
            @NonNull TextView tvSetEmailTip, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
        this.rlTitle = rlTitle;
        this.tvModifyEmailTip = tvModifyEmailTip;
        this.tvNextTime = tvNextTime;
        this.tvSetEmailTip = tvSetEmailTip;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent only supplies layout params for the root,
        // and the addView below does any attaching, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_set_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetEmailBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first id not found is reported.
        int id;
        // Each id is stored before its lookup, so a break out of this block leaves id naming the
        // view that was missing. Example: if error_layout is found but et_email is not, the second
        // check breaks with id equal to R.id.et_email, and the message names et_email even if
        // later views are missing too.
        missingId: {
            id = R.id.error_layout;
            // The view's class comes from the assignment; a view with this id but another class
            // fails with ClassCastException, not the exception below.
            CommonErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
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

            id = R.id.tv_modify_email_tip;
            TextView tvModifyEmailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyEmailTip == null) {
                break missingId;
            }

            id = R.id.tv_next_time;
            TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTime == null) {
                break missingId;
            }

            id = R.id.tv_set_email_tip;
            TextView tvSetEmailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSetEmailTip == null) {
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

            // Reached only when all nine lookups found a view; the cast requires the root itself
            // to be a RelativeLayout.
            return new SetEmailBinding((RelativeLayout) rootView, errorLayout, etEmail, ivBack,
                    rlTitle, tvModifyEmailTip, tvNextTime, tvSetEmailTip, tvSubmit, tvTitle);
        }
        // getResourceName gives the id's package:type/entry name, so the message is readable
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
