/*
 * Lets a user enter how many units of a goods item to produce for a chosen poor household, and
 * submits that request. initData reads the goods passed in the intent, fills the header views and
 * works out availableCount. The count field's watcher keeps the typed number within that limit and
 * updates the total and deposit. Tapping the household name opens a sheet that sets poorId, and
 * the title bar's right button sends joinProduce with the goods id, poorId and the count. The
 * reply either refreshes prices and availability in place or returns the produced count to the
 * caller and closes the screen.
 */
package com.ixrario.app.ui.activity.help.enterprise.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.enterprise.AddProductionBean;
import com.ixrario.app.ui.model.help.enterprise.ProduceInfoBean;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class HelpEnterpriseAddProductionActivity extends BaseRedNavActivity  implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes a Serializable GoodsBean; initData reads it.
     */
    public final static String EXTRA_PRODUCTION_GOODS = "add_production_goods";
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_commondity_title)
    TextView tvCommondityTitle;
    @Bind(R.id.tv_commodity_acquisition_unit)
    TextView tvCommodityAcquisitionUnit;
    @Bind(R.id.tv_commodity_prise)
    TextView tvCommodityPrise;
    @Bind(R.id.tv_commodity_deposit_prise)
    TextView tvCommodityDepositPrise;
    @Bind(R.id.iv_price)
    TextView ivPrice;
    @Bind(R.id.edt_help_enterprise_addpro_poorname)
    TextView edtHelpEnterpriseAddproPoorname;
    @Bind(R.id.edt_help_enterprise_addpro_count_hint)
    TextView edtHelpEnterpriseAddproCountHint;
    @Bind(R.id.edt_help_enterprise_addpro_count)
    EditText  edtHelpEnterpriseAddproCount;
    @Bind(R.id.tv_help_enterprise_total)
    TextView tvHelpEnterpriseTotal;
    @Bind(R.id.tv_help_enterprise_deposit)
    TextView tvHelpEnterpriseDeposit;

    /**
     * Set only by picking an entry in the household sheet; the complete button will not submit
     * while it is empty.
     */
    private String poorId;
    private GoodsBean.ProduceBean produce;
    /**
     * Upper bound for the count field. It starts as total minus in-production from the goods'
     * produce, and showProduceInfo later replaces it with the server's available value.
     */
    private int availableCount;
    private GoodsBean goods;

    @Override
    public void initTitleBar() {
        setNavStyle(View.VISIBLE);
        setNavTitle("");
        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submission needs both a chosen household and a non-empty count. The count string is
        // converted with Integer.parseInt here, which throws on any text that is not an int.
        setNavRight(getResources().getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(poorId)) {
                    ToastUtils.show("");

                } else {
                    String count = edtHelpEnterpriseAddproCount.getText().toString().trim();
                    if (TextUtils.isEmpty(count)) {
                        ToastUtils.show("输入生产数量");

                    } else {
                        LoadingDialog.showLoading(context,null);
                        // The loading dialog shown just above is dismissed only in onFinish, not
                        // in onSuccess or onFailure.
                        RegionApi.getInstance().joinProduce(goods.get_id(), poorId, Integer.parseInt(count), new ApiCallback() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                LoadingDialog.dismissLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                AddProductionBean result = parseData(data,AddProductionBean.class);
                                if (result != null) {
                                    if (!TextUtils.isEmpty(result.getMsg())) {
                                        ToastUtils.show(result.getMsg());
                                    }
                                    // A reply whose produce_info has an id takes precedence: the
                                    // screen stays open with prices and the available count
                                    // refreshed from it, and the user can change the count and
                                    // press complete again.
                                    if (result.getProduce_info()!= null && result.getProduce_info().get_id() != null) {
                                        showProduceInfo(result.getProduce_info());

                                    } else if (result.getProduce() != null && result.getProduce().get_id() != null) {

                                        // Otherwise, a produce with an id ends the screen and its
                                        // count goes back to the caller as produce_count with
                                        // RESULT_OK. A reply with neither leaves the screen open
                                        // and shows only the message, if there is one.
                                        int add_count = result.getProduce().getCount();

                                        Intent intent = new Intent();
                                        intent.putExtra("produce_count",add_count);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_enterprise_add_prodution;
    }

    @Override
    public void initData() {
        // Everything below depends on this extra. Without it no view is filled, produce stays null
        // and availableCount stays 0, so the watcher skips the totals and resets any positive
        // entry to 0.
        goods = (GoodsBean) getIntent().getSerializableExtra(EXTRA_PRODUCTION_GOODS);
        if (goods != null) {

            ImageLoader2.load(context, ivAvatar, goods.getCover(), R.color.gray_light,"",null);
            tvCommondityTitle.setText(goods.getName());
            tvCommodityAcquisitionUnit.setText(goods.getEnterprise() != null ? goods.getEnterprise().getName() : "");

            String pricetext = FormatUtils.formatDecimal(goods.getPrice()) + "/" + goods.getUnit();
            tvCommodityPrise.setText(pricetext);

            produce = goods.getProduce();
            if (produce != null) {

                String depositPrice = FormatUtils.formatDecimal(produce.getDeposit()) + "/" + goods.getUnit();
                tvCommodityDepositPrise.setText(depositPrice);
                ivPrice.setText(produce.getTotal() + goods.getUnit());

                // Example: a total of 100 with 30 in production gives availableCount 70, shown in
                // the hint as 70 followed by the unit and a closing parenthesis.
                availableCount = produce.getTotal() - produce.getIn_produces();
                edtHelpEnterpriseAddproCountHint.setText(availableCount+goods.getUnit()+")");
            }
        }
    }

    /**
     * Overwrites the header prices and availableCount with the server's production info; the unit
     * still comes from goods. The count already typed is not checked against the new limit until
     * the field is edited again.
     */
    private void showProduceInfo(ProduceInfoBean produceinfo) {

        tvCommodityPrise.setText(FormatUtils.formatDecimal(produceinfo.getPrice()) + "/" + goods.getUnit());
        tvCommodityDepositPrise.setText(FormatUtils.formatDecimal(produceinfo.getDeposit()) + "/" + goods.getUnit());
        availableCount = produceinfo.getAvailable();
        edtHelpEnterpriseAddproCountHint.setText(availableCount+goods.getUnit()+")");
    }

    @Override
    public void initListeners() {


        edtHelpEnterpriseAddproCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断是否大于最多生产数量
                if (!TextUtils.isEmpty(s.toString())) {
                    // Integer.valueOf throws on text that is not a number within int range.
                    int inputCount = Integer.valueOf(s.toString());

                    if (produce != null) {
                        // Within the limit, the total is count times unit price and the deposit is
                        // count times the produce deposit; for example, 4 units at 2.5 give a
                        // total of 10 before formatting.
                        if (inputCount <= availableCount) {
                            tvHelpEnterpriseTotal.setText(FormatUtils.formatDecimal(inputCount * goods.getPrice()));
                            tvHelpEnterpriseDeposit.setText(FormatUtils.formatDecimal(inputCount * produce.getDeposit()));
                        } else if (inputCount > availableCount) {
                            tvHelpEnterpriseTotal.setText((inputCount * availableCount) + "");
                        }
                    }

                    // An entry above the limit is replaced with the limit and the cursor is moved
                    // to the end. setText runs this watcher again with the limit, which now passes
                    // the check above and refreshes both amounts; for example, with a limit of 70,
                    // typing 85 becomes 70.
                    if (inputCount > availableCount) {
                        String strMonth = availableCount + "";
                        edtHelpEnterpriseAddproCount.setText(strMonth);
                        edtHelpEnterpriseAddproCount.setSelection(strMonth.length());
                    }
                }

            }
        });

    }

    /**
     * Builds an action sheet from the stored poor info's families, one entry per family, passing
     * its name and id. Choosing an entry stores the value read back through getPoor_id in poorId
     * and shows the name. With no poor info, or an empty family list, only a toast appears and
     * poorId keeps its previous value.
     */
    @Override
    @OnClick({R.id.edt_help_enterprise_addpro_poorname})
    public void singleClick(View view) {

        switch (view.getId()) {
            case R.id.edt_help_enterprise_addpro_poorname:
                if(UserStore.getInstance().getPoorInfo()==null){

                    UiUtils.showToastSafely("没有帮扶的贫困户");
                }else {
                    List<FamilyBean> families = UserStore.getInstance().getPoorInfo().getFamilies();
                    if (families != null && !families.isEmpty()) {
                        List<ActionSheetBean> listCity = new ArrayList<>();
                        for (FamilyBean city : families) {
                            listCity.add(new ActionSheetBean("1", city.getName(), city.get_id()));
                        }
                        ActionSheetDialog.showSheet(context, "", listCity, new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion, Object obj) {

                                // The sheet is hidden before the selection is read, so it closes
                                // even when obj is null.
                                ActionSheetDialog.hideSheet();

                                ActionSheetBean actionbean = (ActionSheetBean) obj;
                                if (actionbean != null) {
                                    poorId = actionbean.getPoor_id();
                                    edtHelpEnterpriseAddproPoorname.setText(actionbean.getName());
                                }

                            }
                        });
                    }else {
                        UiUtils.showToastSafely("没有帮扶的贫困户");
                    }

                }

                break;
            default:
                break;
        }
    }

}
