/*
 * Edits the price, stock and delivery window of one goods item and sends the changes to the
 * server. initView reads the GoodsBean from the "goods" extra and sets up the inputs, and initData
 * fills the form from that bean. onClick toggles the date rows with the checkbox and collects the
 * picked dates into params. submit checks the inputs, completes params and calls updateGoods, and
 * on success it returns goods_id, type, isEditor, price and stock to the caller and closes the
 * page.
 */
package com.ixrario.app.ui.activity.my.commodity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.InputRangeFilter;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.widget.DatePickerDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品编辑页
 * 供货信息编辑页面
 */
public class CommodityEditorActivity extends BaseRedNavActivity {
    private final static String GOOD_BEAN_KEY_PLACEHOLDER = "GOODSBEAN_KEY";
    /**
     * Never changed, so the result always reports isEditor as true.
     */
    private boolean isEditor = true;
    /**
     * Collects request fields as dates are picked, and submit adds the rest. Entries stay for the
     * activity's lifetime, except that a new start on or after the picked end drops delivery_end.
     */
    private Map<String, Object> params = new HashMap<>();

    @Bind(R.id.tv_poor_name)
    TextView tv_poor_name;
    @Bind(R.id.et_commondity_title)
    TextView et_commondity_title;
    @Bind(R.id.et_commondity_price)
    EditText et_commondity_price;
    @Bind(R.id.et_commodity_stock)
    EditText et_commodity_stock;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.tv_begin_time)
    TextView tv_begin_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.linear_begin_time)
    LinearLayout linear_begin_time;
    @Bind(R.id.linear_end_time)
    LinearLayout linear_end_time;
    @Bind(R.id.view_line)
    View view_line;
    private GoodsBean goodsBean;
    /**
     * Mirrors cb after each tap; submit reads cb directly.
     */
    private boolean deliveryReady;
    /**
     * Value from DatePickerDialog.getSelectedTime for the picked start; it stays 0 until a start
     * is picked.
     */
    private long deliveryStart;
    /**
     * Last end accepted by the end picker; submit sends it only while tv_end_time shows text.
     */
    private long deliveryEndTime;

    @Override
    @OnClick({R.id.cb, R.id.tv_begin_time, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb:
                // When checked, the goods count as ready for delivery, so the date rows and their
                // divider are hidden; unchecking shows them again.
                deliveryReady = cb.isChecked();
                if (deliveryReady) {
                    linear_begin_time.setVisibility(View.GONE);
                    linear_end_time.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                } else {
                    linear_begin_time.setVisibility(View.VISIBLE);
                    linear_end_time.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_begin_time:
                //选择接货时间
                DatePickerDialog.showDatePicker(context, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The displayed date, the field and params all take the same selected
                        // time, so they agree.
                        tv_begin_time.setText(DateTimeUtils.formatIsoDate(DatePickerDialog.getSelectedTime()));
                        deliveryStart = DatePickerDialog.getSelectedTime();
                        params.put("delivery_start", DatePickerDialog.getSelectedTime());
                        Object deliveryEnd = params.get("delivery_end");
                        // A new start that is on or after the picked end voids that end; for
                        // example, end 200 with new start 250 clears the end label and its entry.
                        // An end stored as a non-Long value is kept.
                        if (deliveryEnd instanceof Long && (Long) deliveryEnd <= deliveryStart) {
                            tv_end_time.setText("");
                            params.remove("delivery_end");
                        }
                        DatePickerDialog.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog.dismissDialog();
                    }
                });
                break;
            case R.id.tv_end_time:
                String beginTime = tv_begin_time.getText().toString().trim();
                // The end picker opens only after a start is shown, so deliveryStart is already
                // set when the check below runs.
                if (!TextUtils.isEmpty(beginTime)) {
                    DatePickerDialog.showDatePicker(context, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long temp = DatePickerDialog.getSelectedTime();
                            // The end must be strictly after the start; for example, start 100
                            // with pick 100 is rejected and the old end is kept, while pick 101 is
                            // stored.
                            if (deliveryStart >= temp) {
                                UiUtils.showToast("提货截止时间不能小于提货开始时间");
                            } else {
                                tv_end_time.setText(DateTimeUtils.formatIsoDate(DatePickerDialog.getSelectedTime()));
                                params.put("delivery_end", DatePickerDialog.getSelectedTime());
                                deliveryEndTime = DatePickerDialog.getSelectedTime();
                            }
                            DatePickerDialog.dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                DatePickerDialog.dismissDialog();
                            }
                    });
                } else {
                    UiUtils.showToast("请先选择可提货开始时间");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_editor;
    }

    @Override
    public void initView() {
        // The bean must be read here, because initData and submit both use goodsBean.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goods");
        setNavBarVisibility(View.VISIBLE);
        setTitleText(getResources().getString(R.string.my_commodity_editor));
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setRightText(getResources().getString(R.string.my_release), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Price accepts digits with a decimal point, and limitDecimalInput further limits its
        // decimal input.
        et_commondity_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Stock entry goes through InputRangeFilter with the bounds "1" and "1000".
        et_commodity_stock.setFilters(new InputFilter[]{new InputRangeFilter("1", "1000")});//库存
        UiUtils.limitDecimalInput(et_commondity_price);
    }

    private void submit() {
        String beginTime = tv_begin_time.getText().toString().trim();
        String endTime = tv_end_time.getText().toString().trim();
        final String price = et_commondity_price.getText().toString().trim();
        final String stock = et_commodity_stock.getText().toString().trim();

        // Checked in order price, stock, then delivery; the first missing value shows its toast
        // and nothing is sent.
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(this, "请输入单价", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(stock)) {
            Toast.makeText(this, "请输入库存", Toast.LENGTH_SHORT).show();
        } else {
            // Ready-for-delivery sends delivery_ready 1 and zeroes both dates, whatever was picked
            // before.
            if (cb.isChecked()) {
                params.put("delivery_ready", 1);
                params.put("delivery_start", 0);
                params.put("delivery_end", 0);
            } else {
                // A request is blocked only when both labels are empty; since an end can't be
                // picked without a start, in practice a start is needed.
                if (TextUtils.isEmpty(beginTime) && TextUtils.isEmpty(endTime)) {
                    Toast.makeText(this, "请选择可开始供货时间", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    params.put("delivery_ready", 0);
                    // The picks are put again, since an earlier ready-for-delivery attempt may
                    // have left 0 in params.
                    params.put("delivery_start", deliveryStart);
                    // With no end shown, any earlier delivery_end is removed so that it is not
                    // sent.
                    if (TextUtils.isEmpty(endTime)) {
                        params.remove("delivery_end");
                    } else {
                        params.put("delivery_end", deliveryEndTime);
                    }
                }
            }

            // Price and stock go as the trimmed input strings, not as numbers.
            params.put("price", price);
            params.put("amount", stock);
            // Only success is handled here; on failure the page stays open with the form as
            // entered.
            MineApi.getInstance().updateGoods(goodsBean.get_id(), params, new ApiCallback() {
                @Override
                public void onSuccess(String code) {
                    // CommodityActivity reads price and stock from these extras to patch its row;
                    // isEditor, goods_id and type are also included.
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putString("goods_id", goodsBean.get_id());
                    bundle.putInt("type", 1);
                    bundle.putBoolean("isEditor", isEditor);
                    bundle.putString("price", price);
                    bundle.putString("stock", stock);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    ActivityStack.getInstance().finish2((Activity) context);
                }
            });
        }
    }


    @Override
    public void initData() {
        // Without a bean the form stays empty, and submit would still need goodsBean for its id.
        if (goodsBean != null) {
            et_commondity_title.setText(goodsBean.getName());
            et_commondity_price.setText(""+ FormatUtils.formatDecimal(goodsBean.getPrice()));
            //剩余库存
            int num = goodsBean.getAmount() - goodsBean.getSales();
            et_commodity_stock.setText("" +num);
            if(goodsBean.getFamily() != null){
                tv_poor_name.setText(goodsBean.getFamily().getName());
            }
        }
        // Puts the cursor after the prefilled text so that typing adds to it.
        et_commodity_stock.setSelection(et_commodity_stock.length());
        et_commondity_price.setSelection(et_commondity_price.length());

    }
}
