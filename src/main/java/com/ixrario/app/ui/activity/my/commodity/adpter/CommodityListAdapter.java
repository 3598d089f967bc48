/*
 * Binds GoodsBean items to rows of a goods list by overriding the inflateItemView, wrapHolder and
 * bindItem hooks of SimpleRecyclerAdapter. Each row shows the goods' family, title, unit price,
 * stock, sales, cover image and a new-order badge. Each row wires four taps: the delist button
 * (active only at status 0), the edit button, the order-list button and the row itself. Delisting
 * asks for confirmation and calls MineApi.deleteGoods; on success it sets the bean's status to -1
 * and has row i rebound, which shows the delisted style. Edit taps go to an OnEditListener given
 * to setEditListener, and row taps go to the inherited clickListener.
 */
package com.ixrario.app.ui.activity.my.commodity.adpter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.my.commodity.activity.SubscribeListActivity;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.poor.PoorBean;
import com.ixrario.app.widget.ConfirmDialog;

/**
 * 商品列表
 */
public class CommodityListAdapter extends SimpleRecyclerAdapter<GoodsBean> {

    /**
     * Bundle key under which the tapped GoodsBean is handed to SubscribeListActivity.
     */
    private static final String GOODS_BEAN_KEY = "GOODSBEAN_KEY";

    public static final int PAGE_SIZE = 5;
    /**
     * May stay null; edit taps are then ignored.
     */
    private OnEditListener editListener;

    public CommodityListAdapter(Context context) {
        super(context);
    }

    /**
     * A null entry skips the whole row, so the recycled holder keeps what it last showed. The
     * handlers set here capture i and goods, so they act on the position and bean seen at bind
     * time.
     */
    @Override
    protected void bindItem(BaseViewHolder baseHolder, int i) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        final GoodsBean goods = items.get(i);

        if (goods != null) {
            PoorBean family = goods.getFamily();
            // With no family, the cadre and household lines keep the text the recycled holder last
            // showed.
            if (family != null) {
                holder.tv_poverty_alleviation_cadres.setText("扶贫干部：" + family.getHelp_name());
                holder.tv_commodity_poor_name.setText("贫困户：" + family.getName());
            }
            //商品标题
            holder.tv_commondity_title.setText(goods.getName());
            //商品单价
            holder.tv_commodity_price.setText(FormatUtils.formatDecimal(goods.getPrice()) + "/" + goods.getUnit());

            //计算库存=总数量-销售数量
            final int inventory  = goods.getAmount() - goods.getSales();

            // Stock is total amount minus sales, e.g. amount 50 and sales 12 show "库存：38". Nothing
            // clamps the result, so sales above amount give a negative figure.
            holder.tv_commodity_inventory.setText("库存：" + inventory);
            //销量
            holder.tv_commodity_sales.setText(goods.getSales() + "");

            //商品图片
            ImageLoader2.load(context, holder.iv_commondity_img, goods.getCover(), R.mipmap.ic_default, "/wh400", null);

            // Statuses -1 and -2 show a black, unclickable delist button and make tv_del visible.
            // Status 0 shows a red, clickable one and hides tv_del. Any other status leaves both
            // views as last bound.
            switch (goods.getStatus()) {
                case -1://正常下架
                case -2:
                    holder.tv_commodity_del.setTextColor(context.getResources().getColor(R.color.ordinary_text_black));
                    holder.tv_commodity_del.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_black_frame_bg));
                    holder.tv_commodity_del.setClickable(false);
                    holder.tv_del.setVisibility(View.VISIBLE);
                    break;

                case 0://上架
                    holder.tv_commodity_del.setTextColor(context.getResources().getColor(R.color.important_red));
                    holder.tv_commodity_del.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_red_frame_bg));
                    holder.tv_commodity_del.setClickable(true);
                    holder.tv_del.setVisibility(View.INVISIBLE);
                    holder.tv_commodity_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.showTwoButtons(context, "下架商品", "您确定要下架此商品吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Status is checked again when the user confirms. A confirm
                                    // after a successful delist finds -1 and does not call
                                    // deleteGoods again.
                                    if (goods.getStatus() == 0) {
                                        MineApi.getInstance().deleteGoods(goods.get_id(),new ApiCallback() {
                                            @Override
                                            public void onSuccess(String model) {
                                                ToastUtils.show("商品下架完成");
                                                // The local status changes only after the server
                                                // call succeeds. notifyItemChanged then has row i
                                                // rebound, and the rebind takes the -1 branch above.
                                                goods.setStatus(-1);
                                                notifyItemChanged(i,goods);
                                                ConfirmDialog.dismissDialog();
                                            }
                                        });
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmDialog.dismissDialog();
                                }
                            });
                        }
                    });
                    break;
            }

            holder.tv_commodity_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets the adapter work without an edit listener.
                    if (editListener != null) {
                        editListener.onEdit(i, goods);
                    }
                }
            });


            // Badge rule: a count above 99 shows "99+", 1 to 99 shows the number (e.g. 7 gives
            // "商品订单(7)"), and 0 or below shows the plain label.
            int new_orders = goods.getNew_orders();
            if (new_orders > 99) {
                holder.tv_commodity_subscribe_list.setText("商品订单(99+)");
            } else if (new_orders > 0) {
                holder.tv_commodity_subscribe_list.setText("商品订单(" + goods.getNew_orders() + ")");
            } else {
                holder.tv_commodity_subscribe_list.setText("商品订单");
            }

            holder.tv_commodity_subscribe_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(GOODS_BEAN_KEY, goods);
                    ActivityStack.startPageWithBundle(bundle, context, SubscribeListActivity.class);
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps pass the view, position and bean to the clickListener inherited
                    // from SimpleRecyclerAdapter.
                    clickListener.onItemClick(v, i, goods);
                }
            });
        }
    }

    /**
     * Every row uses R.layout.activity_commodity; the view-type argument is not read.
     */
    @Override
    public View inflateItemView(ViewGroup viewGroup, int i) {
        return inflater.inflate(R.layout.activity_commodity, viewGroup, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    /**
     * The fields are package-private so that the ViewBinder in the same package can assign them.
     * ButterKnife.bind in the constructor fills them from the annotated IDs.
     */
    public class ViewHolder extends BaseViewHolder {
        //商品图片
        @Bind(R.id.iv_avatar)
        ImageView iv_commondity_img;
        //商品信息
        @Bind(R.id.tv_commondity_title)
        TextView tv_commondity_title;
        //贫困户信息
        @Bind(R.id.tv_poor_name)
        TextView tv_commodity_poor_name;
        //商品单价
        @Bind(R.id.tv_price)
        TextView tv_commodity_price;
        //销量
        @Bind(R.id.tv_commodity_sales)
        TextView tv_commodity_sales;
        //所属扶贫干部
        @Bind(R.id.tv_help_cadres)
        TextView tv_poverty_alleviation_cadres;
        //库存
        @Bind(R.id.tv_amount)
        TextView tv_commodity_inventory;
        //下架
        @Bind(R.id.tv_commodity_del)
        TextView tv_commodity_del;
        //商品订单列表
        @Bind(R.id.tv_commodity_subscribe_list)
        TextView tv_commodity_subscribe_list;
        //商品编辑
        @Bind(R.id.tv_commodity_delivery)
        TextView tv_commodity_editor;

        //上架时隐藏
        @Bind(R.id.tv_del)
        TextView tv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes edit taps do nothing.
     */
    public void setEditListener(OnEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Callback for the edit button, given the row position captured at bind time and that row's
     * GoodsBean.
     */
    public interface OnEditListener {
        void onEdit(int position, GoodsBean bean);
    }
}
