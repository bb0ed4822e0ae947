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

import b.b0_2;
import b.c0_2;

import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

import d0.c_2;
import d0.d_2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every public field is non-null, because the private constructor is reached only through bind,
 * which rejects any missing view.
 */
public final class ActivityPhotoSelectBinding implements c_2 {
  @b0_2
  private final RelativeLayout rootView;

  @b0_2
  public final RelativeLayout container;

  @b0_2
  public final CommonErrorLayout errorLayout;

  @b0_2
  public final FrameLayout frameImg;

  @b0_2
  public final MagicIndicator indicatorAvatarCategory;

  @b0_2
  public final MagicIndicator indicatorAvatarType;

  @b0_2
  public final MagicIndicator indicatorFrameCategory;

  @b0_2
  public final ImageView ivBack;

  @b0_2
  public final ImageView ivDefaultFrame;

  @b0_2
  public final ImageView ivDefaultHead;

  @b0_2
  public final RelativeLayout layoutLockFrame;

  @b0_2
  public final ConstraintLayout layoutPhotoSelectSubmit;

  @b0_2
  public final ConstraintLayout layoutPhotoSelectTitle;

  @b0_2
  public final LinearLayout layoutViewpagerAvatar;

  @b0_2
  public final RelativeLayout layoutViewpagerFrame;

  @b0_2
  public final TextView tvLockFrame;

  @b0_2
  public final TextView tvLockFrameTitle;

  @b0_2
  public final TextView tvMineCommit;

  @b0_2
  public final TextView tvTitle;

  @b0_2
  public final TextView tvUseName;

  @b0_2
  public final ViewPager2 viewpagerAvatar;

  @b0_2
  public final ViewPager2 viewpagerFrame;

