package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldalio.basecomponent.view.image.PinchImageView;
import com.veldalio.shicangapp.R;

/**
 * Binds dialog_zoom_image_viewer. For the cast in bind to succeed, the layout must declare ivZoom
 * as PinchImageView or a subclass.
 */
public final class DialogZoomImageViewerBinding implements d0.c_2 {

    @b.b0_2
    private final RelativeLayout rootView;

    @b.b0_2
    public final ImageView ivBack;

    @b.b0_2
    public final PinchImageView ivZoom;

    private DialogZoomImageViewerBinding(@b.b0_2 RelativeLayout rootView,
            @b.b0_2 ImageView ivBack, @b.b0_2 PinchImageView ivZoom) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivZoom = ivZoom;
    }


    @Override
    @b.b0_2
    public RelativeLayout b() {
        return rootView;
    }


    @b.b0_2
    public static DialogZoomImageViewerBinding inflate(@b.b0_2 LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not resolved.
        return inflate(inflater, null, false);
    }


    @b.b0_2
    public static DialogZoomImageViewerBinding inflate(@b.b0_2 LayoutInflater inflater,
            @b.c0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_zoom_image_viewer, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }


    @b.b0_2
    public static DialogZoomImageViewerBinding bind(@b.b0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) d0.d_2.a(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_zoom;
            // If iv_zoom exists but is another view type, this throws ClassCastException rather
            // than the missing-view error.
            PinchImageView ivZoom = (PinchImageView) d0.d_2.a(rootView, id);
            if (ivZoom == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new DialogZoomImageViewerBinding((RelativeLayout) rootView, ivBack, ivZoom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
