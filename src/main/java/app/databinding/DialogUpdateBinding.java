/*
 * Binds the update dialog's layout, a RelativeLayout root, to one close image and five text views.
 * Either inflate method creates the views and hands the root to bind. bind looks up the six
 * children by ID in order and builds the binding only when all are present. A missing child stops
 * the lookups and is named in a NullPointerException; later children are not checked.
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

public final class DialogUpdateBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogConfirm;

    @NonNull
    public final TextView tvDialogContent;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvDialogVersion;

    /**
     * Five of the six parameters are TextViews, so passing two of them in swapped order would
     * compile and put the wrong view in a field; the order here must match bind's final call.
     */
    private DialogUpdateBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull TextView tvDialogCancel,
            @NonNull TextView tvDialogConfirm,
            @NonNull TextView tvDialogContent,
            @NonNull TextView tvDialogTitle,
            @NonNull TextView tvDialogVersion) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogConfirm = tvDialogConfirm;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogTitle = tvDialogTitle;
        this.tvDialogVersion = tvDialogVersion;
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container-supplied layout parameters.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate's return value as the dialog layout's own root, which bind needs;
        // with true it would be the parent.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        // attachToParent true needs a non-null parent, else addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Any break carries the failing ID out of this block to the error path; success returns
        // from inside it.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cancel;
            TextView tvDialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_confirm;
            TextView tvDialogConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tv_dialog_content;
            TextView tvDialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_version;
            TextView tvDialogVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVersion == null) {
                break missingId;
            }

            // Cast to RelativeLayout only after every child lookup has passed.
            return new DialogUpdateBinding((RelativeLayout) rootView, ivClose, tvDialogCancel,
                    tvDialogConfirm, tvDialogContent, tvDialogTitle, tvDialogVersion);
        }
        // If only tv_dialog_title were missing, four lookups pass and the fifth breaks, so the
        // message names it in the form package:id/tv_dialog_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
