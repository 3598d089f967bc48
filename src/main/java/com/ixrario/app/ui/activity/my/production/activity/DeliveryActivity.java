/*
 * Lets the user apply for delivery of one production order. initNav reads the order from the
 * intent extra stored under "DELIVERY_KEY", and initView relies on it to fill the order, buyer,
 * price and deposit views. updateDepositSum then shows the deposit times the ordered count. On
 * confirm, onClick checks both inputs and sends them with the order id through MineApi. On success
 * it returns RESULT_OK to the caller and closes the screen.
 */
package com.ixrario.app.ui.activity.my.production.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.my.production.EnterpriseBean;
import com.ixrario.app.ui.model.my.commodity.FamilyBean;
import com.ixrario.app.ui.model.my.production.ProducesBean;

import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * 生产订单-申请交货
 */

public class DeliveryActivity extends BaseRedNavActivity {

    /**
     * Must equal the key MyProductionActivity uses when it puts the order into the launch bundle,
     * or produce stays null.
     */
    private static final String DELIVERY_EXTRA_KEY = "DELIVERY_KEY";

    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_project_name)
    TextView tv_project_name;
    @Bind(R.id.tv_unit_name)
    TextView tv_unit_name;
    @Bind(R.id.tv_unit_tel)
    TextView tv_unit_tel;
    @Bind(R.id.tv_poor_name)
    TextView tv_poor_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_deposit)
    TextView tv_deposit;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_deposit_sum)
    TextView tv_deposit_sum;
    @Bind(R.id.et_count)
    EditText et_count;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.btn_sure)
    TextView btn_sure;

    /**
     * Null when the launch extra is missing; initView then returns early and leaves every view
     * unfilled.
     */
    private ProducesBean produce;
    /**
     * Holds the last formatted deposit total, without the currency sign.
     */
    private String depositSumText;

    @OnClick({R.id.btn_sure})
    public void onClick() {
        // Trimmed, so input made only of spaces counts as empty and triggers the prompt below.
        String count = et_count.getText().toString().trim();
        String money = et_money.getText().toString().trim();
        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(money)) {
            Toast.makeText(context, "请输入实际交付数量或实际尾款", Toast.LENGTH_SHORT).show();
            return;
        }

        // With an empty order id nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(produce.get_id())) {
            showLoading("正在申请交货...");
            MineApi.getInstance().deliverProduce(produce.get_id(), count, money, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    hideLoading();
                    Intent intent = new Intent();
                    // An empty Intent rather than null, because MyProductionActivity ignores
                    // results whose data is null and would then skip its refresh.
                    setResult(RESULT_OK, intent);

                    ActivityStack.getInstance().finish2((Activity) context);
                }

                @Override
                public void onFailure(int code, String message) {
                    // On failure the screen stays open with the entered values, so the user can
                    // retry.
                    hideLoading();
                    ToastUtils.show("申请交货失败，请稍后再试");
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    public void initNav() {
        // Read here, before initView runs, so the views can be filled from it.
        produce = (ProducesBean) getIntent().getSerializableExtra(DELIVERY_EXTRA_KEY);

        initNavLeft(View.VISIBLE);
        setNavTitle("生产订单申请交货");
        setNavLeftListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        if (produce == null) {
            return;
        }

        // 订单号
        tv_order_number.setText(produce.getSn());
        // 项目名称
        tv_project_name.setText(produce.getName());
        // 采购单位
        EnterpriseBean enterprise = produce.getEnterprise();

        // 单价：价格+计价单位
        tv_price.setText("¥" + produce.getPrice() + "/" + produce.getUnit());
        // 预付款：价格+计价单位
        tv_deposit.setText("¥" + produce.getDeposit() + "/" + produce.getUnit());
        // 交付数量
        tv_count.setText("" + produce.getCount());
        // 预付款总额
        updateDepositSum(produce.getCount());

        // The buyer name and phone stay blank when the order has no enterprise; the family name
        // below follows the same rule.
        if (enterprise != null) {
            tv_unit_name.setText(enterprise.getName());
            tv_unit_tel.setText(enterprise.getTel());
        }

        //生产扶贫户
        FamilyBean family = produce.getFamily();
        if (family != null) {
            tv_poor_name.setText(family.getName());
        }
    }

    @Override
    public void initData() {

    }

    private void updateDepositSum(int count) {
        // Example: deposit 3.333 with count 3 gives about 9.999, which the formatter below shows
        // as "10".
        Double depositSum = produce.getDeposit() * count;
        NumberFormat instance = NumberFormat.getNumberInstance();
        // Caps the output at two decimals and drops trailing zeros, so 37.5 prints as "37.5" and
        // not "37.50".
        instance.setMaximumFractionDigits(2);
        // UP rounds away from zero at the second decimal, so 12.341 becomes "12.35". The default
        // locale also adds its grouping, such as "1,234.5".
        instance.setRoundingMode(RoundingMode.UP);

        depositSumText = instance.format(depositSum);

        tv_deposit_sum.setText("¥" + depositSumText);

    }
}
