/*
 * Turns a list of GoodsBean supply entries into RecyclerView rows for the supply search and supply
 * listings. SimpleRecyclerAdapter provides the items list, context, inflater and clickListener.
 * inflateItemView inflates item_commodity_supply, wrapHolder wraps it in a ViewHolder whose fields
 * ButterKnife fills, and bindItem writes one entry into those views. The structure matches the
 * demand adapter; the differences are the stock and supplier labels and the row layout.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.supplyinformation.GoodsBean;

/**商品供应适配器
 */

public class CommoditySupplyAdapter extends SimpleRecyclerAdapter<GoodsBean> {

    public CommoditySupplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        // Safe to cast because wrapHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewholder = (ViewHolder) holder;
        GoodsBean itemData = items.get(position);
        // A null entry is skipped entirely, so the row keeps whatever it showed before.
        if (null != itemData) {
            //商品封面
            ImageLoader2.load(context, viewholder.iv_commodity_cover, itemData.getCover(), R.mipmap.ic_default, "/wh200", null);
            //商品名称
            String title = itemData.getTitle();
            // An empty or null title becomes an empty string.
            viewholder.tv_commodity_title.setText(TextUtils.isEmpty(title) ? "" : title);
            //数量
            viewholder.tv_commodity_stock.setText("库存数量：" + itemData.getCount() + itemData.getUnit());
            //联系人和单位
            GoodsBean.EnterpriseBean enterprise = itemData.getEnterprise();
            // Without an enterprise, the contact and unit rows show their bare labels, so a
            // recycled row does not keep the earlier item's values.
            if (null != enterprise) {
                // The value is appended after the label only when it is non-empty: an enterprise
                // named "B" gives "供应单位：B", while an empty name gives just "供应单位：".
                viewholder.tv_commodity_contact.setText(TextUtils.isEmpty(
                        enterprise.getContact()) ? "联系人：" : ("联系人：" + enterprise.getContact()));
                viewholder.tv_unit.setText(TextUtils.isEmpty(
                        enterprise.getName()) ? "供应单位：" : "供应单位：" + enterprise.getName());
            } else {
                viewholder.tv_commodity_contact.setText("联系人：");
                viewholder.tv_unit.setText("供应单位：");
            }
            //发布时间
            viewholder.tv_release_time.setText("发布时间：" + DateTimeUtils.formatDotDate(itemData.getTimed()));
            // Replaced on every bind, so a recycled row never reports an earlier item's click.
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickListener) {
                        // Looks up items at the captured position when the click happens; nothing
                        // happens if no clickListener is set.
                        clickListener.onItemClick(v, position, items.get(position));
                    }
                }
            });
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int type) {
        // Passing parent with attachToRoot false applies the layout params from the XML while
        // leaving the attachment to RecyclerView.
        return inflater.inflate(R.layout.item_commodity_supply, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Named ViewHolder here but Viewholder in the demand adapter. ButterKnife finds the binder
     * class by this nested class name, so a rename must be matched by the binder's name.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_commodity_cover)
        ImageView iv_commodity_cover;
        @Bind(R.id.tv_commodity_title)
        TextView tv_commodity_title;
        @Bind(R.id.tv_commodity_stock)
        TextView tv_commodity_stock;
        @Bind(R.id.tv_commodity_contact)
        TextView tv_commodity_contact;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.tv_release_time)
        TextView tv_release_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields at construction, before any bindItem call reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
