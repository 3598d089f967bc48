/*
 * Binds OrdersBean items to order rows by overriding the same three SimpleRecyclerAdapter hooks as
 * the goods list. Each row shows the buyer's photo, name, phone and address, along with the order
 * number, quantity, line total, time and a status button. The button's look depends on whether the
 * status is 1 or 3. A call tap (after confirmation) and a tap on a status-1 order's button go to
 * the OnSubscribeActionListener given to setListener. Both handlers use that listener without a
 * null check, so it must be set before rows can be tapped.
 */
package com.ixrario.app.ui.activity.my.commodity.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.my.commodity.OrdersBean;
import com.ixrario.app.ui.model.my.commodity.SubscribeUserBean;
import com.ixrario.app.widget.ConfirmDialog;

/**
 * 用户订单列表
 */
public class SubscribeListAdapter extends SimpleRecyclerAdapter<OrdersBean> {
    /**
     * Set through setListener; read by both the call confirmation and the status-1 button handler.
     */
    private OnSubscribeActionListener listener;

    public SubscribeListAdapter(Context context) {
        super(context);
    }

    /**
     * Nothing is bound when the entry or its user is null. Even the order number and totals are
     * set only inside the user check, so such rows keep the recycled holder's text. The line total
     * is price times nums, e.g. price 3.5 for 2 units passes 7.0 to formatDecimal after "¥".
     */
    @Override
    protected void bindItem(BaseViewHolder baseHolder, int i) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        OrdersBean ordersBean = items.get(i);
        if (ordersBean != null) {
            final SubscribeUserBean user = ordersBean.getUser();
            if (user != null) {
                ImageLoader2.load(context, holder.iv_purchaser_img, user.getPhoto(), R.mipmap.ic_default, "/wh400", null);
                //名字
                holder.tv_purchaser_name.setText(user.getName());
                //电话
                holder.tv_purchaser_tel.setText(user.getPhone());
                //地址
                holder.tv_subscribe_contact_address.setText(user.getAddress());
                //订单号
                holder.tv_order_number.setText(ordersBean.getSn());
                //数量
                holder.tv_subscribe_buy_num.setText(ordersBean.getNums() + "");
                //合计 = 价格 * 数量
                holder.tv_subscribe_buy_price.setText("¥" + FormatUtils.formatDecimal(ordersBean.getPrice() * ordersBean.getNums()));
                //时间
                holder.tv_subscribe_buy_time.setText(DateTimeUtils.formatDotDateTime(ordersBean.getTimed()));
                //拨打电话
                holder.tv_subscribe_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog shows the buyer's name and phone. Only the confirm button
                        // reaches listener.onCall; both buttons close the dialog.
                        ConfirmDialog.showTwoButtons(context,
                                context.getResources().getString(R.string.confirm_title),
                                user.getName() + "(消费者)：" + user.getPhone(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // onCall receives the raw phone string, and placing the
                                        // call is left to the listener.
                                        listener.onCall(user.getPhone());
                                        ConfirmDialog.dismissDialog();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ConfirmDialog.dismissDialog();
                                    }
                                });
                    }
                });

                //等待收货与交易完成状态
                switch (ordersBean.getStatus()) {
                    // Status 1 hides the delivered block and makes the button red and tappable.
                    // Status 3 shows the block and a green label. Any other status leaves the
                    // button and block as last bound.
                    case 1://等待收货
                        holder.linear_volume.setVisibility(View.GONE);
                        holder.tv_commodity_delivery.setBackgroundResource(R.drawable.shape_common_hollow_red_frame_bg);
                        holder.tv_commodity_delivery.setTextColor(context.getResources().getColor(R.color.important_red));
                        holder.tv_commodity_delivery.setText("等待收货");
                        // the delivery screen the list screen opens for the order
                        holder.tv_commodity_delivery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hands the position captured at bind time and the bean to the
                                // host; nothing in the row changes here.
                                listener.onOrderAction(i, ordersBean);
                            }
                        });
                        break;
                    case 3://交易完成
                        // Completed orders show volume times price, e.g. volume 4 at price 2.5
                        // gives formatDecimal(10.0). This total can differ from the line total
                        // above, which uses nums.
                        holder.linear_volume.setVisibility(View.VISIBLE);
                        //交货数量
                        holder.tv_deliveries_customers.setText(ordersBean.getVolume() + "");
                        //总价
                        holder.tv_sum_money.setText("¥" + FormatUtils.formatDecimal(ordersBean.getVolume() * ordersBean.getPrice()));
                        holder.tv_commodity_delivery.setBackgroundResource(R.drawable.shape_common_hollow_black_frame_bg);
                        holder.tv_commodity_delivery.setTextColor(context.getResources().getColor(R.color.green));
                        holder.tv_commodity_delivery.setText("交易完成");
                        // Status 3 takes no tap (status 1 ships the order on a tap).
                        holder.tv_commodity_delivery.setClickable(false);
                        break;
                }
            }
        }
    }

    /**
     * Every row inflates R.layout.item_subscribe_list; the view-type argument is not read.
     */
    @Override
    public View inflateItemView(ViewGroup viewGroup, int i) {
        return inflater.inflate(R.layout.item_subscribe_list, viewGroup, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * The fields are package-private so the ViewBinder in this package can assign them.
     * ButterKnife.bind in the constructor fills them.
     */
    public class ViewHolder extends BaseViewHolder {
        //头像
        @Bind(R.id.iv_purchaser_img)
        ImageView iv_purchaser_img;
        //订购人
        @Bind(R.id.tv_purchaser_name)
        TextView tv_purchaser_name;
        //电话
        @Bind(R.id.tv_purchaser_tel)
        TextView tv_purchaser_tel;
        //订单号
        @Bind(R.id.tv_order_number)
        TextView tv_order_number;
        //数量
        @Bind(R.id.tv_subscribe_buy_num)
        TextView tv_subscribe_buy_num;
        //合计
        @Bind(R.id.tv_subscribe_buy_price)
        TextView tv_subscribe_buy_price;
        //日期
        @Bind(R.id.tv_subscribe_buy_time)
        TextView tv_subscribe_buy_time;
        //联系地址
        @Bind(R.id.tv_subscribe_title)
        TextView tv_subscribe_contact_address;
        //拨打电话
        @Bind(R.id.tv_subscribe_call)
        TextView tv_subscribe_call;
        //等待收货
        @Bind(R.id.tv_commodity_delivery)
        TextView tv_commodity_delivery;
        //交货数量
        @Bind(R.id.tv_deliveries_customers)
        TextView tv_deliveries_customers;
        //总金额
        @Bind(R.id.tv_sum_money)
        TextView tv_sum_money;

        /**
         * Holds the delivered quantity and total; it is made visible only for status 3 and hidden
         * for status 1.
         */
        @Bind(R.id.linear_volume)
        LinearLayout linear_volume;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Replaces any earlier listener.
     */
    public void setListener(OnSubscribeActionListener listener) {
        this.listener = listener;
    }


    /**
     * Host callbacks: onOrderAction for a tap on a status-1 order's button, and onCall with the
     * buyer's phone after the call is confirmed.
     */
    public interface OnSubscribeActionListener {
        void onOrderAction(int position, OrdersBean bean);

        void onCall(String phone);
    }
}
