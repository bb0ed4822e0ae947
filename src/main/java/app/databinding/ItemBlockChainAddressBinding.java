/*
 * Binds a block chain address item layout, a RelativeLayout root, to a check image, a text view
 * and a divider view. Either inflate method creates the views and hands the root to bind. bind
 * finds the three children by ID in order and builds the binding only when all are present; the
 * first missing ID is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldalio.shicangapp.R;

public final class ItemBlockChainAddressBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvContent;

    /**
     * Typed as plain View, so the layout may use any view class for v_divider without breaking
     * bind.
     */
    @NonNull
    public final View vDivider;

    private ItemBlockChainAddressBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCheck, @NonNull TextView tvContent, @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvContent = tvContent;
        this.vDivider = vDivider;
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemBlockChainAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ItemBlockChainAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the item's own root, which bind needs; when a
        // parent is given it still supplies layout parameters.
        View root = inflater.inflate(R.layout.item_block_chain_address, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ItemBlockChainAddressBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // No cast is applied, so this lookup can fail only by the child being missing.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only once all three children exist; the root is then cast to RelativeLayout.
            return new ItemBlockChainAddressBinding((RelativeLayout) rootView, ivCheck, tvContent,
                    vDivider);
        }
        // For example, a layout lacking only tv_content breaks on the second lookup and is
        // reported in the form package:id/tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
