/*
 * Gives typed access to the block chain address screen: a content container, an error layout, a
 * back button and two text views. inflate builds the tree from the layout and always routes it
 * through bind. bind resolves each id in a fixed order and throws on the first one absent, so a
 * returned binding never holds a null field. getRoot returns the RelativeLayout root under which
 * every field lives.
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
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

/**
 * Binding for activity_block_chain_address. container holds the page content that errorLayout
 * replaces while loading or after a failure.
 */
public final class BlockChainAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonErrorLayout errorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBlockChainAddress;

  @NonNull
  public final TextView tvShowCount;

  /**
   * Only reached from bind after all five lookups have succeeded.
   */
  private BlockChainAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull CommonErrorLayout errorLayout,
      @NonNull ImageView ivBack, @NonNull TextView tvBlockChainAddress,
      @NonNull TextView tvShowCount) {
    this.rootView = rootView;
    this.container = container;
    this.errorLayout = errorLayout;
    this.ivBack = ivBack;
    this.tvBlockChainAddress = tvBlockChainAddress;
    this.tvShowCount = tvShowCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, matching the cast in bind, so callers get the concrete root type
    // directly.
    return rootView;
  }

  @NonNull
  public static BlockChainAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true it must be
   * non-null.
   */
  @NonNull
  public static BlockChainAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout's own root. Adding it to parent
    // afterwards gives the same tree as an attached inflate, while bind still receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_block_chain_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockChainAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // Lookups run in the written order, and the first null leaves the block with id set to that
      // view's id.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_layout;
      CommonErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_block_chain_address;
      TextView tvBlockChainAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockChainAddress == null) {
        break missingId;
      }

      id = R.id.tv_show_count;
      TextView tvShowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this throws ClassCastException.
      return new BlockChainAddressBinding((RelativeLayout) rootView, container, errorLayout, ivBack,
          tvBlockChainAddress, tvShowCount);
    }
    // getResourceName expands the integer id into its full resource name, so the message names the
    // layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
