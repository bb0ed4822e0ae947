package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b.b0_2;
import b.c0_2;

import com.veldalio.shicangapp.R;

import d0.c_2;

/**
 * This layout has no id-bearing children to keep, so the binding holds only its root.
 */
public final class NetErrorLayoutBinding implements c_2 {
  @b0_2
  private final LinearLayout rootView;

  private NetErrorLayoutBinding(@b0_2 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @b0_2
  public LinearLayout b() {
    return rootView;
  }

  @b0_2
  public static NetErrorLayoutBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static NetErrorLayoutBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.net_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static NetErrorLayoutBinding bind(@b0_2 View rootView) {
    // A null root fails here with the message "rootView". A non-null root that is not a
    // LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NetErrorLayoutBinding((LinearLayout) rootView);
  }
}