  /**
   * Takes 22 positional arguments, many of the same type (five TextViews, three MagicIndicators,
   * two ViewPager2s). A swapped pair in bind compiles and links the wrong view.
   */
  private ActivityPhotoSelectBinding(@b0_2 RelativeLayout rootView,
      @b0_2 RelativeLayout container, @b0_2 CommonErrorLayout errorLayout,
      @b0_2 FrameLayout frameImg, @b0_2 MagicIndicator indicatorAvatarCategory,
      @b0_2 MagicIndicator indicatorAvatarType, @b0_2 MagicIndicator indicatorFrameCategory,
      @b0_2 ImageView ivBack, @b0_2 ImageView ivDefaultFrame, @b0_2 ImageView ivDefaultHead,
      @b0_2 RelativeLayout layoutLockFrame,
      @b0_2 ConstraintLayout layoutPhotoSelectSubmit,
      @b0_2 ConstraintLayout layoutPhotoSelectTitle,
      @b0_2 LinearLayout layoutViewpagerAvatar,
      @b0_2 RelativeLayout layoutViewpagerFrame, @b0_2 TextView tvLockFrame,
      @b0_2 TextView tvLockFrameTitle, @b0_2 TextView tvMineCommit, @b0_2 TextView tvTitle,
      @b0_2 TextView tvUseName, @b0_2 ViewPager2 viewpagerAvatar,
      @b0_2 ViewPager2 viewpagerFrame) {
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

  /**
   * Returns the root handed to bind, typed as RelativeLayout.
   */
  @Override
  @b0_2
  public RelativeLayout b() {
    return rootView;
  }

  @b0_2
  public static ActivityPhotoSelectBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; otherwise addView throws a
   * NullPointerException.
   */
  @b0_2
  public static ActivityPhotoSelectBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while the parent still shapes
    // its layout params. The attach happens by hand next, before bind, so a bind failure leaves
    // the view in the parent.
    View root = inflater.inflate(R.layout.activity_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order. The first null result ends the search, so only one
   * missing id is ever reported. The root must be a RelativeLayout, but that cast runs only after
   * every lookup succeeds.
   */
  @b0_2
  public static ActivityPhotoSelectBinding bind(@b0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_layout;
      CommonErrorLayout errorLayout = (CommonErrorLayout) d_2.a(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.frame_img;
      FrameLayout frameImg = (FrameLayout) d_2.a(rootView, id);
      if (frameImg == null) {
        break missingId;
      }

      id = R.id.indicator_avatar_category;
      MagicIndicator indicatorAvatarCategory = (MagicIndicator) d_2.a(rootView, id);
      if (indicatorAvatarCategory == null) {
        break missingId;
      }

      id = R.id.indicator_avatar_type;
      MagicIndicator indicatorAvatarType = (MagicIndicator) d_2.a(rootView, id);
      if (indicatorAvatarType == null) {
        break missingId;
      }

      id = R.id.indicator_frame_category;
      MagicIndicator indicatorFrameCategory = (MagicIndicator) d_2.a(rootView, id);
      if (indicatorFrameCategory == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike most of its neighbours. The layout must use
      // exactly this spelling or bind throws here.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) d_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_default_frame;
      ImageView ivDefaultFrame = (ImageView) d_2.a(rootView, id);
      if (ivDefaultFrame == null) {
        break missingId;
      }

      id = R.id.iv_default_head;
      ImageView ivDefaultHead = (ImageView) d_2.a(rootView, id);
      if (ivDefaultHead == null) {
        break missingId;
      }

      id = R.id.layout_lock_frame;
      RelativeLayout layoutLockFrame = (RelativeLayout) d_2.a(rootView, id);
      if (layoutLockFrame == null) {
        break missingId;
      }

      id = R.id.layout_photo_select_submit;
      ConstraintLayout layoutPhotoSelectSubmit = (ConstraintLayout) d_2.a(rootView, id);
      if (layoutPhotoSelectSubmit == null) {
        break missingId;
      }

      id = R.id.layout_photo_select_title;
      ConstraintLayout layoutPhotoSelectTitle = (ConstraintLayout) d_2.a(rootView, id);
      if (layoutPhotoSelectTitle == null) {
        break missingId;
      }

      id = R.id.layout_viewpager_avatar;
      LinearLayout layoutViewpagerAvatar = (LinearLayout) d_2.a(rootView, id);
      if (layoutViewpagerAvatar == null) {
        break missingId;
      }

      id = R.id.layout_viewpager_frame;
      RelativeLayout layoutViewpagerFrame = (RelativeLayout) d_2.a(rootView, id);
      if (layoutViewpagerFrame == null) {
        break missingId;
      }

      id = R.id.tv_lock_frame;
      TextView tvLockFrame = (TextView) d_2.a(rootView, id);
      if (tvLockFrame == null) {
        break missingId;
      }

      id = R.id.tv_lock_frame_title;
      TextView tvLockFrameTitle = (TextView) d_2.a(rootView, id);
      if (tvLockFrameTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_commit;
      TextView tvMineCommit = (TextView) d_2.a(rootView, id);
      if (tvMineCommit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Also a camelCase id. Renaming it in the layout without changing it here makes bind fail at
      // this lookup.
      id = R.id.tvUseName;
      TextView tvUseName = (TextView) d_2.a(rootView, id);
      if (tvUseName == null) {
        break missingId;
      }

      id = R.id.viewpager_avatar;
      ViewPager2 viewpagerAvatar = (ViewPager2) d_2.a(rootView, id);
      if (viewpagerAvatar == null) {
        break missingId;
      }

      id = R.id.viewpager_frame;
      ViewPager2 viewpagerFrame = (ViewPager2) d_2.a(rootView, id);
      if (viewpagerFrame == null) {
        break missingId;
      }

      // Reached only when all 21 lookups were non-null. A wrongly typed root is reported here as a
      // ClassCastException, not as a missing view.
      return new ActivityPhotoSelectBinding((RelativeLayout) rootView, container, errorLayout,
          frameImg, indicatorAvatarCategory, indicatorAvatarType, indicatorFrameCategory, ivBack,
          ivDefaultFrame, ivDefaultHead, layoutLockFrame, layoutPhotoSelectSubmit,
          layoutPhotoSelectTitle, layoutViewpagerAvatar, layoutViewpagerFrame, tvLockFrame,
          tvLockFrameTitle, tvMineCommit, tvTitle, tvUseName, viewpagerAvatar, viewpagerFrame);
    }
    // Only reachable through a break, so id is the value set just before the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
