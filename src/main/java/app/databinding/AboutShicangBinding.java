/*
 * Binds the about screen's layout to typed fields for its back image and its version text. Either
 * inflate method creates the layout's views and passes the root to bind. bind finds each required
 * child by ID and builds the binding only when every one exists; otherwise it throws with the
 * resource name of the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldalio.shicangapp.R;

public final class AboutShicangBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvAppVersion;

    private AboutShicangBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView tvAppVersion) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvAppVersion = tvAppVersion;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static AboutShicangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static AboutShicangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own top view rather than the parent,
        // which bind needs as its root; the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_about_shicang, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static AboutShicangBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            return new AboutShicangBinding((LinearLayout) rootView, ivBack, tvAppVersion);
        }
        // Reached only when a lookup breaks out, so id still holds the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
