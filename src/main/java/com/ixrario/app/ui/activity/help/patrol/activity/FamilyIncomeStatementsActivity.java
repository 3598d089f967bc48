/*
 * Fetches one family's income breakdown and shows each amount, formatted, in its own text view.
 * initView reads the family id from the intent and sets up the back button and reload. initData
 * puts the loading view in its loading state and calls requestData, which sends nothing when the
 * id is empty. On success the response is parsed into EarningInfo, and its EarningBean fills the
 * views through showEarning. Missing data shows the empty state, a failure shows the failed state,
 * and a RESULT_OK result for REQUEST_REFRESH runs initData again.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.mypairing.EarningBean;
import com.ixrario.app.ui.model.help.mypairing.EarningInfo;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * 家庭收入
 */
public class FamilyIncomeStatementsActivity extends BaseRedNavActivity {
    @Bind(R.id.tv_poor_income_wage)
    TextView tv_poor_income_wage;
    @Bind(R.id.tv_poor_income_business)
    TextView tv_poor_income_business;
    @Bind(R.id.tv_poor_income_fiscal)
    TextView tv_poor_income_fiscal;
    @Bind(R.id.tv_poor_income_transfer)
    TextView tv_poor_income_transfer;
    @Bind(R.id.tv_poor_income_family_planning)
    TextView tv_poor_income_family_planning;
    @Bind(R.id.tv_poor_income_low)
    TextView tv_poor_income_low;
    @Bind(R.id.tv_poor_income_five_guarantees)
    TextView tv_poor_income_five_guarantees;
    @Bind(R.id.tv_poor_income_provide_aged)
    TextView tv_poor_income_provide_aged;
    @Bind(R.id.tv_poor_income_eco_compensation)
    TextView tv_poor_income_eco_compensation;
    @Bind(R.id.tv_poor_income_other)
    TextView tv_poor_income_other;
    @Bind(R.id.tv_poor_income_year)
    TextView tv_poor_income_year;
    @Bind(R.id.tv_poor_income_production)
    TextView tv_poor_income_production;
    @Bind(R.id.tv_poor_income_pure)
    TextView tv_poor_income_pure;
    @Bind(R.id.tv_poor_income_per_capita)
    TextView tv_poor_income_per_capita;
    /**
     * Public, and set to null by the binder's unbind, so the request callbacks check it before
     * use.
     */
    @Bind(R.id.loadingView)
    public UniversalLoadingView loadingView;

    /**
     * Read once in initView; every later request uses this value.
     */
    private String familyId;
    /**
     * Holds the most recently shown income data.
     */
    private EarningBean earning;

    private void prepareData() {
    }

    /**
     * Intent key callers must use for the family id. Without it, requestData sends no request.
     */
    private final static String EXTRA_FAMILY_ID = "FAMILY_ID_KEY";
    /**
     * onActivityResult reloads the data when a screen started with this code returns RESULT_OK.
     */
    private static final int REQUEST_REFRESH = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_income_statements;
    }

    @Override
    public void initView() {
        // If the extra is missing, familyId stays null and requestData sends nothing.
        familyId = getIntent().getStringExtra(EXTRA_FAMILY_ID);
        setTitleText(getResources().getString(R.string.toolbar_poor_income_statements_title));
        setTitleBarVisibility(View.VISIBLE);
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });


        prepareData();

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload goes back through initData so the loading state is shown again before the
                // new request.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        requestData();
    }

    private void requestData() {
        prepareData();
        // With no family id the request is skipped and the loading state set by initData remains.
        if (!TextUtils.isEmpty(familyId)) {
            FamilyApi.getInstance().getEarnings(familyId, new ApiCallback() {
                @Override
                public void onSuccess(String res) {
                    // Returns early if the views were unbound before the response arrived.
                    if (loadingView == null)
                        return;
                    // The loading view is hidden first; the empty state below may then replace it.
                    loadingView.setState(UniversalLoadingView.State.GONE);
                    EarningInfo info = parseJson(res, EarningInfo.class);
                    // A response that does not parse and one without earning data both end in the
                    // empty state.
                    if (info != null) {
                        earning = info.getEarning();
                        if (earning != null) {
                            showEarning(earning);
                        } else
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    } else
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // The base callback's failure handling runs before the failed state is shown.
                    super.onFailure(code, msg);
                    if (loadingView != null)
                        loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                }
            });
        }
    }

    private void showEarning(EarningBean bean) {
        // Concatenating with an empty string turns whatever formatDecimal returns into text for
        // setText.
        tv_poor_income_wage.setText("" + FormatUtils.formatDecimal(bean.getSalary()));//薪资
        tv_poor_income_business.setText("" + FormatUtils.formatDecimal(bean.getProduces()));//经商生产
        tv_poor_income_fiscal.setText("" + FormatUtils.formatDecimal(bean.getFinance()));//财政
        tv_poor_income_transfer.setText("" + FormatUtils.formatDecimal(bean.getMetastatic()));//转移支付
        tv_poor_income_family_planning.setText("" + FormatUtils.formatDecimal(bean.getProcreate()));//计划生育
        tv_poor_income_low.setText("" + FormatUtils.formatDecimal(bean.getLow_guarantee()));//低保
        tv_poor_income_five_guarantees.setText("" + FormatUtils.formatDecimal(bean.getFive_guarantees()));//五保
        tv_poor_income_provide_aged.setText("" + FormatUtils.formatDecimal(bean.getPension()));//养老
        tv_poor_income_eco_compensation.setText("" + FormatUtils.formatDecimal(bean.getEcology()));//生态补偿
        tv_poor_income_other.setText("" + FormatUtils.formatDecimal(bean.getOther_meta()));//其他
        // The totals, such as the year income, pure income and per-capita income, are shown as the
        // server sends them; nothing is summed here.
        tv_poor_income_year.setText("" + FormatUtils.formatDecimal(bean.getYear_income()));//全年总收入
        tv_poor_income_production.setText("" + FormatUtils.formatDecimal(bean.getProduces_outcome()));//生产支出
        tv_poor_income_pure.setText("" + FormatUtils.formatDecimal(bean.getPure_income()));//全年总纯收入
        tv_poor_income_per_capita.setText("" + FormatUtils.formatDecimal(bean.getAvg_income()));//人均纯收入
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_REFRESH:
                    // Only a RESULT_OK result that carries data reaches here; it repeats the full
                    // load, including the loading state.
                    initData();
                    break;
            }
        }
    }
}
