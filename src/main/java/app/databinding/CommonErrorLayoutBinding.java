/*
 * Binds a layout that is inflated straight into a caller-supplied parent rather than producing a
 * root of its own. The parent becomes the binding's root, and the error container, loading
 * progress bar and refresh button are looked up beneath it. For this reason there is only an
 * inflate overload that takes a required parent, and getRoot returns that parent typed as a plain
 * View.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;

public final class CommonErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final ProgressBar errorLoading;

  @NonNull
  public final Button errorRefresh;

  private CommonErrorLayoutBinding(@NonNull View rootView, @NonNull LinearLayout containerError,
      @NonNull ProgressBar errorLoading, @NonNull Button errorRefresh) {
    this.rootView = rootView;
    this.containerError = containerError;
    this.errorLoading = errorLoading;
    this.errorRefresh = errorRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added directly into it. A null parent
    // fails here with a named exception before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it. bind
    // then searches the parent itself, including any children it already had.
    inflater.inflate(R.layout.common_error_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonErrorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.error_loading;
      ProgressBar errorLoading = ViewBindings.findChildViewById(rootView, id);
      if (errorLoading == null) {
        break missingId;
      }

      id = R.id.error_refresh;
      Button errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      return new CommonErrorLayoutBinding(rootView, containerError, errorLoading, errorRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
