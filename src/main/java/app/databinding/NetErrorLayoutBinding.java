/*
 * Wraps the root of R.layout.net_error_layout, a layout from which no child views are bound, so
 * the binding holds only the LinearLayout root. inflate and bind follow the same path as the other
 * bindings, but bind has no ids to look up and so never reports a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldalio.shicangapp.R;

import androidx.viewbinding.ViewBinding;

public final class NetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NetErrorLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only shapes the LayoutParams. attachToParent set to true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.net_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetErrorLayoutBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null root fails with the message rootView even though the
    // parameter is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new NetErrorLayoutBinding((LinearLayout) rootView);
  }
}
