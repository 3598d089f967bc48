/*
 * Binds ProducesBean order records to list rows and lets each order's status decide what the user
 * can do with it. bindItem fills text from the bean and from its enterprise, family and delivery
 * parts. It then uses the status (0 to 4) to choose which buttons show: confirming production or
 * cancelling through MineApi, requesting delivery through an OnActionListener, or a read-only
 * state. Calling the purchasing unit also goes to that listener, after a ConfirmDialog. On server
 * success the adapter updates itself, either by marking the bean status 1 and refreshing the row,
 * or by removing the row.
 */
package com.ixrario.app.ui.activity.my.production.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.my.production.DeliveryBean;
import com.ixrario.app.ui.model.my.production.EnterpriseBean;
import com.ixrario.app.ui.model.my.commodity.FamilyBean;
import com.ixrario.app.ui.model.my.production.ProducesBean;
import com.ixrario.app.widget.ConfirmDialog;

import java.util.List;

/**
 * 我有产品adapter
 */
public class MyProductionAdapter extends SimpleRecyclerAdapter<ProducesBean> {
    /**
     * Receives delivery requests and phone-call requests. It stays null until setActionListener is
     * called, and the delivery button skips its call while it is null.
     */
    private OnActionListener actionListener;

    public MyProductionAdapter(Context context) {
        super(context);
    }

    public MyProductionAdapter(Context context, List<ProducesBean> items) {
        super(context, items);
    }

