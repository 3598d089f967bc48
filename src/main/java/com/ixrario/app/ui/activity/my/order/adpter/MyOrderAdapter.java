/*
 * Builds the rows of the order list from OrdersBean items, using the item_my_goods_order layout
 * and a ViewHolder whose fields ButterKnife binds. bindItem fills each row in a fixed order:
 * number, creation time, cover and name; then a second info line chosen by order type; then price,
 * quantity, pick-up time and a total worked out as price times quantity. The order status then
 * decides the text, colour and background of the two buttons and the action behind them. Those
 * actions are paying, cancelling, deleting and confirming receipt. Cancel, delete and confirm each
 * ask first through ConfirmDialog, call MineApi, and then remove the row or update it in place.
 */
package com.ixrario.app.ui.activity.my.order.adpter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallPaymentActivity;
import com.ixrario.app.ui.model.my.order.DeliveryBean;
import com.ixrario.app.ui.model.my.order.EnterpriseBean;
import com.ixrario.app.ui.model.my.commodity.FamilyBean;
import com.ixrario.app.ui.model.my.order.OrdersBean;
import com.ixrario.app.widget.ConfirmDialog;

import java.util.List;

/**
 * The item list, inflater, context and clickListener used below come from SimpleRecyclerAdapter.
 */
public class MyOrderAdapter extends SimpleRecyclerAdapter<OrdersBean> {


    public MyOrderAdapter(Context mContext) {
        super(mContext);
    }

