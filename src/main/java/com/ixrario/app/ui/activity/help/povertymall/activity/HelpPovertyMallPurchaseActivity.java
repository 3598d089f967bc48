/*
 * Shows one goods item passed in by its launcher, lets the user choose a quantity and fill in
 * contact details, and submits a purchase order. initData reads the item from the intent and hands
 * it to bindGoods, which fills the header views, hooks up the quantity control and computes the
 * starting total. The quantity listener keeps purchaseCount and totalPrice in step, and
 * singleClick later reads purchaseCount and the stored goods when it calls buyGoods. When the
 * reply carries an order id, the screen returns RESULT_OK with the order id and quantity, then
 * closes.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.libs.widget.AmountView;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.help.povertymall.OrderBean;
import com.ixrario.app.ui.model.poor.PoorBean;
import com.ixrario.app.widget.LoadingDialog;

/**
 * 精准扶贫商城商品购买
 */
public class HelpPovertyMallPurchaseActivity extends BaseRedNavActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the launcher must put a Serializable GoodsBean; initData reads
     * it back with the same key.
     */
    public static final String EXTRA_PURCHASE = "purchase";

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
    @Bind(R.id.layout_help_mall_purchase)
    AmountView layoutHelpMallPurchase;
    @Bind(R.id.edt_layout_help_mall_purchase_buyname)
    EditText edtLayoutHelpMallPurchaseBuyname;
    @Bind(R.id.edt_layout_help_mall_purchase_call)
    EditText edtLayoutHelpMallPurchaseCall;
    @Bind(R.id.edt_layout_help_mall_purchase_address)
    EditText edtLayoutHelpMallPurchaseAddress;
    @Bind(R.id.tv_goods_purchase_total)
    TextView tvHelpGoodsPurchaseTotal;
    @Bind(R.id.tv_help_goods_purchase_place_order)
    TextView tvHelpGoodsPurchasePlaceOrder;
    @Bind(R.id.tv_help_goods_purchase_hint)
    TextView tvHelpGoodsPurchaseHint;

    /**
     * Starts at 1 so the first total shown equals one unit price; the amount listener overwrites
     * it, and singleClick sends whatever value it holds.
     */
    private int purchaseCount = 1;
    private double totalPrice = 0.0f;
    /**
     * Kept from initData so that singleClick can send the goods id.
     */
    private GoodsBean goods;

    @Override
    public void setupNavBar() {
        setNavLeftStyle(View.VISIBLE);
        setNavTitle("商品购买");
        setNavLeftClick(View.VISIBLE, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                HelpPovertyMallPurchaseActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_poverty_mall_purchase;
    }

    @Override
    public void initData() {
        // If the extra is absent this yields null, and bindGoods then leaves every view at its
        // layout default.
        goods = (GoodsBean) getIntent().getSerializableExtra(EXTRA_PURCHASE);

        UiUtils.focusView(ivHelpGoodsPurchaseCover);

        // 绑定商品数据
        bindGoods(goods);
    }

    @Override
    public void initListeners() {

    }

    /**
     * 绑定商品数据
     *
     * @param goodsBean 商品数据
     */
    private void bindGoods(final GoodsBean goodsBean) {
        if (goodsBean != null) {
            // 商品封面
            ImageLoader2.load(context, ivHelpGoodsPurchaseCover
                    , goodsBean.getCover()
                    , R.mipmap.ic_user_placeholder
                    , "/wh400", null);
            // 商品名称
            tvHelpGoodsPurchaseTitle.setText(goodsBean.getName());
            // 贫困户 帮扶干部 信息绑定
            PoorBean family = goodsBean.getFamily();
            // Without family data, both name lines keep their layout text.
            if (family != null) {
                tvHelpGoodsPurchasePoorName.setText("贫困户：" + family.getName());
                tvHelpGoodsPurchaseBuyname.setText("帮扶干部：" + family.getHelp_name());
            }
            // 商品单价 ￥xx.xx/单位
            final String priceText = "￥" + FormatUtils.formatDecimal(goodsBean.getPrice())
                    + "/" + goodsBean.getUnit();
            tvHelpGoodsPurchaseUnitPrice.setText(priceText);
            // 商品库存 剩余库存：{amount}
            tvHelpGoodsPurchaseBuycount.setText("剩余库存：" + goodsBean.getAmount());
            // 收货时间
            final GoodsBean.DeliveryBean delivery = goodsBean.getDelivery();
            if (delivery != null) {
                // Only ready values 0 and 1 set the delivery line: 0 shows the start and end dates
                // as a range, 1 shows an in-stock message, and any other value leaves the view
                // unchanged.
                switch (delivery.getReady()) {
                    case 0:
                        tvHelpGoodsPurchaseTime.setText("收货时间：" +
                                DateTimeUtils.formatDotDate(delivery.getStart()) + " 至 " +
                                DateTimeUtils.formatDotDate(delivery.getEnd()));
                        break;
                    case 1:
                        tvHelpGoodsPurchaseTime.setText("收货时间：有现货，可随时提货");
                        break;
                }
            }
            // 最大购买数量
            layoutHelpMallPurchase.setGoods_storage(goodsBean.getAmount());
            // 购买数量更改监听
            layoutHelpMallPurchase.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // Each change recomputes the total as count times unit price: choosing 3 at a
                    // price of 12.5 gives 37.5, which is then formatted into the total view.
                    purchaseCount = amount;
                    // 计算总价格
                    totalPrice = purchaseCount * goodsBean.getPrice();

                    // 设置总价格
                    tvHelpGoodsPurchaseTotal.setText(FormatUtils.formatDecimal(totalPrice));
                }
            });
            // 提示文字前五个字标红
            SpannableStringBuilder builder = new SpannableStringBuilder(tvHelpGoodsPurchaseHint.getText().toString());
            // Colors characters 0 through 4 of the hint, so the hint text must have at least five
            // characters, because setSpan throws when the end index passes the text length.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.important_red)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHelpGoodsPurchaseHint.setText(builder);

            // 默认价格
            totalPrice = purchaseCount * goodsBean.getPrice();
            tvHelpGoodsPurchaseTotal.setText(FormatUtils.formatDecimal(totalPrice));
        }
    }

    @Override
    @OnClick(R.id.tv_help_goods_purchase_place_order)
    public void singleClick(View view) {
        // Fields are checked in the order name, phone, address. The first one that is empty after
        // trimming shows its prompt and returns, so whitespace alone counts as empty and nothing
        // is submitted.
        String buyerName = edtLayoutHelpMallPurchaseBuyname.getText().toString().trim();
        if (TextUtils.isEmpty(buyerName)) {
            UiUtils.showToastSafely("输入联系人");
            return;
        }
        String tel = edtLayoutHelpMallPurchaseCall.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            UiUtils.showToastSafely("输入联系电话");
            return;
        }
        String address = edtLayoutHelpMallPurchaseAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            UiUtils.showToastSafely("联系地址");
            return;
        }

        // 加载对话框显示
        LoadingDialog.showLoadingWithMessage(context, "提交订单中...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // Sends the goods id with the current purchaseCount and the three trimmed inputs; the
        // result arrives in one of the two callbacks, and each of them dismisses the loading
        // dialog first.
        RegionApi.getInstance().buyGoods(goods.get_id()
                , purchaseCount, buyerName, tel, address
                , new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialog.dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            OrderBean order = parseObject(
                                    jsonObject.getString("order")
                                    , OrderBean.class);
                            // Only a reply whose order object has an id closes the screen; any
                            // other successful reply leaves the form open with no message.
                            if (order != null && order.get_id() != null) {
                                Intent i = new Intent();
                                // The caller receives the new order id and the quantity bought as
                                // result extras under these keys.
                                i.putExtra("order_id", order.get_id());
                                i.putExtra("goods_count",purchaseCount);
                                setResult(RESULT_OK, i);

                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failure closes the dialog and shows the error, so the form keeps its
                        // input for another attempt.
                        LoadingDialog.dismissLoading();
                        UiUtils.showToastSafely(TextUtils.isEmpty(message) ? "提交订单失败" : message);
                    }
                });
    }
}
