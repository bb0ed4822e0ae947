/*
 * Binds the account and security screen's layout to 23 typed child views plus its LinearLayout
 * root. Either inflate method builds the layout's views and hands the root to bind. bind runs one
 * lookup per child in a fixed order, casting each result to the field's type. A binding is built
 * only when all 23 are found; the first missing ID stops the search and is reported by resource
 * name in a NullPointerException. All fields are final and set once, so holders of a binding
 * always see the same view objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldalio.shicangapp.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once a binding exists.
 */
public final class ActivityAccountAndSecureBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view bind was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each view field below holds the child that bind found under the matching ID; a change to a
     * child's tag in the layout needs the field type and the cast in bind changed to match.
     */
    @NonNull
    public final ImageView accountCertIcon;

    @NonNull
    public final TextView accountCertState;

    @NonNull
    public final TextView accountEmail;

    @NonNull
    public final ImageView accountEmailRedIcon;

    @NonNull
    public final TextView accountPassword;

    @NonNull
    public final ImageView accountPasswordRedIcon;

    @NonNull
    public final ImageView arrowAccountCancellation;

    @NonNull
    public final ImageView arrowAccountCert;

    @NonNull
    public final ImageView arrowAccountEmail;

    @NonNull
    public final ImageView arrowAccountPassword;

    @NonNull
    public final ImageView arrowHeadPortrait;

    @NonNull
    public final ImageView arrowPhoneNum;

    @NonNull
    public final ImageView avatar;

    /**
     * The container fields mix RelativeLayout and LinearLayout, so each field type has to match
     * what that ID's tag is in the layout, or bind's cast fails.
     */
    @NonNull
    public final RelativeLayout containerAccountBlockChain;

    @NonNull
    public final RelativeLayout containerAccountCert;

    @NonNull
    public final LinearLayout containerAccountEmail;

    @NonNull
    public final LinearLayout containerAccountPassword;

    @NonNull
    public final RelativeLayout containerHeadPortrait;

    @NonNull
    public final RelativeLayout containerPhoneNum;

    @NonNull
    public final RelativeLayout containerAccountCancellation;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView phoneNum;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Arguments are positional and many share a type: there are ten ImageView and six
     * RelativeLayout parameters. Swapping two of the same type still compiles but wires the wrong
     * view to a field, so the order here, in the assignments and in bind's final call has to stay
     * aligned.
     */
    private ActivityAccountAndSecureBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView accountCertIcon, @NonNull TextView accountCertState,
            @NonNull TextView accountEmail, @NonNull ImageView accountEmailRedIcon,
            @NonNull TextView accountPassword,
            @NonNull ImageView accountPasswordRedIcon,
            @NonNull ImageView arrowAccountCancellation,
            @NonNull ImageView arrowAccountCert, @NonNull ImageView arrowAccountEmail,
            @NonNull ImageView arrowAccountPassword, @NonNull ImageView arrowHeadPortrait,
            @NonNull ImageView arrowPhoneNum, @NonNull ImageView avatar,
            @NonNull RelativeLayout containerAccountBlockChain,
            @NonNull RelativeLayout containerAccountCert,
            @NonNull LinearLayout containerAccountEmail,
            @NonNull LinearLayout containerAccountPassword,
            @NonNull RelativeLayout containerHeadPortrait,
            @NonNull RelativeLayout containerPhoneNum,
            @NonNull RelativeLayout containeraccountCancellation, @NonNull ImageView ivBack,
            @NonNull TextView phoneNum, @NonNull RelativeLayout rlTitle) {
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
        this.containerAccountCancellation = containeraccountCancellation;
        this.ivBack = ivBack;
        this.phoneNum = phoneNum;
        this.rlTitle = rlTitle;
    }


    /**
     * Returns the root bind received, which callers use as the screen's content view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Inflates with no parent, so the root gets no layout parameters from a container.
     */
    @NonNull
    public static ActivityAccountAndSecureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ActivityAccountAndSecureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the inflated top view itself; with
        // true it would return the parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_account_and_secure, parent, false);
        // When true, the parent must be non-null; addView then attaches the root after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityAccountAndSecureBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the failing ID,
        // so the only way past the block is the failure path; success returns from inside it.
        missingId: {
            id = R.id.account_cert_icon;
            // The cast throws a ClassCastException if a child with this ID exists but is not an
            // ImageView; only a missing child takes the break path.
            ImageView accountCertIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountCertIcon == null) {
                break missingId;
            }

            id = R.id.account_cert_state;
            TextView accountCertState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountCertState == null) {
                break missingId;
            }

            id = R.id.account_email;
            TextView accountEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountEmail == null) {
                break missingId;
            }

            id = R.id.account_email_red_icon;
            ImageView accountEmailRedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountEmailRedIcon == null) {
                break missingId;
            }

            id = R.id.account_password;
            TextView accountPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountPassword == null) {
                break missingId;
            }

            id = R.id.account_password_red_icon;
            ImageView accountPasswordRedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountPasswordRedIcon == null) {
                break missingId;
            }

            id = R.id.arrow_account_cancellation;
            ImageView arrowAccountCancellation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowAccountCancellation == null) {
                break missingId;
            }

            id = R.id.arrow_account_cert;
            ImageView arrowAccountCert = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowAccountCert == null) {
                break missingId;
            }

            id = R.id.arrow_account_email;
            ImageView arrowAccountEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowAccountEmail == null) {
                break missingId;
            }

            id = R.id.arrow_account_password;
            ImageView arrowAccountPassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowAccountPassword == null) {
                break missingId;
            }

            id = R.id.arrow_head_portrait;
            ImageView arrowHeadPortrait = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowHeadPortrait == null) {
                break missingId;
            }

            id = R.id.arrow_phone_num;
            ImageView arrowPhoneNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowPhoneNum == null) {
                break missingId;
            }

            id = R.id.avator;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.container_account_block_chain;
            RelativeLayout containerAccountBlockChain = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (containerAccountBlockChain == null) {
                break missingId;
            }

            id = R.id.container_account_cert;
            RelativeLayout containerAccountCert = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerAccountCert == null) {
                break missingId;
            }

            id = R.id.container_account_email;
            // Unlike most other containers, this one is cast to LinearLayout, matching its field
            // type.
            LinearLayout containerAccountEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerAccountEmail == null) {
                break missingId;
            }

            id = R.id.container_account_password;
            LinearLayout containerAccountPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerAccountPassword == null) {
                break missingId;
            }

            id = R.id.container_head_portrait;
            RelativeLayout containerHeadPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerHeadPortrait == null) {
                break missingId;
            }

            id = R.id.container_phone_num;
            RelativeLayout containerPhoneNum = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerPhoneNum == null) {
                break missingId;
            }

            id = R.id.containeraccount_cancellation;
            RelativeLayout containeraccountCancellation = (RelativeLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (containeraccountCancellation == null) {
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

            // Reached only after all 23 lookups succeed; the root cast comes last, so a root that
            // is not a LinearLayout fails only when every child is present.
            return new ActivityAccountAndSecureBinding((LinearLayout) rootView, accountCertIcon,
                    accountCertState, accountEmail, accountEmailRedIcon, accountPassword,
                    accountPasswordRedIcon, arrowAccountCancellation, arrowAccountCert,
                    arrowAccountEmail, arrowAccountPassword, arrowHeadPortrait, arrowPhoneNum,
                    avatar, containerAccountBlockChain, containerAccountCert, containerAccountEmail,
                    containerAccountPassword, containerHeadPortrait, containerPhoneNum,
                    containeraccountCancellation, ivBack, phoneNum, rlTitle);
        }
        // Only the first missing child is reported: if arrow_phone_num and rl_title were both
        // absent, eleven lookups pass, the twelfth breaks with id set to R.id.arrow_phone_num, and
        // the message ends with its name in the form package:id/arrow_phone_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
