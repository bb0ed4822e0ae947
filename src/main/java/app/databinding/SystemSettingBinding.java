/*
 * Holds typed references to the views of a screen rooted in a LinearLayout: a back image, three
 * RelativeLayouts and three text views. inflate loads the layout and passes the root to bind. bind
 * looks up the seven children by id in order and throws with the name of the first missing id.
 * Several field names differ from their ids, so the mapping between them exists only in bind.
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

public final class SystemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from id layoutCameraPermission, not from an id matching the field name. The photo-album
   * and push layouts follow the same reversed naming.
   */
  @NonNull
  public final RelativeLayout cameraPermissionLayout;

  @NonNull
  public final RelativeLayout photoAlbumPermissionLayout;

  @NonNull
  public final RelativeLayout pushPermissionLayout;

  /**
   * The three state text views use ids equal to their field names, unlike the three layouts above.
   */
  @NonNull
  public final TextView tvCameraState;

  @NonNull
  public final TextView tvPhotoAlbumPermissionState;

  @NonNull
  public final TextView tvPushPermissionState;

  /**
   * Private. The arguments arrive in bind's lookup order, and the constructor stores them without
   * checks because bind has already shown each is non-null.
   */
  private SystemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout cameraPermissionLayout,
      @NonNull RelativeLayout photoAlbumPermissionLayout,
      @NonNull RelativeLayout pushPermissionLayout, @NonNull TextView tvCameraState,
      @NonNull TextView tvPhotoAlbumPermissionState, @NonNull TextView tvPushPermissionState) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.cameraPermissionLayout = cameraPermissionLayout;
    this.photoAlbumPermissionLayout = photoAlbumPermissionLayout;
    this.pushPermissionLayout = pushPermissionLayout;
    this.tvCameraState = tvCameraState;
    this.tvPhotoAlbumPermissionState = tvPhotoAlbumPermissionState;
    this.tvPushPermissionState = tvPushPermissionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the returned root is detached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout parameters. The view is added
    // to parent by addView below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is ivBack, then the three layouts, then the three texts. A break leaves id at
    // the first absent view, and that view is the only one named even if later ones are missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutCameraPermission;
      RelativeLayout cameraPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionLayout == null) {
        break missingId;
      }

      id = R.id.layoutPhotoAlbumPermission;
      RelativeLayout photoAlbumPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPermissionLayout == null) {
        break missingId;
      }

      id = R.id.layoutPushPermission;
      RelativeLayout pushPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushPermissionLayout == null) {
        break missingId;
      }

      id = R.id.tvCameraState;
      TextView tvCameraState = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraState == null) {
        break missingId;
      }

      id = R.id.tvPhotoAlbumPermissionState;
      TextView tvPhotoAlbumPermissionState = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbumPermissionState == null) {
        break missingId;
      }

      id = R.id.tvPushPermissionState;
      TextView tvPushPermissionState = ViewBindings.findChildViewById(rootView, id);
      if (tvPushPermissionState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SystemSettingBinding((LinearLayout) rootView, ivBack, cameraPermissionLayout,
          photoAlbumPermissionLayout, pushPermissionLayout, tvCameraState,
          tvPhotoAlbumPermissionState, tvPushPermissionState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
