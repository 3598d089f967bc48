/*
 * Shows goods as RecyclerView rows. Each row shows the name, price per unit, stock left, sales
 * count and cover image, plus the helping cadre and poor household from the attached family
 * record. wrapHolder wraps the view from inflateItemView in a ViewHolder whose fields are filled
 * when it is built. bindItem then fills those views for the item at a position and sends row taps
 * to the inherited clickListener.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.poor.PoorBean;

public class GoodsListAdapter extends SimpleRecyclerAdapter<GoodsBean> {
    public static final int PAGE_SIZE = 5;
    private static final String GOODSBEAN_KEY = "GOODSBEAN_KEY";
    private OnItemClickListener itemClickListener;

    public GoodsListAdapter(Context context) {
        super(context);

    }


    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // items, context and inflater are not declared in this class and come from
        // SimpleRecyclerAdapter. A null entry returns here before any view is set.
        final GoodsBean goods = items.get(position);
        if (goods == null) {
            return;
        }
        PoorBean help = goods.getFamily();
        //扶贫干部与贫困户
        if (help != null) {
            holder.tv_poverty_alleviation_cadres.setText("扶贫干部：" + help.getHelp_name());
            holder.tv_commodity_poor_name.setText("贫困户：" + help.getName());
        } else {
            holder.tv_poverty_alleviation_cadres.setText("");
            holder.tv_commodity_poor_name.setText("");
        }
        //标题
        holder.tv_commondity_title.setText(goods.getName());
        holder.tv_commodity_price.setText(FormatUtils.formatDecimal(goods.getPrice()) + "/" + goods.getUnit());
        // Stock left is amount minus sales. For example, amount 20 and sales 5 show 库存：15, and a
        // negative result is shown as it is.
        int inventory = goods.getAmount() - goods.getSales();
        holder.tv_commodity_inventory.setText("库存：" + inventory);
        //销量
        holder.tv_commodity_sales.setText(goods.getSales() + "");
        // Loads the cover image with R.mipmap.ic_default as the placeholder; "/wh400" is passed to
        // ImageLoader2 unchanged.
        ImageLoader2.load(context, holder.iv_commondity_img, goods.getCover(), R.mipmap.ic_default, "/wh400", null);

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position reported is the one captured when this row was bound, not the row's
                // current place in the adapter.
                clickListener.onItemClick(view, position, goods);
            }
        });
    }


    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.activity_goods_list_item, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GoodsBean goodsBean);
    }


    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView iv_commondity_img;
        @Bind(R.id.tv_commondity_title)
        TextView tv_commondity_title;
        @Bind(R.id.tv_poor_name)
        TextView tv_commodity_poor_name;
        @Bind(R.id.tv_price)
        TextView tv_commodity_price;
        @Bind(R.id.tv_commodity_sales)
        TextView tv_commodity_sales;
        @Bind(R.id.tv_help_cadres)
        TextView tv_poverty_alleviation_cadres;
        @Bind(R.id.tv_amount)
        TextView tv_commodity_inventory;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
