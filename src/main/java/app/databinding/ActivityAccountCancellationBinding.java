/*
 * Binds the account cancellation layout to six typed child views: a CheckBox, two TextViews, a
 * Button, an ImageView and a RelativeLayout, all under a LinearLayout root. Either inflate method
 * creates the views and passes the root to bind, which looks up each child by ID in a fixed order.
 * A binding is built only when all six exist; the first missing ID is named in the
 * NullPointerException that bind throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldalio.shicangapp.R;

public final class ActivityAccountCancellationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox agreement;

    @NonNull
    public final TextView agreementContent;

    @NonNull
    public final Button cancellationConfirm;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView phoneNum;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Called only from bind, so each field is set once to a view bind has already found;
     * agreementContent and phoneNum are both TextViews, so swapping them here would compile but
     * mix them up.
     */
    private ActivityAccountCancellationBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox agreement, @NonNull TextView agreementContent,
            @NonNull Button cancellationConfirm, @NonNull ImageView ivBack,
            @NonNull TextView phoneNum, @NonNull RelativeLayout rlTitle) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.agreementContent = agreementContent;
        this.cancellationConfirm = cancellationConfirm;
        this.ivBack = ivBack;
        this.phoneNum = phoneNum;
        this.rlTitle = rlTitle;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root, the view bind
        // expects; attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityAccountCancellationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A break leaves the block with id set to the child that was not found; success returns
        // from inside the block.
        missingId: {
            id = R.id.agreement;
            // A child with this ID that is not a CheckBox throws a ClassCastException here rather
            // than the missing-view error.
            CheckBox agreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (agreement == null) {
                break missingId;
            }

            id = R.id.agreement_content;
            TextView agreementContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agreementContent == null) {
                break missingId;
            }

            id = R.id.cancellation_confirm;
            Button cancellationConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancellationConfirm == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.phone_num;
            TextView phoneNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            // The root cast runs last, after all six children are found.
            return new ActivityAccountCancellationBinding((LinearLayout) rootView, agreement,
                    agreementContent, cancellationConfirm, ivBack, phoneNum, rlTitle);
        }
        // For example, if cancellation_confirm were missing, two lookups pass and the third
        // breaks, so the message ends with a name in the form package:id/cancellation_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
