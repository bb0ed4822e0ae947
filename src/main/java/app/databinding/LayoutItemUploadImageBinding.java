/*
 * Binds one upload cell: a FrameLayout root with an add tile, an image panel, the image and a
 * delete mark. inflate builds the cell and sends its root to bind. bind requires all four children
 * in a fixed order. Because both layoutAdd and layoutImage are always held, a caller can switch
 * between them on the same binding without re-inflating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;

/**
 * Binding for layout_item_upload_image. The cell holds both the add tile and the image with its
 * delete mark; the adapter shows one of them.
 */
public final class LayoutItemUploadImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final RelativeLayout layoutImage;

  /**
   * Private, so each argument has already been found by bind.
   */
  private LayoutItemUploadImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDeleteImage, @NonNull ImageView ivImage, @NonNull LinearLayout layoutAdd,
      @NonNull RelativeLayout layoutImage) {
    this.rootView = rootView;
    this.ivDeleteImage = ivDeleteImage;
    this.ivImage = ivImage;
    this.layoutAdd = layoutAdd;
    this.layoutImage = layoutImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, matching the cast in bind. Both inner layouts are its descendants.
    return rootView;
  }

  @NonNull
  public static LayoutItemUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true it must be
   * non-null.
   */
  @NonNull
  public static LayoutItemUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at the inflater, and the optional addView below does the attaching,
    // which keeps the cell root as the value bound.
    View root = inflater.inflate(R.layout.layout_item_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemUploadImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ivDeleteImage is checked first and layoutImage last; the first null decides which id the
      // exception reports.
      id = R.id.ivDeleteImage;
      ImageView ivDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // A view under this id that is not an ImageView makes the assignment throw
      // ClassCastException instead of breaking out.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutAdd;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this throws ClassCastException.
      return new LayoutItemUploadImageBinding((FrameLayout) rootView, ivDeleteImage, ivImage,
          layoutAdd, layoutImage);
    }
    // Only reached after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
