/*
 * Binds one picture cell with its RelativeLayout root and two image views, one for the picture and
 * one for the check mark. inflate creates the cell and routes it through bind. bind requires both
 * image views and fails on the first one absent, so a returned binding always has both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;

/**
 * Binding for one cell of item_head_pic: the avatar or frame picture and the check mark of the
 * chosen one.
 */
public final class ItemHeadPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivHeadPic;

  /**
   * Private, so every instance passes through the checks in bind first.
   */
  private ItemHeadPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivHeadPic) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivHeadPic = ivHeadPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true it must be
   * non-null.
   */
  @NonNull
  public static ItemHeadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a list parent supplied, the inflater produces layout params fitted to that parent;
    // attachment is left to the caller or done below.
    View root = inflater.inflate(R.layout.item_head_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ivCheck is looked up before ivHeadPic, so when both are absent the exception names
      // iv_check.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_head_pic;
      ImageView ivHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this throws ClassCastException.
      return new ItemHeadPicBinding((RelativeLayout) rootView, ivCheck, ivHeadPic);
    }
    // id holds whichever lookup broke out; getResourceName resolves it against the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
