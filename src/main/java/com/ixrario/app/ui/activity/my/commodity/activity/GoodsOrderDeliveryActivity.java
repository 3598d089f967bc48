/*
 * Records how much of one order was actually delivered and submits that figure. initData reads the
 * order and the goods item from the intent and fills the read-only fields from them. It also
 * attaches a watcher that recalculates the actual amount on every edit as the order's unit price
 * times the typed quantity. Submitting sends the trimmed quantity text together with the goods and
 * order ids. On success it hands RESULT_OK back to the caller and closes the screen.
 */
package com.ixrario.app.ui.activity.my.commodity.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.my.commodity.OrdersBean;
import com.ixrario.app.ui.model.my.commodity.SubscribeUserBean;
import com.ixrario.app.ui.model.poor.PoorBean;

import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * description：商品订单发货
 */

public class GoodsOrderDeliveryActivity extends BaseRedNavActivity {

    /**
     * Both keys must be exactly the strings SubscribeListActivity uses when it puts these extras
     * into the bundle.
     */
    private static final String goodsBeanKey = "GOODSBEAN_KEY";
    private static final String ordersBeanKey = "ORDERS_BEAN_KEY";
    @Bind(R.id.tv_subscribe_order_num)
    TextView tv_subscribe_order_num;
    @Bind(R.id.tv_subscribe_title)
    TextView tv_subscribe_title;
    @Bind(R.id.tv_production_name)
    TextView tv_production_name;
    @Bind(R.id.tv_unit_Price)
    TextView tv_unit_Price;
    @Bind(R.id.tv_consumer_name)
    TextView tv_consumer_name;
    @Bind(R.id.tv_subscribe_buy_num)
    TextView tv_subscribe_buy_num;
    @Bind(R.id.tv_total_purchase_amount)
    TextView tv_total_purchase_amount;
    @Bind(R.id.tv_consumer_phone)
    TextView tv_consumer_phone;
    @Bind(R.id.tv_consumer_address)
    TextView tv_consumer_address;
    @Bind(R.id.et_actual_delivery_quantity)
    EditText et_actual_delivery_quantity;
    @Bind(R.id.tv_actual_amount)
    TextView tv_actual_amount;
    @Bind(R.id.tv_help_withd_nal_hint)
    TextView tv_help_withd_nal_hint;
    @Bind(R.id.btn_submit_application)
    TextView btn_submit_application;
    /**
     * Set in initData and read later by the text watcher and by onClick, which both use its price
     * and id.
     */
    private OrdersBean order;
    /**
     * Holds the latest formatted amount, the same text shown after the ¥ sign.
     */
    private String actualAmountText;
    private GoodsBean goodsBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goods_order_delivery;
    }

    @Override
    public void initViews() {
        setNavStyle(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.my_goods_order_delivery));
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) mContext);
            }
        });
        //设置开头5个字的颜色为红色
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_help_withd_nal_hint.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.important_red));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from turning red
        // as well.
        builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_help_withd_nal_hint.setText(builder);
    }

    @Override
    public void initData() {
        order = (OrdersBean) getIntent().getSerializableExtra(ordersBeanKey);
        goodsBean = (GoodsBean) getIntent().getSerializableExtra(goodsBeanKey);
        // The order fields are filled only when both the order and its user are present. Otherwise
        // those views keep their text from the layout.
        if (order != null) {
            SubscribeUserBean user = order.getUser();
            if (user != null) {
                tv_subscribe_order_num.setText(order.getSn());
                tv_consumer_name.setText(user.getName());
                tv_subscribe_buy_num.setText(order.getNums() + "");
                // The total is quantity times price before formatting. For example, 3 × 12.5 gives
                // 37.5.
                tv_total_purchase_amount.setText("¥" + FormatUtils.formatDecimal(order.getNums() * order.getPrice()));
                tv_consumer_phone.setText(user.getPhone());
                tv_consumer_address.setText(user.getAddress());
            }
        }
        if (goodsBean != null) {
            tv_subscribe_title.setText(goodsBean.getName());
            PoorBean family = goodsBean.getFamily();
            if (family != null) {
                tv_production_name.setText(family.getName());
            }
            // The unit price shown is the order's price, not the goods item's own price, followed
            // by a slash and the goods unit.
            tv_unit_Price.setText("¥" + FormatUtils.formatDecimal(order.getPrice()) + "/" + goodsBean.getUnit());

        }
        et_actual_delivery_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the amount always tracks what is currently in the box.
                String trim = editable.toString().trim();
                // An empty box counts as zero, so clearing it shows ¥0 instead of failing. Text
                // that does not parse as a double, such as "." or "-", also counts as zero.
                if (trim == null || trim.equals("")) {
                    trim = "0";
                }
                Double actualQuantity;
                try {
                    // Double.valueOf also accepts forms such as "2.5" or "1e2", the latter read as
                    // 100.
                    actualQuantity = Double.valueOf(trim);
                } catch (NumberFormatException e) {
                    actualQuantity = 0d;
                }
                updateActualAmount(actualQuantity);
            }
        });
    }

    /**
     * 更新计算实际交货的合计
     */
    private void updateActualAmount(Double actualDeliveryNumber) {
        //计算实际交货合计
        double actualDeliveryAmount = order.getPrice() * actualDeliveryNumber;
        // getNumberInstance follows the device locale. Grouping separators therefore appear, so
        // 1250.5 shows as "1,250.5" under an English locale.
        NumberFormat number = NumberFormat.getNumberInstance();
        number.setMaximumFractionDigits(2);
        // UP rounds away from zero at the second decimal. For example, 12.5 × 0.333 = 4.1625 shows
        // as "4.17".
        number.setRoundingMode(RoundingMode.UP);
        actualAmountText = number.format(actualDeliveryAmount);
        tv_actual_amount.setText("¥" + actualAmountText);
    }

    @OnClick(R.id.btn_submit_application)
    public void onClick() {
        //发货
        String trim = et_actual_delivery_quantity.getText().toString().trim();
        // Only an empty box is rejected. Any other text is sent unparsed, exactly as typed.
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(mContext, "输入商品实际交货量", Toast.LENGTH_SHORT).show();
        } else {
            // The goods id comes from goodsBean and the order id from order, both read from the
            // intent in initData.
            MineApi.getInstance().deliverGoodsOrder(goodsBean.get_id(), order.get_id(), trim, new ApiCallback() {
                @Override
                public void onSuccess(String res) {
                    // The Intent is empty but not null. SubscribeListActivity ignores results
                    // whose data is null, so this object is what lets the list refresh.
                    Intent i = new Intent();
                    setResult(RESULT_OK, i);
                    ActivityStack.getInstance().finish2((Activity) mContext);
                }
            });
        }
    }
}