    public MyOrderAdapter(Context mContext, List<OrdersBean> items) {
        super(mContext, items);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        return inflater.inflate(R.layout.item_my_goods_order,parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        // The ViewHolder constructor binds its fields, so the holder is ready for bindItem as soon
        // as it is returned.
        return new ViewHolder(view);
    }

    /**
     * View.setBackground, used for the buttons, exists from API 16. The annotation only marks that
     * target and adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // When the item is null, none of the row's views are refilled; only the row click listener
        // below is set.
        final OrdersBean order = items.get(position);
        if (order!=null){
            viewHolder.tv_order_number.setText("订单编号："+order.getSn());//订单编号
            viewHolder.tv_order_create_time.setText(DateTimeUtils.formatDotDateTime(order.getTimed()));//创建时间
            ImageLoader2.load(context,viewHolder.iv_commodity_head,order.getCover(), R.mipmap.ic_default,"/wh400",null);
            viewHolder.tv_commodity_title.setText(order.getName());
            // Type 0 fills two lines, the family name and the helper name. Type 1 shows one line
            // with the enterprise name and hides the second. Any other type matches no case, so
            // both lines keep what a recycled holder showed last.
            switch (order.getType()){
                case 0:
                    FamilyBean family = order.getFamily();
                    if (family!=null){
                        // The helper line must be made visible again here because a holder last
                        // used for a type 1 order has it hidden.
                        viewHolder.tv_help_cadres.setVisibility(View.VISIBLE);
                        viewHolder.tv_poor_name.setText("贫困户："+family.getName());  //贫困户名字
                        viewHolder.tv_help_cadres.setText("帮扶干部："+family.getHelp_name());  //帮扶干部
                    }else {
                        // A missing family still shows both labels, with no value after them.
                        viewHolder.tv_help_cadres.setVisibility(View.VISIBLE);
                        viewHolder.tv_poor_name.setText("贫困户：");  //贫困户名字
                        viewHolder.tv_help_cadres.setText("帮扶干部：");  //帮扶干部
                    }
                    break;
                case 1:
                    EnterpriseBean enterprise = order.getEnterprise();
                    if (enterprise!=null){
                        viewHolder.tv_poor_name.setText("认销单位："+enterprise.getName());
                        // Enterprise orders have no helper, so the second line is hidden whether
                        // or not the enterprise is present.
                        viewHolder.tv_help_cadres.setVisibility(View.GONE);
                    }else {
                        viewHolder.tv_poor_name.setText("认销单位：");
                        viewHolder.tv_help_cadres.setVisibility(View.GONE);
                    }
                    break;
            }
            // Shown as "¥", then the price passed through FormatUtils.formatDecimal, then "/" and
            // the unit.
            viewHolder.tv_commodity_price.setText("¥"+FormatUtils.formatDecimal(order.getPrice())+"/"+order.getUnit());//商品价格
            viewHolder.tv_commodity_inventory.setText("购买量："+order.getNums());//购买量
            DeliveryBean delivery = order.getDelivery();
            if (delivery!=null){
                // ready 1 shows a fixed in-stock text. ready 0 shows the start and end dates from
                // the delivery. Any other ready value leaves the line as a recycled holder had it.
                if (delivery.getReady()==1){//有现货
                    viewHolder.tv_receipt_time.setText("提货时间："+"有现货，可随时提货");
                }else if (delivery.getReady()==0){ //预购
                    viewHolder.tv_receipt_time.setText("提货时间："+DateTimeUtils.formatDotDate(delivery.getStart())+" 至 "+DateTimeUtils.formatDotDate(delivery.getEnd()));  //提货时间
                }
            }else {
                viewHolder.tv_receipt_time.setText("提货时间："); //提货时间
            }
            // Total is computed here, not read from the order. For example, price 12.5 with nums 4
            // passes 50.0 to formatDecimal.
            viewHolder.tv_total.setText("¥"+FormatUtils.formatDecimal(order.getPrice()*order.getNums()));//总计

            // recycled holders must not keep the listeners of another order
            viewHolder.btn_left.setOnClickListener(null);
            viewHolder.btn_right.setOnClickListener(null);
            // Statuses -1 to 3 each restyle both buttons. A status outside that range keeps the
            // previous text and colours, but after the reset above its buttons do nothing on tap.
            switch (order.getStatus()){
                // Status -1: the left button is a plain label, and the right button deletes the
                // order after confirmation.
                case -1://已失效
                    viewHolder.btn_left.setText("已失效");
                    viewHolder.btn_left.setTextColor(context.getResources().getColor(R.color.ordinary_text_black));
                    viewHolder.btn_left.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_input_frame_bg));
                    viewHolder.btn_right.setText("删除订单");
                    viewHolder.btn_right.setTextColor(context.getResources().getColor(R.color.important_red));
                    viewHolder.btn_right.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_red_frame_bg));
                    viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.showTwoButtons(context, context.getResources().getString(R.string.del_order), context.getResources().getString(R.string.del_order_language), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed on both success and failure. Only
                                    // success removes the row, at the position captured when this
                                    // row was bound.
                                    MineApi.getInstance().deleteOrder(order.get_id(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(String data) {
                                            removeAt(position);
                                            ConfirmDialog.dismissDialog();
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String errorMessage) {
                                            ConfirmDialog.dismissDialog();
                                        }
                                    });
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
                // Status 0: the left button opens the payment screen with the same "purchase" key
                // that MyOrderActivity uses for row taps.
                case 0://未付款(还没支付)
                    viewHolder.btn_left.setText("付款");
                    viewHolder.btn_left.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.btn_left.setBackground(context.getResources().getDrawable(R.drawable.shape_common_solid_orange_btn_bg));
                    viewHolder.btn_right.setText("取消订单");
                    viewHolder.btn_right.setTextColor(context.getResources().getColor(R.color.important_red));
                    viewHolder.btn_right.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_red_frame_bg));
                    viewHolder.btn_left.setOnClickListener(new View.OnClickListener() {//付款点击
                        @Override
                        public void onClick(View v) {
                            // Without an id there is nothing to pay for, so the tap is ignored.
                            if (!TextUtils.isEmpty(order.get_id())){
                                Bundle bundle=new Bundle();
                                bundle.putString("purchase",order.get_id());
                                ActivityStack.startPageWithBundle(bundle,context,HelpPovertyMallPaymentActivity.class);
                            }
                        }
                    });
                     // Cancelling calls the same deleteOrder endpoint as deleting, and on success
                     // the row is removed from the list in the same way.
                     viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {//取消订单点击
                         @Override
                         public void onClick(View v) {
                             ConfirmDialog.showTwoButtons(context, context.getResources().getString(R.string.cancle_order), context.getResources().getString(R.string.cancle_order_language), new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     MineApi.getInstance().deleteOrder(order.get_id(), new ApiCallback() {
                                         @Override
                                         public void onSuccess(String data) {
                                             removeAt(position);
                                             ConfirmDialog.dismissDialog();
                                         }

                                         @Override
                                         public void onFailure(int errorCode, String errorMessage) {
                                             ConfirmDialog.dismissDialog();
                                         }
                                     });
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
                // Status 1: the confirm button gets the disabled background and no listener, so
                // after the reset above tapping it does nothing.
                case 1://待发货(已付款)
                    viewHolder.btn_left.setText("已付款");
                    viewHolder.btn_left.setTextColor(context.getResources().getColor(R.color.ordinary_text_black));
                    viewHolder.btn_left.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_input_frame_bg));
                    viewHolder.btn_right.setText("确认收货");
                    viewHolder.btn_right.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.btn_right.setBackground(context.getResources().getDrawable(R.drawable.shape_common_solid_disable_btn_bg));
                    break;
                // Status 2 is the only status in which receipt can be confirmed.
                case 2://待收货(可提货)(配货)
                    viewHolder.btn_left.setText("已付款");
                    viewHolder.btn_left.setTextColor(context.getResources().getColor(R.color.ordinary_text_black));
                    viewHolder.btn_left.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_input_frame_bg));
                    viewHolder.btn_right.setText("确认收货");
                    viewHolder.btn_right.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.btn_right.setBackground(context.getResources().getDrawable(R.drawable.selector_common_solid_btn));
                    viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.showTwoButtons(context, context.getResources().getString(R.string.confirm_receipt), context.getResources().getString(R.string.confirm_receipt_language), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On success the order is switched to status 3 in memory and
                                    // its row is notified. The next bind then shows the completed
                                    // label and the delete button without reloading the list.
                                    MineApi.getInstance().confirmOrder(order.get_id(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(String data) {
                                            order.setStatus(3);
                                            notifyItemChanged(position,order);
                                            ConfirmDialog.dismissDialog();
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String errorMessage) {
                                            ConfirmDialog.dismissDialog();
                                        }
                                    });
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
                // Status 3: the order is done, and the only action left is deleting it, with the
                // same confirm-then-remove flow as status -1.
                case 3://已完成（已收货）
                    viewHolder.btn_left.setText("已完成");
                    viewHolder.btn_left.setTextColor(context.getResources().getColor(R.color.ordinary_text_black));
                    viewHolder.btn_left.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_input_frame_bg));
                    viewHolder.btn_right.setText("删除订单");
                    viewHolder.btn_right.setTextColor(context.getResources().getColor(R.color.important_red));
                    viewHolder.btn_right.setBackground(context.getResources().getDrawable(R.drawable.shape_common_hollow_red_frame_bg));
                    viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.showTwoButtons(context, context.getResources().getString(R.string.del_order), context.getResources().getString(R.string.del_order_language), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MineApi.getInstance().deleteOrder(order.get_id(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(String data) {
                                            removeAt(position);
                                            ConfirmDialog.dismissDialog();
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String errorMessage) {
                                            ConfirmDialog.dismissDialog();
                                        }
                                    });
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
        }
        // The item is read again from items at tap time and passed on only when the screen has set
        // a clickListener. MyOrderActivity uses it to open the payment screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onItemClick(v,position,items.get(position));
                }
            }
        });

    }

    /**
     * Field ids must match those in MyOrderAdapter$ViewHolder$$ViewBinder, which performs the
     * lookups that ButterKnife.bind triggers.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_order_number)
        TextView tv_order_number;     //订单编号
        @Bind(R.id.tv_order_create_time)
        TextView tv_order_create_time;     //订单创建时间
        @Bind(R.id.iv_avatar)
        ImageView iv_commodity_head;    //商品头像
        @Bind(R.id.tv_commodity_title)
        TextView tv_commodity_title;  //商品标题
        @Bind(R.id.tv_poor_name)
        TextView tv_poor_name;     //贫困户名字
        @Bind(R.id.tv_help_cadres)
        TextView tv_help_cadres;   //帮扶干部
        @Bind(R.id.tv_price)
        TextView tv_commodity_price;   //商品价格
        @Bind(R.id.tv_amount)
        TextView tv_commodity_inventory;   //购买量
        @Bind(R.id.tv_receipt_time)
        TextView tv_receipt_time;  //提货时间
        @Bind(R.id.tv_total)
        TextView tv_total;  //总计
        /**
         * Both buttons are TextViews; bindItem gives them their look and listeners per order
         * status.
         */
        @Bind(R.id.btn_left)
        TextView btn_left;
        @Bind(R.id.btn_right)
        TextView btn_right;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before bindItem first touches
            // it.
            ButterKnife.bind(this,itemView);
        }

    }
}
