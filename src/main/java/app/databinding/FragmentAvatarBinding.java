/*
 * Binds the avatar fragment's layout, a ConstraintLayout root, to a RecyclerView and a TextView.
 * Either inflate method creates the views and passes the root to bind. bind looks up both children
 * by ID and builds the binding only if both exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldalio.shicangapp.R;

public final class FragmentAvatarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvAvatar;

    @NonNull
    public final TextView tvNoData;

    private FragmentAvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvAvatar, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.rvAvatar = rvAvatar;
        this.tvNoData = tvNoData;
    }


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the fragment layout's own root; the parent, if given,
        // still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static FragmentAvatarBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.rvAvatar;
            // A child with this ID that is not a RecyclerView causes a ClassCastException instead
            // of the missing-view error.
            RecyclerView rvAvatar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAvatar == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after both children were
            // found.
            return new FragmentAvatarBinding((ConstraintLayout) rootView, rvAvatar, tvNoData);
        }
        // If rvAvatar is missing, tv_no_data is not checked and only rvAvatar is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
