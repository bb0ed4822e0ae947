package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldalio.shicangapp.R;

/**
 * Binds activity_account_and_secure: a LinearLayout root with 23 required children. If a single
 * child is missing, bind throws instead of returning a partial binding.
 */
public final class ActivityAccountAndSecureBinding implements d0.c_2 {

    @b.b0_2
    private final LinearLayout rootView;

    @b.b0_2
    public final ImageView accountCertIcon;

    @b.b0_2
    public final TextView accountCertState;

    @b.b0_2
    public final TextView accountEmail;

    @b.b0_2
    public final ImageView accountEmailRedIcon;

    @b.b0_2
    public final TextView accountPassword;

    @b.b0_2
    public final ImageView accountPasswordRedIcon;

    @b.b0_2
    public final ImageView arrowAccountCancellation;

    @b.b0_2
    public final ImageView arrowAccountCert;

    @b.b0_2
    public final ImageView arrowAccountEmail;

    @b.b0_2
    public final ImageView arrowAccountPassword;

    @b.b0_2
    public final ImageView arrowHeadPortrait;

    @b.b0_2
    public final ImageView arrowPhoneNum;

    /**
     * Bound from the ID avator. The field and ID names differ, so searching for one will not find
     * the other.
     */
    @b.b0_2
    public final ImageView avatar;

    @b.b0_2
    public final RelativeLayout containerAccountBlockChain;

    @b.b0_2
    public final RelativeLayout containerAccountCert;

    @b.b0_2
    public final LinearLayout containerAccountEmail;

    @b.b0_2
    public final LinearLayout containerAccountPassword;

    @b.b0_2
    public final RelativeLayout containerHeadPortrait;

    @b.b0_2
    public final RelativeLayout containerPhoneNum;

    /**
     * The field name mirrors the ID containeraccount_cancellation exactly as written.
     */
    @b.b0_2
    public final RelativeLayout containeraccountCancellation;

    @b.b0_2
    public final ImageView ivBack;

    @b.b0_2
    public final TextView phoneNum;

    @b.b0_2
    public final RelativeLayout rlTitle;

