/*
 * Wraps the block chain record screen in typed fields: a container, an error layout, a back button
 * and a RecyclerView. inflate always hands the fresh root to bind. bind checks each required id in
 * turn, so every returned binding has all four children present and a RelativeLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

/**
 * Binding for activity_block_chain_set: the list of record counts inside container, and the error
 * layout shown over it.
 */
public final class BlockChainSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonErrorLayout errorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvBlockChain;

  /**
   * Private constructor, called only by bind once every lookup has returned non-null.
   */
  private BlockChainSetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull CommonErrorLayout errorLayout, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvBlockChain) {
    this.rootView = rootView;
    this.container = container;
    this.errorLayout = errorLayout;
    this.ivBack = ivBack;
    this.rvBlockChain = rvBlockChain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockChainSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true it must be
   * non-null.
   */
  @NonNull
  public static BlockChainSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent in place of the new root. Attaching is then
    // done explicitly when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_block_chain_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockChainSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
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

      id = R.id.rv_block_chain;
      // The RecyclerView is only located here; any adapter or layout manager is left for the
      // caller to set.
      RecyclerView rvBlockChain = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockChain == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this throws ClassCastException.
      return new BlockChainSetBinding((RelativeLayout) rootView, container, errorLayout, ivBack,
          rvBlockChain);
    }
    // Only reached via break, when id names the first child that could not be found; the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
