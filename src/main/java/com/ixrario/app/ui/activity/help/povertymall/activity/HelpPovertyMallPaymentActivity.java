/*
 * Loads one order by the id passed in the launching intent and shows it for payment. It shows the
 * goods, unit price, total, delivery window, order number, timestamps, payment type and receiver.
 * The order status then sets the bottom button's text, which panel is visible and whether the
 * payment hint shows. parseIntent stores purchaseId for loadOrder. The server reply flows through
 * showOrder, which records orderStatus. singleClick reads orderStatus and writes paymentType when
 * the user taps a payment row.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.EnterpriseBean;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.help.povertymall.OrderBean;
import com.ixrario.app.ui.model.poor.PoorBean;
import com.ixrario.app.widget.LoadingDialog;

/**
 * 帮扶商城 购买 支付
 */
public class HelpPovertyMallPaymentActivity extends BaseRedNavActivity implements View.OnClickListener {

    /**
     * The intent extra key whose string value is the order id that gets fetched.
     */
    public static final String EXTRA_PURCHASE = "purchase";

    /**
     * The view fields are filled in by the generated binder. They stay null until binding has run.
     */
    @Bind(R.id.tv_goods_purchase_total)
    TextView tvHelpGoodsPurchaseTotal;
    @Bind(R.id.tv_help_goods_purchase_place_order)
    TextView tvHelpGoodsPurchasePlaceOrder;
    @Bind(R.id.iv_goods_cover)
    ImageView ivHelpGoodsPurchaseCover;
    @Bind(R.id.tv_help_goods_purchase_title)
    TextView tvHelpGoodsPurchaseTitle;
    @Bind(R.id.tv_help_goods_purchase_poor_name)
    TextView tvHelpGoodsPurchasePoorName;
    @Bind(R.id.tv_help_goods_purchase_buyname)
    TextView tvHelpGoodsPurchaseBuyname;
    @Bind(R.id.tv_help_goods_purchase_unit_price)
    TextView tvHelpGoodsPurchaseUnitPrice;
    @Bind(R.id.tv_help_goods_purchase_buycount)
    TextView tvHelpGoodsPurchaseBuycount;
    @Bind(R.id.tv_help_goods_purchase_time)
    TextView tvHelpGoodsPurchaseTime;
    @Bind(R.id.tv_help_mall_payment_order_number)
    TextView tvHelpMallPaymentOrderNumber;
    @Bind(R.id.tv_help_mall_payment_timed)
    TextView tvHelpMallPaymentTimed;
    @Bind(R.id.tv_help_mall_payment_count)
    TextView tvHelpMallPaymentCount;
    @Bind(R.id.tv_help_mall_payment_buyname)
    TextView tvHelpMallPaymentBuyname;
    @Bind(R.id.tv_help_mall_payment_call)
    TextView tvHelpMallPaymentCall;
    @Bind(R.id.tv_help_mall_payment_location)
    TextView tvHelpMallPaymentLocation;
    @Bind(R.id.iv_help_goods_payment_wechat)
    ImageView ivHelpGoodsPaymentWechat;
    @Bind(R.id.rl_help_goods_payment_wechat)
    RelativeLayout rlHelpGoodsPaymentWechat;
    @Bind(R.id.rl_help_goods_payment_alipay)
    RelativeLayout rlHelpGoodsPaymentAlipay;
    @Bind(R.id.tv_help_goods_payment_hint)
    TextView tvHelpGoodsPaymentHint;
    @Bind(R.id.iv_help_goods_payment_alipay)
    ImageView ivHelpGoodsPaymentAlipay;
    @Bind(R.id.rl_payment)
    RelativeLayout rlPayment;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.ll_payment_state)
    LinearLayout llPaymentState;

    /**
     * This is null when the intent lacks the extra, and in that case loadOrder does nothing.
     */
    private String purchaseId;
    /**
     * Holds the quantity times the unit price of the last order shown, for example 3 × 12.5 =
     * 37.5.
     */
    private double totalPrice;
    /**
     * 0 means WeChat and 1 means Alipay. It is set only by tapping one of the two payment rows.
     */
    private int paymentType = -1;  //未选支付方式
    /**
     * Holds the status of the last order shown. Until an order arrives it stays at its default of
     * 0, the same value a pending order has.
     */
    private int orderStatus;

    @Override
    public void setupNavBar() {
        setNavBarStyle(View.VISIBLE);
        setNavTitle("确认订单");
        // The left nav button closes the screen without any other action.
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_poverty_mall_payment;
    }

    @Override
    public void parseIntent() {
        // getStringExtra returns null when the extra is absent.
        purchaseId = getIntent().getStringExtra(EXTRA_PURCHASE);
    }

    @Override
    public void loadOrder() {
        if(purchaseId == null) return;
        // The loading dialog opened here is closed in the callback's onFinish.
        LoadingDialog.showLoading(context, null);
        MineApi.getInstance().getOrder(purchaseId, new ApiCallback() {
            @Override
            public void onFinish() {
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(String response) {
                // A null parse result leaves the screen as the layout defined it. Otherwise the
                // "order" field is turned into an OrderBean.
                JSONObject res = JSON.parseObject(response);
                if (res != null) {
                    OrderBean order = parseBean(res.getString("order"), OrderBean.class);
                    showOrder(order);
                }
            }
        });
    }

    /**
     * A null order changes nothing. Each nested object that is null (goods, delivery, times,
     * receiver) skips only its own section, and those views keep whatever text they had.
     */
    private void showOrder(OrderBean order){
        if(order !=null){

            GoodsBean goods = order.getGoods();
            if (goods != null) {

                ImageLoader2.load(context, ivHelpGoodsPurchaseCover, goods.getCover(), R.mipmap.ic_default, "/wh400", null);

                // title
                tvHelpGoodsPurchaseTitle.setText(goods.getName());

                // poor & enterprise
                switch (goods.getType()) {
                    // Type 0 shows the family and its helper and makes the helper line visible,
                    // which undoes an earlier hide by type 1. Type 1 hides that line and shows the
                    // enterprise. Any other type leaves both views unchanged.
                    case 0:
                        PoorBean family = goods.getFamily();
                        if (family != null) {
                            tvHelpGoodsPurchasePoorName.setText("贫困户：" + family.getName());
                            tvHelpGoodsPurchaseBuyname.setText("帮扶干部：" + family.getHelp_name());
                            tvHelpGoodsPurchaseBuyname.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        tvHelpGoodsPurchaseBuyname.setVisibility(View.GONE);
                        EnterpriseBean enterprise = goods.getEnterprise();
                        if (enterprise != null) {
                            tvHelpGoodsPurchasePoorName.setText("认销单位：" + enterprise.getName());
                        }
                        break;
                }

                // amount
                tvHelpGoodsPurchaseBuycount.setText("剩余库存：" + goods.getAmount());
            }

            // price
            String priceText = "￥" + FormatUtils.formatDecimal(order.getPrice()) + "/" + order.getUnit();
            // For example, a price of 12.5 and a unit of 斤 produce ￥, then FormatUtils' rendering
            // of 12.5, then /斤.
            tvHelpGoodsPurchaseUnitPrice.setText(priceText);

            // total
            totalPrice = order.getNums() * order.getPrice();
            // The total is computed in double arithmetic from nums and price, and is shown without
            // the currency sign.
            tvHelpGoodsPurchaseTotal.setText(FormatUtils.formatDecimal(totalPrice));

            // delivery
            OrderBean.DeliveryBean deliveryBean = order.getDelivery();
            if(deliveryBean != null){

                // A ready value of 0 shows the start and end dates of the delivery window. A value
                // of 1 shows in-stock text. Any other value leaves the time line unchanged.
                switch (deliveryBean.getReady()) {
                    case 0: //预购
                        tvHelpGoodsPurchaseTime.setText("收货时间：" + DateTimeUtils.formatDotDate(deliveryBean.getStart())
                                + " 至 " + DateTimeUtils.formatDotDate(deliveryBean.getEnd()));
                        break;
                    case 1:
                        tvHelpGoodsPurchaseTime.setText("收货时间：有现货，可随时提货");
                        break;
                }


            }


            /*
            * 支付方式
            * */
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvHelpGoodsPaymentHint.getText().toString());
            // The span is rebuilt from the hint's plain text, so showing an order twice does not
            // stack colours. Colouring characters 0 to 5 requires the hint to be at least five
            // characters long, or setSpan throws.
            ForegroundColorSpan errorSpan = new ForegroundColorSpan(getResources().getColor(R.color.important_red));
            spannableStringBuilder.setSpan(errorSpan,0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHelpGoodsPaymentHint.setText(spannableStringBuilder);

            // order number
            tvHelpMallPaymentOrderNumber.setText(order.getSn());

            /*
            timed
            payed
             */
            OrderBean.TimesBean timesBean = order.getTimes();
            if(timesBean != null){

                // timed
                tvHelpMallPaymentTimed.setText(DateTimeUtils.formatDotDateTime(timesBean.getTimed()));

                // PayType
                switch (timesBean.getPayed()){
                    // A payed value of 0 is shown as WeChat and 1 as Alipay. Any other value
                    // leaves tvPayType as it was.
                    case 0:
                        tvPayType.setText("微信支付");
                        break;
                    case 1:
                        tvPayType.setText("支付宝支付");
                        break;
                }

                //PayTime
                tvPayTime.setText(DateTimeUtils.formatDotDateTime(timesBean.getLasted()));
            }

            /*
                收货信息
             */
            // 收货人姓名   电话   地址
            OrderBean.ReceiverBean receiver = order.getReceiver();
            // Name, phone and address all come from the same receiver object and are written only
            // when it is present.
            if(receiver != null){
                tvHelpMallPaymentBuyname.setText(receiver.getName());
                tvHelpMallPaymentCall.setText(receiver.getPhone());
                tvHelpMallPaymentLocation.setText(receiver.getAddress());
            }

            /*
            订单状态
            * */
            orderStatus = order.getStatus();
            switch (orderStatus) {
                // Statuses -1 and 0 keep the channel picker and hint visible, and 1 to 3 swap in
                // the paid-state panel. Every status passes buyable false, so the button stays
                // grey until a channel is picked for a pending order. Unknown statuses change nothing.
                case -1: // 订单已失效
                    updatePaymentState("订单已失效", false, false, true);
                    break;
                case 0: // 待支付
                    updatePaymentState("立即支付", false, false, true);
                    break;
                case 1:
                    updatePaymentState("已支付", true, false, false);
                    break;
                case 2:
                    updatePaymentState("待确认收货", true, false, false);
                    break;
                case 3:
                    updatePaymentState("已完成", true, false, false);
                    break;
            }
        }
    }

    /**
     * Sets the button label. stateOn picks exactly one of the two panels: paid-state details when
     * true, the channel picker when false. hint toggles the payment hint, and buyable goes
     * straight to setPlaceOrderEnabled.
     */
    private void updatePaymentState(String text, boolean stateOn, boolean buyable, boolean hint) {
        // 当前状态文字 & 是否可点击
        tvHelpGoodsPurchasePlaceOrder.setText(text);

        if (stateOn) { //支付状态显示操作
            rlPayment.setVisibility(View.GONE);
            llPaymentState.setVisibility(View.VISIBLE);
        }else{
            llPaymentState.setVisibility(View.GONE);
            rlPayment.setVisibility(View.VISIBLE);
        }

        // 是否显示提示信息
        if (hint) {
            tvHelpGoodsPaymentHint.setVisibility(View.VISIBLE);
        } else {
            tvHelpGoodsPaymentHint.setVisibility(View.GONE);
        }

        setPlaceOrderEnabled(buyable);
    }

    /**
     * The clickable flag and the red or grey background always change together, so the colour
     * shows whether a tap will reach singleClick.
     */
    private void setPlaceOrderEnabled(boolean enabled) {
        if (enabled) {
            tvHelpGoodsPurchasePlaceOrder.setClickable(true);
            tvHelpGoodsPurchasePlaceOrder.setBackgroundResource(R.color.important_red);
        } else {
            // The click listener attached during binding stays in place. Android's
            // setOnClickListener turns clickable back on, so calling it again later would undo
            // this.
            tvHelpGoodsPurchasePlaceOrder.setClickable(false);
            tvHelpGoodsPurchasePlaceOrder.setBackgroundResource(R.color.gray_darkest);
        }
    }

    /*
               立即支付 & 选择支付方式
         */
    @Override
    @OnClick({R.id.tv_help_goods_purchase_place_order, R.id.rl_help_goods_payment_wechat, R.id.rl_help_goods_payment_alipay})
    public void singleClick(View view) {
        // A single handler serves all three bound views, and it tells them apart by view id.
        switch (view.getId()) {

            case R.id.tv_help_goods_purchase_place_order:

                Log.d("HelpPovertyMallPaymentA","onclik");

                // The value -1, meaning no channel picked, matches neither case.
                switch (paymentType) {

                case 0: //微信支付

                    break;
                case 1: //支付宝支付

                    break;
                }


            break;
            case R.id.rl_help_goods_payment_wechat: //微信支付
                // Picking a row marks it with the red stroke and check icon and resets the other
                // row, so only one channel appears chosen. For a pending order the button stays enabled from then on.
                paymentType = 0;
                rlHelpGoodsPaymentWechat.setBackgroundResource(R.drawable.shape_comment_red_stroke_bg);
                ivHelpGoodsPaymentWechat.setVisibility(View.VISIBLE);

                rlHelpGoodsPaymentAlipay.setBackgroundResource(R.drawable.shape_comment_gray_stroke_bg);
                ivHelpGoodsPaymentAlipay.setVisibility(View.GONE);
                // The comparison is made at tap time, so for expired or paid orders the button
                // stays grey even after a channel is picked.
                setPlaceOrderEnabled(orderStatus == 0);
                break;
            // This mirrors the WeChat branch with the roles swapped: Alipay gets the red stroke
            // and check icon, and WeChat is reset to grey.
            case R.id.rl_help_goods_payment_alipay: //支付宝支付
                paymentType = 1;
                rlHelpGoodsPaymentWechat.setBackgroundResource(R.drawable.shape_comment_gray_stroke_bg);
                ivHelpGoodsPaymentWechat.setVisibility(View.GONE);

                rlHelpGoodsPaymentAlipay.setBackgroundResource(R.drawable.shape_comment_red_stroke_bg);
                ivHelpGoodsPaymentAlipay.setVisibility(View.VISIBLE);
                setPlaceOrderEnabled(orderStatus == 0);
                break;
        }
    }

}
