/*
 * Binds the photo selection screen's layout to typed view references. inflate builds the view tree
 * from R.layout.activity_photo_select and passes its root to bind. bind looks up twenty-one child
 * views by id, including two ViewPager2 pagers and three indicator views, casts each one and
 * passes them with the root to the private constructor. The binding only stores these views: it
 * attaches no adapters or listeners, so callers must configure the pagers and indicators
 * themselves through the public fields. bind is the only way to create an instance, and it throws
 * an exception naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Built only through bind, because the constructor is private. Every field is final, so the
 * references never change after construction.
 */
public final class ActivityPhotoSelectBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. It is separate from the container field,
   * which bind looks up by id beneath this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CommonErrorLayout errorLayout;

  @NonNull
  public final FrameLayout frameImg;

  /**
   * The three indicator fields are the same type and sit next to each other. Their meaning is
   * fixed only by the ids bind uses to find them: indicator_avatar_category, indicator_avatar_type
   * and indicator_frame_category.
   */
  @NonNull
  public final MagicIndicator indicatorAvatarCategory;

  @NonNull
  public final MagicIndicator indicatorAvatarType;

  @NonNull
  public final MagicIndicator indicatorFrameCategory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDefaultFrame;

  @NonNull
  public final ImageView ivDefaultHead;

  @NonNull
  public final RelativeLayout layoutLockFrame;

  @NonNull
  public final ConstraintLayout layoutPhotoSelectSubmit;

  @NonNull
  public final ConstraintLayout layoutPhotoSelectTitle;

  @NonNull
  public final LinearLayout layoutViewpagerAvatar;

  @NonNull
  public final RelativeLayout layoutViewpagerFrame;

  @NonNull
  public final TextView tvLockFrame;

  @NonNull
  public final TextView tvLockFrameTitle;

  @NonNull
  public final TextView tvMineCommit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseName;

  /**
   * The two pagers share a type, and bind tells them apart only by the ids viewpager_avatar and
   * viewpager_frame.
   */
  @NonNull
  public final ViewPager2 viewpagerAvatar;

  @NonNull
  public final ViewPager2 viewpagerFrame;

  /**
   * Assigns the views that bind has already found and cast, with no checks of its own. Several
   * neighbouring parameters share a type (three indicators, three ImageViews, five TextViews, two
   * pagers), so the argument order in bind must match this list exactly, because a swap would
   * still compile.
   */
  private ActivityPhotoSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull CommonErrorLayout errorLayout,
      @NonNull FrameLayout frameImg, @NonNull MagicIndicator indicatorAvatarCategory,
      @NonNull MagicIndicator indicatorAvatarType, @NonNull MagicIndicator indicatorFrameCategory,
      @NonNull ImageView ivBack, @NonNull ImageView ivDefaultFrame, @NonNull ImageView ivDefaultHead,
      @NonNull RelativeLayout layoutLockFrame,
      @NonNull ConstraintLayout layoutPhotoSelectSubmit,
      @NonNull ConstraintLayout layoutPhotoSelectTitle,
      @NonNull LinearLayout layoutViewpagerAvatar,
      @NonNull RelativeLayout layoutViewpagerFrame, @NonNull TextView tvLockFrame,
      @NonNull TextView tvLockFrameTitle, @NonNull TextView tvMineCommit, @NonNull TextView tvTitle,
      @NonNull TextView tvUseName, @NonNull ViewPager2 viewpagerAvatar,
      @NonNull ViewPager2 viewpagerFrame) {
    this.rootView = rootView;
    this.container = container;
    this.errorLayout = errorLayout;
    this.frameImg = frameImg;
    this.indicatorAvatarCategory = indicatorAvatarCategory;
    this.indicatorAvatarType = indicatorAvatarType;
    this.indicatorFrameCategory = indicatorFrameCategory;
    this.ivBack = ivBack;
    this.ivDefaultFrame = ivDefaultFrame;
    this.ivDefaultHead = ivDefaultHead;
    this.layoutLockFrame = layoutLockFrame;
    this.layoutPhotoSelectSubmit = layoutPhotoSelectSubmit;
    this.layoutPhotoSelectTitle = layoutPhotoSelectTitle;
    this.layoutViewpagerAvatar = layoutViewpagerAvatar;
    this.layoutViewpagerFrame = layoutViewpagerFrame;
    this.tvLockFrame = tvLockFrame;
    this.tvLockFrameTitle = tvLockFrameTitle;
    this.tvMineCommit = tvMineCommit;
    this.tvTitle = tvTitle;
    this.tvUseName = tvUseName;
    this.viewpagerAvatar = viewpagerAvatar;
    this.viewpagerFrame = viewpagerFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object passed to bind itself, with no lookup on each call.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-specific LayoutParams until the caller places it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. parent is passed only so the
    // inflater can build LayoutParams for it, and the attach happens explicitly below. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind call serves both inflate paths, so attaching or not attaching leaves the
    // lookups unchanged.
    return bind(root);
  }

  /**
   * Looks up each child beneath rootView in the order shown. A matching id on a view of another
   * class throws ClassCastException from the cast, not the missing-view error.
   */
  @NonNull
  public static ActivityPhotoSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so after any break id identifies the failed lookup.
    // The block always ends in a return, so only a break reaches the code after it.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_layout;
      CommonErrorLayout errorLayout = (CommonErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.frame_img;
      FrameLayout frameImg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameImg == null) {
        break missingId;
      }

      id = R.id.indicator_avatar_category;
      MagicIndicator indicatorAvatarCategory = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorAvatarCategory == null) {
        break missingId;
      }

      id = R.id.indicator_avatar_type;
      MagicIndicator indicatorAvatarType = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorAvatarType == null) {
        break missingId;
      }

      id = R.id.indicator_frame_category;
      MagicIndicator indicatorFrameCategory = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorFrameCategory == null) {
        break missingId;
      }

      // This lookup uses the id ivBack, not snake case like its neighbours. The layout must
      // declare exactly that id, or bind stops here.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_default_frame;
      ImageView ivDefaultFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultFrame == null) {
        break missingId;
      }

      id = R.id.iv_default_head;
      ImageView ivDefaultHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultHead == null) {
        break missingId;
      }

      id = R.id.layout_lock_frame;
      RelativeLayout layoutLockFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLockFrame == null) {
        break missingId;
      }

      id = R.id.layout_photo_select_submit;
      ConstraintLayout layoutPhotoSelectSubmit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoSelectSubmit == null) {
        break missingId;
      }

      id = R.id.layout_photo_select_title;
      ConstraintLayout layoutPhotoSelectTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoSelectTitle == null) {
        break missingId;
      }

      id = R.id.layout_viewpager_avatar;
      LinearLayout layoutViewpagerAvatar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutViewpagerAvatar == null) {
        break missingId;
      }

      id = R.id.layout_viewpager_frame;
      RelativeLayout layoutViewpagerFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutViewpagerFrame == null) {
        break missingId;
      }

      id = R.id.tv_lock_frame;
      TextView tvLockFrame = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLockFrame == null) {
        break missingId;
      }

      id = R.id.tv_lock_frame_title;
      TextView tvLockFrameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLockFrameTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_commit;
      TextView tvMineCommit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMineCommit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Like ivBack above, this id is written tvUseName, and the layout id has to match that
      // spelling.
      id = R.id.tvUseName;
      TextView tvUseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseName == null) {
        break missingId;
      }

      id = R.id.viewpager_avatar;
      ViewPager2 viewpagerAvatar = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerAvatar == null) {
        break missingId;
      }

      id = R.id.viewpager_frame;
      ViewPager2 viewpagerFrame = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerFrame == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a RelativeLayout fails here with
      // ClassCastException, after all twenty-one children have been found.
      return new ActivityPhotoSelectBinding((RelativeLayout) rootView, container, errorLayout,
          frameImg, indicatorAvatarCategory, indicatorAvatarType, indicatorFrameCategory, ivBack,
          ivDefaultFrame, ivDefaultHead, layoutLockFrame, layoutPhotoSelectSubmit,
          layoutPhotoSelectTitle, layoutViewpagerAvatar, layoutViewpagerFrame, tvLockFrame,
          tvLockFrameTitle, tvMineCommit, tvTitle, tvUseName, viewpagerAvatar, viewpagerFrame);
    }
    // Example: if only viewpager_frame is absent, the first twenty lookups succeed, the last one
    // breaks, and id is R.id.viewpager_frame. getResourceName then gives a name of the form
    // package:id/viewpager_frame for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never see a binding whose @NonNull fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
