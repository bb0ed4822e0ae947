/*
 * Binds the zoomable image viewer's layout, a RelativeLayout root, to a back image and a
 * PinchImageView. Either inflate method builds the views and calls bind on the root. bind requires
 * both children; the first one missing is named in a NullPointerException and no binding is made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldalio.basecomponent.view.image.PinchImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldalio.shicangapp.R;

public final class DialogZoomImageViewerBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Holds the child with ID iv_zoom; bind casts it to PinchImageView, so the layout must use
     * that class for this ID.
     */
    @NonNull
    public final PinchImageView ivZoom;

    private DialogZoomImageViewerBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull PinchImageView ivZoom) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivZoom = ivZoom;
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogZoomImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static DialogZoomImageViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root rather than the parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.dialog_zoom_image_viewer, parent, false);
        // When true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static DialogZoomImageViewerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_zoom;
            PinchImageView ivZoom = (PinchImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivZoom == null) {
                break missingId;
            }

            // Both children were found, so the root is cast and the binding built.
            return new DialogZoomImageViewerBinding((RelativeLayout) rootView, ivBack, ivZoom);
        }
        // Holds whichever of the two IDs broke out; if iv_back is missing, iv_zoom is never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
