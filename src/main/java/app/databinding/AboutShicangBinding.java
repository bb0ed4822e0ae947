package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalio.shicangapp.R;

/**
 * Binds the activity_about_shicang layout. Its root must be a LinearLayout, and ivBack and
 * tvAppVersion are both required.
 */
public final class AboutShicangBinding implements d0.c_2 {

    @b.b0_2
    private final LinearLayout rootView;

    @b.b0_2
    public final ImageView ivBack;

    @b.b0_2
    public final TextView tvAppVersion;

    private AboutShicangBinding(@b.b0_2 LinearLayout rootView, @b.b0_2 ImageView ivBack,
            @b.b0_2 TextView tvAppVersion) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvAppVersion = tvAppVersion;
    }


    @Override
    @b.b0_2
    public LinearLayout b() {
        return rootView;
    }


    @b.b0_2
    public static AboutShicangBinding inflate(@b.b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @b.b0_2
    public static AboutShicangBinding inflate(@b.b0_2 LayoutInflater inflater,
            @b.c0_2 ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching afterwards keeps parent as a source of layout params only.
        View root = inflater.inflate(R.layout.activity_about_shicang, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }


    @b.b0_2
    public static AboutShicangBinding bind(@b.b0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) d0.d_2.a(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = (TextView) d0.d_2.a(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new AboutShicangBinding((LinearLayout) rootView, ivBack, tvAppVersion);
        }
        // Names, in package:type/entry form, the ID assigned last, which is the one found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
