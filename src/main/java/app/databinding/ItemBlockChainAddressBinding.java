package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldalio.shicangapp.R;

/**
 * Binds an item_block_chain_address row: a RelativeLayout root with three required children.
 */
public final class ItemBlockChainAddressBinding implements d0.c_2 {

    @b.b0_2
    private final RelativeLayout rootView;

    @b.b0_2
    public final ImageView ivCheck;

    @b.b0_2
    public final TextView tvContent;

    @b.b0_2
    public final View vDivider;

    private ItemBlockChainAddressBinding(@b.b0_2 RelativeLayout rootView,
            @b.b0_2 ImageView ivCheck, @b.b0_2 TextView tvContent, @b.b0_2 View vDivider) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvContent = tvContent;
        this.vDivider = vDivider;
    }


    @Override
    @b.b0_2
    public RelativeLayout b() {
        return rootView;
    }


    @b.b0_2
    public static ItemBlockChainAddressBinding inflate(@b.b0_2 LayoutInflater inflater) {
        // Without a parent, the row's root layout_ attributes are dropped. The three-arg form with
        // attachToParent false keeps them.
        return inflate(inflater, null, false);
    }


    @b.b0_2
    public static ItemBlockChainAddressBinding inflate(@b.b0_2 LayoutInflater inflater,
            @b.c0_2 ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens below when asked.
        View root = inflater.inflate(R.layout.item_block_chain_address, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }


    @b.b0_2
    public static ItemBlockChainAddressBinding bind(@b.b0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = (ImageView) d0.d_2.a(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) d0.d_2.a(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // There is no cast, so v_divider may be any View subclass. Only its presence is
            // checked.
            View vDivider = d0.d_2.a(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Throws ClassCastException if the row root is not a RelativeLayout.
            return new ItemBlockChainAddressBinding((RelativeLayout) rootView, ivCheck, tvContent,
                    vDivider);
        }
        // Reports the ID held in id, the first in lookup order that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
