/*
 * Shows one family's income breakdown, loaded from the server, and links to an edit screen for it.
 * The family id arrives as an intent extra. loadData and reload requests go through refresh, which
 * shows the loading state and calls getEarnings. A successful response is parsed into an
 * EarningBean, cached in earning and written to the text views. The edit button passes the cached
 * bean and the id to the edit activity. An OK result from that activity triggers refresh again, so
 * the shown figures follow the saved edit.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.mypairing.EarningBean;
import com.ixrario.app.ui.model.help.mypairing.EarningInfo;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * 我的帮扶-贫困户收入清单详情
 */
public class PoorIncomeStatementsActivity extends BaseRedNavActivity {

    /**
     * Request code used when starting the edit screen. onActivityResult only refreshes for this
     * code.
     */
    private static final int REQUEST_EDIT = 1;
    /**
     * Intent extra key under which callers must put the family id. Without that extra, no request
     * is ever made.
     */
    private static final String familyIdKey = "FAMILY_ID_KEY";

    /**
     * Read once in initViews. An empty or null value disables both loading and the edit button's
     * action.
     */
    private String familyId;
    /**
     * The last bean received from the server. It stays null until a response contains one, and it
     * is what the edit button sends to the edit screen.
     */
    private EarningBean earning;


    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_income_statements;
    }

    @Override
    public void initViews() {
        familyId = getIntent().getStringExtra(familyIdKey);

        setToolbarTitle(getResources().getString(R.string.toolbar_poor_income_statements_title));
        setLeftButtonVisibility(View.VISIBLE);

        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this page through ActivityStack rather than calling finish directly.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        // The edit button depends on connectivity at this moment. loadEarning calls this again so
        // the check is repeated on every refresh.
        setupEditButton();

        // The loading view's reload action starts the same refresh path as the first load.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                refresh();
            }
        });

    }


    private void setupEditButton(){
        // The right-hand button is set only while a network connection is present. When offline,
        // nothing is set here.
        if (NetUtils.isNetworkConnected()){

            setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicks are ignored until both a family id and a loaded bean exist, so the
                    // edit screen never receives a null bean.
                    if (!TextUtils.isEmpty(familyId) && earning != null) {
                        Bundle extras = new Bundle();
                        extras.putSerializable("earning", earning);
                        // The edit screen has to read the id back under exactly this key string,
                        // spelled as written.
                        extras.putString("framilyId",familyId);

                        // Started for a result, so a successful save returns to onActivityResult
                        // with REQUEST_EDIT.
                        ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_EDIT
                                ,PoorIncomeStatementsEditActivity.class,extras);
                    }
                }
            });


        }
    }


    @Override
    public void loadData() {
        refresh();
    }

    /**
     * Sets the loading state before the request goes out. If familyId is empty, no request follows
     * and the view stays in LOADING.
     */
    public void refresh() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadEarning();
    }


    private void loadEarning(){
        setupEditButton();
        if (!TextUtils.isEmpty(familyId)){
            FamilyApi.getInstance().getEarnings(familyId, new ApiCallback() {
                @Override
                public void onSuccess(String res) {
                    // The binder's unbind nulls loadingView. A response that arrives after
                    // unbinding therefore returns here before touching any view.
                    if (loadingView == null){
                        return;
                    }
                    loadingView.setState(UniversalLoadingView.State.GONE);

                    // fromJson can give null for an unparsable body. That case and a response
                    // without an earning object both end in LOADING_EMPTY.
                    EarningInfo info = fromJson(res,EarningInfo.class);
                    if (info != null){
                        earning = info.getEarning();
                        if (earning != null){
                            showEarning(earning);
                        }else {
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    }else {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                }

                // Calls the superclass handler first, then shows the failed state, which lets the
                // user retry through onReload.
                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    if (loadingView != null){
                        loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                    }
                }
            });
        }

    }

    private void showEarning(EarningBean bean){
        // Each amount goes through FormatUtils.formatDecimal. Concatenating it with an empty
        // string turns the result into text for setText. Fourteen getters feed fourteen views, one
        // for one.
        tv_poor_income_wage.setText(""+ FormatUtils.formatDecimal(bean.getSalary()));
        tv_poor_income_business.setText(""+FormatUtils.formatDecimal(bean.getProduces()));
        tv_poor_income_fiscal.setText(""+FormatUtils.formatDecimal(bean.getFinance()));
        tv_poor_income_transfer.setText(""+FormatUtils.formatDecimal(bean.getMetastatic()));
        tv_poor_income_family_planning.setText(""+FormatUtils.formatDecimal(bean.getProcreate()));
        tv_poor_income_low.setText(""+FormatUtils.formatDecimal(bean.getLow_guarantee()));
        tv_poor_income_five_guarantees.setText(""+FormatUtils.formatDecimal(bean.getFive_guarantees()));
        tv_poor_income_provide_aged.setText(""+FormatUtils.formatDecimal(bean.getPension()));
        tv_poor_income_eco_compensation.setText(""+FormatUtils.formatDecimal(bean.getEcology()));
        tv_poor_income_other.setText(""+FormatUtils.formatDecimal(bean.getOther_meta()));
        tv_poor_income_year.setText(""+FormatUtils.formatDecimal(bean.getYear_income()));
        tv_poor_income_production.setText(""+FormatUtils.formatDecimal(bean.getProduces_outcome()));
        tv_poor_income_pure.setText(""+FormatUtils.formatDecimal(bean.getPure_income()));
        tv_poor_income_per_capita.setText(""+FormatUtils.formatDecimal(bean.getAvg_income()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for an OK result that carries a data intent. A cancelled edit or a null
        // intent leaves the shown figures as they are.
        if (resultCode == Activity.RESULT_OK && data != null){
            switch (requestCode){
                case REQUEST_EDIT:
                    // 编辑成功 刷新页面
                    refresh();
                    break;
            }

        }
    }


    //工资性收入
    @Bind(R.id.tv_poor_income_wage)
    TextView tv_poor_income_wage;
    //经营性收入
    @Bind(R.id.tv_poor_income_business)
    TextView tv_poor_income_business;
    //财产性收入
    @Bind(R.id.tv_poor_income_fiscal)
    TextView tv_poor_income_fiscal;
    //转移性收入
    @Bind(R.id.tv_poor_income_transfer)
    TextView tv_poor_income_transfer;
    //计划生育补贴
    @Bind(R.id.tv_poor_income_family_planning)
    TextView tv_poor_income_family_planning;
    //低保金
    @Bind(R.id.tv_poor_income_low)
    TextView tv_poor_income_low;
    //五保金
    @Bind(R.id.tv_poor_income_five_guarantees)
    TextView tv_poor_income_five_guarantees;
    //养老金
    @Bind(R.id.tv_poor_income_provide_aged)
    TextView tv_poor_income_provide_aged;
    //生态补偿
    @Bind(R.id.tv_poor_income_eco_compensation)
    TextView tv_poor_income_eco_compensation;
    //其他惠农补贴
    @Bind(R.id.tv_poor_income_other)
    TextView tv_poor_income_other;
    //年收入
    @Bind(R.id.tv_poor_income_year)
    TextView tv_poor_income_year;
    //生产经营支出
    @Bind(R.id.tv_poor_income_production)
    TextView tv_poor_income_production;
    //年纯收入
    @Bind(R.id.tv_poor_income_pure)
    TextView tv_poor_income_pure;
    //人均纯收入
    @Bind(R.id.tv_poor_income_per_capita)
    TextView tv_poor_income_per_capita;
    //控件
    @Bind(R.id.loadingView)
    public UniversalLoadingView loadingView;

}
