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

import com.veldalio.shicangapp.R;

/**
 * Binds activity_account_cancellation: a LinearLayout root with six required children. agreement
 * must be a CheckBox and cancellationConfirm a Button.
 */
public final class ActivityAccountCancellationBinding implements d0.c_2 {

    @b.b0_2
    private final LinearLayout rootView;

    @b.b0_2
    public final CheckBox agreement;

    @b.b0_2
    public final TextView agreementContent;

    @b.b0_2
    public final Button cancellationConfirm;

    @b.b0_2
    public final ImageView ivBack;

    @b.b0_2
    public final TextView phoneNum;

    @b.b0_2
    public final RelativeLayout rlTitle;

    /**
     * agreementContent and phoneNum are both TextViews. Swapping them in the call from bind
     * compiles and binds the wrong view.
     */
    private ActivityAccountCancellationBinding(@b.b0_2 LinearLayout rootView,
            @b.b0_2 CheckBox agreement, @b.b0_2 TextView agreementContent,
            @b.b0_2 Button cancellationConfirm, @b.b0_2 ImageView ivBack,
            @b.b0_2 TextView phoneNum, @b.b0_2 RelativeLayout rlTitle) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.agreementContent = agreementContent;
        this.cancellationConfirm = cancellationConfirm;
        this.ivBack = ivBack;
        this.phoneNum = phoneNum;
        this.rlTitle = rlTitle;
    }


    @Override
    @b.b0_2
    public LinearLayout b() {
        return rootView;
    }


    @b.b0_2
    public static ActivityAccountCancellationBinding inflate(@b.b0_2 LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not resolved.
        return inflate(inflater, null, false);
    }


    @b.b0_2
    public static ActivityAccountCancellationBinding inflate(@b.b0_2 LayoutInflater inflater,
            @b.c0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. Attaching is done by hand below so both paths end in bind.
        View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }


    @b.b0_2
    public static ActivityAccountCancellationBinding bind(@b.b0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.agreement;
            // If agreement is declared as some other view type, this throws ClassCastException
            // instead of reporting a missing ID.
            CheckBox agreement = (CheckBox) d0.d_2.a(rootView, id);
            if (agreement == null) {
                break missingId;
            }

            id = R.id.agreement_content;
            TextView agreementContent = (TextView) d0.d_2.a(rootView, id);
            if (agreementContent == null) {
                break missingId;
            }

            id = R.id.cancellation_confirm;
            // The same applies to a cancellation_confirm that is not a Button or subclass.
            Button cancellationConfirm = (Button) d0.d_2.a(rootView, id);
            if (cancellationConfirm == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) d0.d_2.a(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.phone_num;
            TextView phoneNum = (TextView) d0.d_2.a(rootView, id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) d0.d_2.a(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityAccountCancellationBinding((LinearLayout) rootView, agreement,
                    agreementContent, cancellationConfirm, ivBack, phoneNum, rlTitle);
        }
        // id is the last ID tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