    /**
     * Fills one row. Each optional part (enterprise, family, delivery) gets a fallback text when
     * it is absent, so a reused holder never keeps text from an earlier order. The click handlers
     * created here capture position and bean, so they act on the order that was at this position
     * when the row was bound.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        final Viewholder viewHolder = (Viewholder) holder;
        final ProducesBean bean = items.get(position);
        final EnterpriseBean enterprise = bean.getEnterprise();
        final DeliveryBean delivery = bean.getDelivery();
        FamilyBean family = bean.getFamily();


        // With an enterprise, the call link opens a two-button confirmation showing the
        // enterprise's name and phone. The positive button passes the phone to the action listener
        // and closes the dialog; the other button only closes it.
        if (enterprise != null) {
            viewHolder.tv_commodity_acquisition_unit.setText("收购单位：" + enterprise.getName());
            viewHolder.tv_subscribe_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.showTwoButtons(context,
                            context.getResources().getString(R.string.confirm_title),
                            enterprise.getName() + "(收购单位)：" + enterprise.getTel(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    actionListener.onCallAcquisitionUnit(enterprise.getTel());
                                    ConfirmDialog.dismissDialog();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmDialog.dismissDialog();
                                }
                            });
                }
            });
        } else {
            // Without an enterprise, the label keeps only its prefix, and the call link just shows
            // a toast saying no unit phone is available.
            viewHolder.tv_commodity_acquisition_unit.setText("收购单位：");
            viewHolder.tv_subscribe_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("暂无单位电话信息");
                }
            });
        }


        // The family name fills the poor-households field. When there is no family, an empty
        // string clears any name left from an earlier binding.
        if (family != null) {
            viewHolder.tv_commodity_poor_households.setText(family.getName());
        } else {
            viewHolder.tv_commodity_poor_households.setText("");
        }

        if (delivery != null) {
            // The start and end dates are each formatted by formatDotDate and joined as "交货时间：" +
            // start + " 至 " + end, with 至 placed between the two dates.
            viewHolder.tv_commodity_delivery_time.setText("交货时间：" + DateTimeUtils.formatDotDate(delivery.getStart()) + " 至 " + DateTimeUtils.formatDotDate(delivery.getEnd()));
        } else {
            viewHolder.tv_commodity_delivery_time.setText("交货时间：");
        }

        if (bean != null) {
            // Price and deposit are both shown per unit; for example, price 12.5 and unit kg give
            // "¥12.5/kg". The count becomes text by concatenation with an empty string, so 3 shows
            // as "3".
            viewHolder.iv_price.setText("¥" + bean.getPrice() + "/" + bean.getUnit());
            viewHolder.tv_earnest.setText("¥" + bean.getDeposit() + "/" + bean.getUnit());
            viewHolder.tv_my_output.setText(bean.getCount() + "");

            // Shows the cover through ImageLoader2, handing it R.mipmap.ic_default and the "/x400"
            // option.
            ImageLoader2.load(context, viewHolder.iv_commodity_head, bean.getCover(),
                    R.mipmap.ic_default, "/x400", null);

            viewHolder.tv_commondity_title.setText(bean.getName());
            viewHolder.tv_order_number.setText("订单编号：" + bean.getSn());
        } else {
            viewHolder.tv_order_number.setText("订单编号：");
        }

        // A tap on this block forwards the view, the position and the item currently at that
        // position to the base adapter's item click listener, if one is set. The item is read with
        // items.get(position) at tap time, not taken from the bean captured at bind time.
        viewHolder.rl_withdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, items.get(position));
                }
            }
        });

        // The status picks the row's action state. Status 0 allows confirm or cancel; 1 allows a
        // delivery request; 2 shows totals with a waiting label; 3 and 4 show totals with a
        // completed label. Every case sets the visibility of both ll_volume and
        // btn_confirm_production. A status outside 0 to 4 matches no case and leaves these views
        // as an earlier binding left them.
        switch (bean.getStatus()){
            case 0:
                viewHolder.ll_volume.setVisibility(View.GONE);
                viewHolder.btn_confirm_production.setVisibility(View.VISIBLE);
                viewHolder.btn_confirm_production.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.showTwoButtons(context,
                                context.getResources().getString(R.string.confirm_production),
                                context.getResources().getString(R.string.confirm_production_language),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The API call runs only when the bean has an id. With an
                                        // empty id, tapping confirm does nothing and the dialog
                                        // stays open.
                                        if (!TextUtils.isEmpty(bean.get_id())){
                                            MineApi.getInstance().confirmProduce(bean.get_id(),new ApiCallback() {
                                                @Override
                                                public void onSuccess(String data) {
                                                    // On success the bean moves to status 1 in place,
                                                    // and the row is rebound with the bean as payload.
                                                    // The next bind therefore takes case 1 and shows the
                                                    // delivery button. The dialog is dismissed only on
                                                    // this success path.
                                                    bean.setStatus(1);
                                                    notifyItemChanged(position,bean);
                                                    ConfirmDialog.dismissDialog();
                                                }
                                            });
                                        }

                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ConfirmDialog.dismissDialog();
                                    }
                                });
                    }

                });
                // In status 0 the second button means cancelling the order, styled in red.
                viewHolder.btn_back_order.setText("退单");
                viewHolder.btn_back_order.setTextColor(context.getResources().getColor(R.color.important_red));
                viewHolder.btn_back_order.setBackgroundResource(R.drawable.shape_common_hollow_red_frame_bg);
                viewHolder.btn_back_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.showTwoButtons(context,
                                context.getResources().getString(R.string.back_order),
                                context.getResources().getString(R.string.back_order_language),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(bean.get_id())){
                                            MineApi.getInstance().cancelProduce(bean.get_id(),new ApiCallback() {
                                                @Override
                                                public void onSuccess(String data) {
                                                    // A successful cancel removes the row at the
                                                    // position captured when it was bound, then closes
                                                    // the dialog.
                                                    removeAt(position);
                                                    ConfirmDialog.dismissDialog();
                                                }
                                            });
                                        }
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ConfirmDialog.dismissDialog();
                                    }
                                });

                    }
                });
                break;
            // Status 1 hides the confirm button and turns the second button into a delivery
            // request. That button hands the position and bean to the action listener, leaving the
            // request itself to the listener.
            case 1:
                viewHolder.ll_volume.setVisibility(View.GONE);
                viewHolder.btn_confirm_production.setVisibility(View.GONE);
                viewHolder.btn_back_order.setText("申请交货");
                viewHolder.btn_back_order.setTextColor(context.getResources().getColor(R.color.important_red));
                viewHolder.btn_back_order.setBackgroundResource(R.drawable.shape_common_hollow_red_frame_bg);
                viewHolder.btn_back_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null)
                            actionListener.onDeliveryRequested(position, bean);
                    }
                });
                break;
            case 2:
                // Status 2 shows the delivered count and the balance payment, so a balance of 80
                // shows as "¥80". The label is styled black as a waiting state.
                viewHolder.ll_volume.setVisibility(View.VISIBLE);
                viewHolder.tv_deliveries_customers.setText(bean.getDeli_count() + "");
                viewHolder.tv_sum_money.setText("¥" + bean.getBalance_payment());
                viewHolder.btn_confirm_production.setVisibility(View.GONE);
                viewHolder.btn_back_order.setText("交货确认中");
                viewHolder.btn_back_order.setTextColor(context.getResources().getColor(R.color.ordinary_text_black));
                viewHolder.btn_back_order.setBackgroundResource(R.drawable.shape_common_hollow_black_frame_bg);
                // setClickable(false) turns off taps here. setOnClickListener makes a view
                // clickable again, so cases 0 and 1 restore clicks when this holder is rebound
                // with one of those statuses.
                viewHolder.btn_back_order.setClickable(false);
                break;

            // Statuses 3 and 4 share one finished display. It differs from status 2 only in the
            // label text and its green colour.
            case 3:
            case 4:
                viewHolder.ll_volume.setVisibility(View.VISIBLE);
                viewHolder.tv_deliveries_customers.setText(bean.getDeli_count() + "");
                viewHolder.tv_sum_money.setText("¥" + bean.getBalance_payment());
                viewHolder.btn_confirm_production.setVisibility(View.GONE);
                viewHolder.btn_back_order.setText("交货完成");
                viewHolder.btn_back_order.setTextColor(context.getResources().getColor(R.color.green));
                viewHolder.btn_back_order.setBackgroundResource(R.drawable.shape_common_hollow_black_frame_bg);
                viewHolder.btn_back_order.setClickable(false);
                break;
        }
    }

    /**
     * Each row uses item_my_production, inflated without being attached so that the list itself
     * adds it to the parent.
     */
    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_my_production, parent, false);
    }

    /**
     * Wraps the inflated row in a Viewholder, whose constructor binds its fields.
     */
    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new Viewholder(view);
    }

    //动作回调
    public void setActionListener(OnActionListener actionListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.actionListener = actionListener;
    }

    /**
     * Actions the adapter hands back to its host instead of doing them itself. onDeliveryRequested
     * receives the row index and order for a status-1 order. onCallAcquisitionUnit receives the
     * enterprise phone after the user confirms.
     */
    public interface OnActionListener {
        /**
         * 申请交货
         */
        void onDeliveryRequested(int index, ProducesBean bean);

        /**
         * 致电收购单位
         */
        void onCallAcquisitionUnit(String phoneNum);
    }


    public class Viewholder extends BaseViewHolder {
        @Bind(R.id.tv_order_number)
        TextView tv_order_number;
        @Bind(R.id.iv_avatar)
        ImageView iv_commodity_head;
        @Bind(R.id.tv_commondity_title)
        TextView tv_commondity_title;
        @Bind(R.id.tv_commodity_acquisition_unit)
        TextView tv_commodity_acquisition_unit;
        @Bind(R.id.tv_commodity_delivery_time)
        TextView tv_commodity_delivery_time;
        /**
         * A TextView despite its iv prefix; it shows the unit price.
         */
        @Bind(R.id.iv_price)
        TextView iv_price;
        @Bind(R.id.tv_earnest)
        TextView tv_earnest;
        @Bind(R.id.tv_commodity_poor_households)
        TextView tv_commodity_poor_households;
        @Bind(R.id.tv_my_output)
        TextView tv_my_output;
        @Bind(R.id.rl_withdrawals)
        RelativeLayout rl_withdrawals;
        @Bind(R.id.btn_confirm_production)
        TextView btn_confirm_production;
        @Bind(R.id.tv_subscribe_call)
        TextView tv_subscribe_call;
        @Bind(R.id.btn_back_order)
        TextView btn_back_order;
        @Bind(R.id.ll_volume)
        LinearLayout ll_volume;
        @Bind(R.id.tv_deliveries_customers)
        TextView tv_deliveries_customers;
        @Bind(R.id.tv_sum_money)
        TextView tv_sum_money;

        public Viewholder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView. This must run before bindItem reads any field.
            ButterKnife.bind(this, itemView);
        }
    }

}
