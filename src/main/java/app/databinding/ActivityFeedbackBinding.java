/*
 * Holds typed references to the views of the feedback screen so callers avoid repeated id lookups.
 * Instances come only from inflate or bind. inflate builds the view tree from the layout and
 * always passes its root to bind. bind resolves every required child by id, casts the root and
 * hands everything to the private constructor. Once built, every field points into the tree
 * returned by getRoot and is never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;

/**
 * Binding for activity_feedback: the type picker, the content box with its counter, the image grid
 * and the submit entry, all required.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutFeedbackType;

  @NonNull
  public final RecyclerView rvUploadImages;

  @NonNull
  public final TextView tvPayProblem;

  @NonNull
  public final TextView tvSelectedType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private, so every instance comes from bind, which has already rejected any missing view; none
   * of these arguments can be null here.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFeedbackContent, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutFeedbackType, @NonNull RecyclerView rvUploadImages,
      @NonNull TextView tvPayProblem, @NonNull TextView tvSelectedType, @NonNull TextView tvSubmit,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etFeedbackContent = etFeedbackContent;
    this.ivBack = ivBack;
    this.layoutFeedbackType = layoutFeedbackType;
    this.rvUploadImages = rvUploadImages;
    this.tvPayProblem = tvPayProblem;
    this.tvSelectedType = tvSelectedType;
    this.tvSubmit = tvSubmit;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared with the narrower LinearLayout type, so callers can use layout-specific methods on
    // the root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true it must be
   * non-null.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false whatever attachToParent is. With true, the inflater would return parent
    // itself, and bind would then search and cast the wrong view. Attaching by hand below keeps
    // the new root as the value given to bind.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etFeedbackContent;
      // findChildViewById searches the descendants of rootView and returns null on no match
      // instead of throwing. Assigning to EditText casts the result, so a view of another class
      // under this id throws ClassCastException.
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutFeedbackType;
      RelativeLayout layoutFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedbackType == null) {
        break missingId;
      }

      id = R.id.rvUploadImages;
      RecyclerView rvUploadImages = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadImages == null) {
        break missingId;
      }

      id = R.id.tvPayProblem;
      TextView tvPayProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvPayProblem == null) {
        break missingId;
      }

      id = R.id.tvSelectedType;
      TextView tvSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedType == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, etFeedbackContent, ivBack,
          layoutFeedbackType, rvUploadImages, tvPayProblem, tvSelectedType, tvSubmit, tvWordCount);
    }
    // Reached only through a break, with id still holding the lookup that failed. If both
    // etFeedbackContent and tvWordCount are absent, only etFeedbackContent is reported, because
    // the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a mismatch between the layout and this binding fails at the bind call rather
    // than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
