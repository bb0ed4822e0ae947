/*
 * Holds typed references to a RecyclerView and a text view inside a dialog layout rooted in a
 * LinearLayout. Instances come only from bind, called directly or through inflate. bind finds both
 * children by id and throws naming the first missing one. The RecyclerView is exposed as is: no
 * adapter or layout manager is set here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;

public final class FeedbackTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFeedbackType;

  @NonNull
  public final TextView tvCancel;

  private FeedbackTypeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFeedbackType, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvFeedbackType = rvFeedbackType;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here. The layout is attached afterwards by addView
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackTypeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // rvFeedbackType is checked first, so when both ids are missing the error names that one.
    missingId: {
      id = R.id.rvFeedbackType;
      RecyclerView rvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a LinearLayout and throws
      // ClassCastException otherwise.
      return new FeedbackTypeDialogBinding((LinearLayout) rootView, rvFeedbackType, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