    /**
     * Ten parameters are ImageViews, several in a row. An argument swap in the call from bind
     * still compiles and binds the wrong view without any error.
     */
    private ActivityAccountAndSecureBinding(@b.b0_2 LinearLayout rootView,
            @b.b0_2 ImageView accountCertIcon, @b.b0_2 TextView accountCertState,
            @b.b0_2 TextView accountEmail, @b.b0_2 ImageView accountEmailRedIcon,
            @b.b0_2 TextView accountPassword,
            @b.b0_2 ImageView accountPasswordRedIcon,
            @b.b0_2 ImageView arrowAccountCancellation,
            @b.b0_2 ImageView arrowAccountCert, @b.b0_2 ImageView arrowAccountEmail,
            @b.b0_2 ImageView arrowAccountPassword, @b.b0_2 ImageView arrowHeadPortrait,
            @b.b0_2 ImageView arrowPhoneNum, @b.b0_2 ImageView avatar,
            @b.b0_2 RelativeLayout containerAccountBlockChain,
            @b.b0_2 RelativeLayout containerAccountCert,
            @b.b0_2 LinearLayout containerAccountEmail,
            @b.b0_2 LinearLayout containerAccountPassword,
            @b.b0_2 RelativeLayout containerHeadPortrait,
            @b.b0_2 RelativeLayout containerPhoneNum,
            @b.b0_2 RelativeLayout containeraccountCancellation, @b.b0_2 ImageView ivBack,
            @b.b0_2 TextView phoneNum, @b.b0_2 RelativeLayout rlTitle) {
        this.rootView = rootView;
        this.accountCertIcon = accountCertIcon;
        this.accountCertState = accountCertState;
        this.accountEmail = accountEmail;
        this.accountEmailRedIcon = accountEmailRedIcon;
        this.accountPassword = accountPassword;
        this.accountPasswordRedIcon = accountPasswordRedIcon;
        this.arrowAccountCancellation = arrowAccountCancellation;
        this.arrowAccountCert = arrowAccountCert;
        this.arrowAccountEmail = arrowAccountEmail;
        this.arrowAccountPassword = arrowAccountPassword;
        this.arrowHeadPortrait = arrowHeadPortrait;
        this.arrowPhoneNum = arrowPhoneNum;
        this.avatar = avatar;
        this.containerAccountBlockChain = containerAccountBlockChain;
        this.containerAccountCert = containerAccountCert;
        this.containerAccountEmail = containerAccountEmail;
        this.containerAccountPassword = containerAccountPassword;
        this.containerHeadPortrait = containerHeadPortrait;
        this.containerPhoneNum = containerPhoneNum;
        this.containeraccountCancellation = containeraccountCancellation;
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
    public static ActivityAccountAndSecureBinding inflate(@b.b0_2 LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not resolved against one.
        return inflate(inflater, null, false);
    }


    @b.b0_2
    public static ActivityAccountAndSecureBinding inflate(@b.b0_2 LayoutInflater inflater,
            @b.c0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the optional parent only supplies layout params. Attaching
        // happens below.
        View root = inflater.inflate(R.layout.activity_account_and_secure, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }


    @b.b0_2
    public static ActivityAccountAndSecureBinding bind(@b.b0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in field order. When several children are missing, only the first in this
        // order is reported.
        missingId: {
            id = R.id.account_cert_icon;
            ImageView accountCertIcon = (ImageView) d0.d_2.a(rootView, id);
            if (accountCertIcon == null) {
                break missingId;
            }

            id = R.id.account_cert_state;
            TextView accountCertState = (TextView) d0.d_2.a(rootView, id);
            if (accountCertState == null) {
                break missingId;
            }

            id = R.id.account_email;
            TextView accountEmail = (TextView) d0.d_2.a(rootView, id);
            if (accountEmail == null) {
                break missingId;
            }

            id = R.id.account_email_red_icon;
            ImageView accountEmailRedIcon = (ImageView) d0.d_2.a(rootView, id);
            if (accountEmailRedIcon == null) {
                break missingId;
            }

            id = R.id.account_password;
            TextView accountPassword = (TextView) d0.d_2.a(rootView, id);
            if (accountPassword == null) {
                break missingId;
            }

            id = R.id.account_password_red_icon;
            ImageView accountPasswordRedIcon = (ImageView) d0.d_2.a(rootView, id);
            if (accountPasswordRedIcon == null) {
                break missingId;
            }

            id = R.id.arrow_account_cancellation;
            ImageView arrowAccountCancellation = (ImageView) d0.d_2.a(rootView, id);
            if (arrowAccountCancellation == null) {
                break missingId;
            }

            id = R.id.arrow_account_cert;
            ImageView arrowAccountCert = (ImageView) d0.d_2.a(rootView, id);
            if (arrowAccountCert == null) {
                break missingId;
            }

            id = R.id.arrow_account_email;
            ImageView arrowAccountEmail = (ImageView) d0.d_2.a(rootView, id);
            if (arrowAccountEmail == null) {
                break missingId;
            }

            id = R.id.arrow_account_password;
            ImageView arrowAccountPassword = (ImageView) d0.d_2.a(rootView, id);
            if (arrowAccountPassword == null) {
                break missingId;
            }

            id = R.id.arrow_head_portrait;
            ImageView arrowHeadPortrait = (ImageView) d0.d_2.a(rootView, id);
            if (arrowHeadPortrait == null) {
                break missingId;
            }

            id = R.id.arrow_phone_num;
            ImageView arrowPhoneNum = (ImageView) d0.d_2.a(rootView, id);
            if (arrowPhoneNum == null) {
                break missingId;
            }

            // The ID looked up is avator; only the field is named avatar.
            id = R.id.avator;
            ImageView avatar = (ImageView) d0.d_2.a(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.container_account_block_chain;
            // A container_account_block_chain declared as anything other than RelativeLayout fails
            // here with ClassCastException, not the missing-view error.
            RelativeLayout containerAccountBlockChain = (RelativeLayout) d0.d_2.a(rootView,
                    id);
            if (containerAccountBlockChain == null) {
                break missingId;
            }

            id = R.id.container_account_cert;
            RelativeLayout containerAccountCert = (RelativeLayout) d0.d_2.a(rootView, id);
            if (containerAccountCert == null) {
                break missingId;
            }

            id = R.id.container_account_email;
            // The email and password containers are LinearLayouts while the other containers are
            // RelativeLayouts. Changing either one's type means changing the cast, field and
            // constructor parameter together.
            LinearLayout containerAccountEmail = (LinearLayout) d0.d_2.a(rootView, id);
            if (containerAccountEmail == null) {
                break missingId;
            }

            id = R.id.container_account_password;
            LinearLayout containerAccountPassword = (LinearLayout) d0.d_2.a(rootView, id);
            if (containerAccountPassword == null) {
                break missingId;
            }

            id = R.id.container_head_portrait;
            RelativeLayout containerHeadPortrait = (RelativeLayout) d0.d_2.a(rootView, id);
            if (containerHeadPortrait == null) {
                break missingId;
            }

            id = R.id.container_phone_num;
            RelativeLayout containerPhoneNum = (RelativeLayout) d0.d_2.a(rootView, id);
            if (containerPhoneNum == null) {
                break missingId;
            }

            id = R.id.containeraccount_cancellation;
            RelativeLayout containeraccountCancellation = (RelativeLayout) d0.d_2.a(
                    rootView, id);
            if (containeraccountCancellation == null) {
                break missingId;
            }

            // iv_back, phone_num and rl_title also appear in other layouts here. R gives one
            // constant per name, so this is the same ID value those bindings use.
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

            // The root cast runs last, after all 23 children were found. A root that is not a
            // LinearLayout throws ClassCastException.
            return new ActivityAccountAndSecureBinding((LinearLayout) rootView, accountCertIcon,
                    accountCertState, accountEmail, accountEmailRedIcon, accountPassword,
                    accountPasswordRedIcon, arrowAccountCancellation, arrowAccountCert,
                    arrowAccountEmail, arrowAccountPassword, arrowHeadPortrait, arrowPhoneNum,
                    avatar, containerAccountBlockChain, containerAccountCert, containerAccountEmail,
                    containerAccountPassword, containerHeadPortrait, containerPhoneNum,
                    containeraccountCancellation, ivBack, phoneNum, rlTitle);
        }
        // id holds the ID that failed. Resolving it needs the root's resources, so a root from
        // another package's resources may not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
