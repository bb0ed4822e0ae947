package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldalio.shicangapp.R;

/**
 * Binds fragment_avatar, whose root must be a ConstraintLayout. Both rvAvatar and tvNoData are
 * required.
 */
public final class FragmentAvatarBinding implements d0.c_2 {

    @b.b0_2
    private final ConstraintLayout rootView;

    @b.b0_2
    public final RecyclerView rvAvatar;

    @b.b0_2
    public final TextView tvNoData;

    private FragmentAvatarBinding(@b.b0_2 ConstraintLayout rootView,
            @b.b0_2 RecyclerView rvAvatar, @b.b0_2 TextView tvNoData) {
        this.rootView = rootView;
        this.rvAvatar = rvAvatar;
        this.tvNoData = tvNoData;
    }


    @Override
    @b.b0_2
    public ConstraintLayout b() {
        return rootView;
    }


    @b.b0_2
    public static FragmentAvatarBinding inflate(@b.b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @b.b0_2
    public static FragmentAvatarBinding inflate(@b.b0_2 LayoutInflater inflater,
            @b.c0_2 ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so parent only provides layout params.
        View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }


    @b.b0_2
    public static FragmentAvatarBinding bind(@b.b0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // This ID is camel case while tv_no_data is snake case. Both map to camel-case fields.
            id = R.id.rvAvatar;
            RecyclerView rvAvatar = (RecyclerView) d0.d_2.a(rootView, id);
            if (rvAvatar == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = (TextView) d0.d_2.a(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentAvatarBinding((ConstraintLayout) rootView, rvAvatar, tvNoData);
        }
        // Reports the ID held in id, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
