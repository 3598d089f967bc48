/*
 * Shows a list of FamilyBean records as rows with avatar, name, address, a label picked from the
 * numeric property code, and an icon that depends on the solution value. The base
 * SimpleRecyclerAdapter supplies items, context, inflater and clickListener. This class inflates
 * item_paarung, wraps each row in a ButterKnife-bound ViewHolder and fills it in bindItem. Row
 * clicks go to the base clickListener along with the position and the bean.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.help.mypairing.LocationBean;

public class ShareHelpsAdapter extends SimpleRecyclerAdapter<FamilyBean> {

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onClick(LocationBean beans);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ShareHelpsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        FamilyBean familyBean = items.get(position);
        // A null bean returns before any view is touched, so a recycled row keeps the text and
        // image from its previous bind.
        if (familyBean == null)
            return;
        holder.tv_name.setText(familyBean.getName());
        holder.tv_address.setText(familyBean.getAddress());
        ImageLoader2.load(context, holder.iv_avatar, familyBean.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
        // Codes 1 to 6 each pick a fixed label. Any other value, including 0, falls back to the
        // code-1 label, so the text is overwritten on every bind.
        switch (familyBean.getProperty()) {
            case 1:
                holder.tv_property.setText("一般贫困户");
                break;
            case 2:
                holder.tv_property.setText("低保户");
                break;
            case 3:
                holder.tv_property.setText("五保户");
                break;
            case 4:
                holder.tv_property.setText("低保贫困户");
                break;
            case 5:
                holder.tv_property.setText("一般农户");
                break;
            case 6:
                holder.tv_property.setText("五保贫困户");
                break;
            default:
                holder.tv_property.setText("一般贫困户");
                break;
        }
        // Only a solution value of exactly 4 shows the icon. INVISIBLE keeps the icon's space in
        // the layout, unlike GONE.
        if (familyBean.getSolution() == 4) {
            holder.iv_solution.setVisibility(View.VISIBLE);
        } else {
            holder.iv_solution.setVisibility(View.INVISIBLE);
        }
        // The listener is reattached on every bind and reads items when the click happens, so it
        // passes whatever bean is stored at that position at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, items.get(position));
                }
            }
        });

    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_paarung, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * ButterKnife fills the five annotated views in the constructor, so they can be used as soon
     * as wrapHolder returns.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView iv_avatar;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_property)
        TextView tv_property;
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Bind(R.id.iv_solution)
        ImageView iv_solution;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
