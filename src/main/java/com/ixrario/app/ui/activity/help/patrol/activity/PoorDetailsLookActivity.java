/*
 * Shows one poor household's details. initData reads the household id from the launching intent's
 * family_id extra and sets up the red navigation bar, loadData asks RegionApi.getPolicyFamily for
 * that id, and responseCallback turns the reply into a PoorInfo and hands its family and solutions
 * to showFamilyDetail. The UniversalLoadingView carries the screen's state: LOADING while reload
 * runs, GONE once data arrives, LOADING_EMPTY when the reply holds no household, and
 * LOADING_FALIED with a tap-to-retry listener when there is no id or the request fails. Views come
 * from PoorDetailsLookActivity$$ViewBinder.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.patrol.CompensateBean;
import com.ixrario.app.ui.model.help.patrol.EducationBean;
import com.ixrario.app.ui.model.help.patrol.FamilyBean;
import com.ixrario.app.ui.model.help.patrol.GuaranteeBean;
import com.ixrario.app.ui.model.help.patrol.HealthBean;
import com.ixrario.app.ui.model.help.patrol.PoorInfo;
import com.ixrario.app.ui.model.help.patrol.ProductionBean;
import com.ixrario.app.ui.model.help.patrol.RelocateBean;
import com.ixrario.app.ui.model.help.patrol.SolutionsBean;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * 贫困户详情 界面
 */
public class PoorDetailsLookActivity extends BaseRedNavActivity {

    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.iv_poverty_status)
    ImageView iv_poverty_status;
    @Bind(R.id.tv_name)
    TextView tv_name;//户主
    @Bind(R.id.tv_family_content)
    TextView tv_family_content;//家庭人口
    @Bind(R.id.tv_per_capita_income)
    TextView tv_per_capita_income;//人均收入
    @Bind(R.id.tv_cause)
    TextView tv_cause;//致贫原因
    @Bind(R.id.tv_attribute)
    TextView tv_attribute;//贫困属性
    @Bind(R.id.tv_phone)
    TextView tv_phone;//联系电话
    @Bind(R.id.tv_address)
    TextView tv_address;//地址
    @Bind(R.id.tv_join_industry)
    TextView tv_join_industry;//加入的产业
    @Bind(R.id.tv_annual_output)
    TextView tv_annual_output;//年产值
    @Bind(R.id.tv_annual_income)
    TextView tv_annual_income;//年收入
    @Bind(R.id.tv_unit)
    TextView tv_unit;//合作单位
    @Bind(R.id.tv_join_time)
    TextView tv_join_time;//加入时间
    @Bind(R.id.grid_view)
    GridView grid_view;
    @Bind(R.id.ll_data)
    LinearLayout ll_data;//数据为空时隐藏
    @Bind(R.id.ll_production_msg)
    LinearLayout ll_production_msg;//数据为空时隐藏
    @Bind(R.id.tv_msg)
    TextView tv_msg;//文字

    /**
     * Household taken from the latest successful reply; showFamilyDetail receives it as a
     * parameter, so this field only keeps that reference.
     */
    private FamilyBean family;
    private static final int DEFAULT_FLAG = 0x1;

    /**
     * Set once in initData from the family_id extra; a null or empty value stops loadData from
     * sending any request.
     */
    private String familyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_details_look;
    }

    /**
     * Calls the base setup first, then stores the id so that loadData has it. The left button
     * passes the context, cast to Activity, to ActivityStack.finish2.
     */
    @Override
    public void initData() {
        super.initData();
        familyId = getIntent().getStringExtra("family_id");
        setNavStyle(View.VISIBLE);
        setNavTitle("贫困户详情");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    /**
     * Entry point for retries from the failure listeners: it shows LOADING before asking again, so
     * a tap gives visible feedback while loadData waits for responseCallback.
     */
    @Override
    public void reload() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadData();
    }

    /**
     * With an id, the result arrives later in responseCallback; without one no request is made and
     * the failed state with a retry tap is shown at once. A retry goes through reload, which calls
     * back here with the same familyId.
     */
    @Override
    public void loadData() {
        if(!TextUtils.isEmpty(familyId)) {
            RegionApi.getInstance().getPolicyFamily(familyId, responseCallback);
        }else {
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    /**
     * One callback instance serves every request from loadData; as an anonymous inner class it
     * keeps a reference to this activity, which is how its methods reach the views and reload
     * directly.
     */
    ApiCallback responseCallback = new ApiCallback() {
        @Override
        public void onSuccess(String content) {
            // Unbinding sets loadingView to null, so a success that arrives after the screen has
            // gone must not touch the views.
            if (loadingView == null) {
                return;
            }
            // The loading view is hidden before parsing, and a missing PoorInfo or family then
            // replaces GONE with LOADING_EMPTY; this path sets no click listener, unlike the
            // failure path.
            loadingView.setState(UniversalLoadingView.State.GONE);
            PoorInfo info = parse(content, PoorInfo.class);
            if (info != null) {
                family = info.getFamily();
                if (family != null) {
                    showFamilyDetail(family, info);
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        // statusCode and content do not change what is shown: every failure gives the same
        // LOADING_FALIED state, and tapping the loading view runs reload, which sets LOADING and
        // requests again.
        @Override
        public void onFailure(int statusCode, String content) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                loadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                });
            }
        }
    };

    /**
     * 绑定数据到布局中
     *
     * @param family 家庭
     */
    private void showFamilyDetail(FamilyBean family, PoorInfo info) {
        // Returns without binding anything if there is no family or response. Missing solutions
        // only hide the detail section below.
        if (context == null || family == null||info==null) {
            return;
        }
        ImageLoader2.load(context, iv_avatar,
                family.getAvatar(), R.mipmap.ic_user_placeholder,
                "/wh200", null);
        // Status 1, 2 and 3 each set their own badge as the view's background and show it; 0 and
        // any other value hide it with INVISIBLE, which keeps the badge's layout space.
        switch (family.getStatus()) {
            case 0:
                iv_poverty_status.setVisibility(View.INVISIBLE);
                break;
            case 1:
                iv_poverty_status.setBackground(getResources().getDrawable(R.mipmap.iv_poverty_one));
                iv_poverty_status.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_poverty_status.setBackground(getResources().getDrawable(R.mipmap.iv_poverty_two));
                iv_poverty_status.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_poverty_status.setBackground(getResources().getDrawable(R.mipmap.iv_poverty_three));
                iv_poverty_status.setVisibility(View.VISIBLE);
                break;
            default:
                iv_poverty_status.setVisibility(View.INVISIBLE);
                break;
        }
        // An empty or null name leaves only the label, so the row never shows the text null.
        tv_name.setText(TextUtils.isEmpty(family.getName()) ? "户主：" : "户主：" + family.getName());//户主
        // The member count is appended as returned, so a count of 4 gives 家庭人口：4人; the average
        // income is appended the same way, with 元 after it.
        tv_family_content.setText("家庭人口：" + family.getCounts().getMembers() + "人");//家庭人口
        tv_per_capita_income.setText("人均收入：" + family.getEarning().getAvg_income() + "元");//人均收入
        // Only the codes listed in the comment have their own text; any other value, including 3
        // and 0, shows 其他.
        switch (family.getCause()) {//致贫原因 (1 因病 2 因残 4 因灾 5缺土地 6缺水 7缺技术 8缺劳力 9缺资金 10交通条件落后)
            case 1:
                tv_cause.setText("主要致贫原因：因病");//致贫原因
                break;
            case 2:
                tv_cause.setText("主要致贫原因：因残");//致贫原因
                break;
            case 4:
                tv_cause.setText("主要致贫原因：因灾");//致贫原因
                break;
            case 5:
                tv_cause.setText("主要致贫原因：缺土地");//致贫原因
                break;
            case 6:
                tv_cause.setText("主要致贫原因：缺水");//致贫原因
                break;
            case 7:
                tv_cause.setText("主要致贫原因：缺技术");//致贫原因
                break;
            case 8:
                tv_cause.setText("主要致贫原因：缺劳力");//致贫原因
                break;
            case 9:
                tv_cause.setText("主要致贫原因：缺资金");//致贫原因
                break;
            case 10:
                tv_cause.setText("主要致贫原因：交通条件落后");//致贫原因
                break;
            default:
                tv_cause.setText("主要致贫原因：其他");//致贫原因
                break;
        }
        // Property codes 1 to 6 map to fixed labels; anything outside that range shows 其他.
        switch (family.getProperty()) {
            case 1:
                tv_attribute.setText("贫困户属性：一般贫困户");//贫困属性
                break;
            case 2:
                tv_attribute.setText("贫困户属性：低保户");//贫困属性
                break;
            case 3:
                tv_attribute.setText("贫困户属性：五保户");//贫困属性
                break;
            case 4:
                tv_attribute.setText("贫困户属性：低保贫困户");//贫困属性
                break;
            case 5:
                tv_attribute.setText("贫困户属性：一般农户");//贫困属性
                break;
            case 6:
                tv_attribute.setText("贫困户属性：五保贫困户");//贫困属性
                break;
            default:
                tv_attribute.setText("贫困户属性：其他");//贫困属性
                break;
        }
        tv_phone.setText(TextUtils.isEmpty(family.getPhone()) ? " 联系电话：" : " 联系电话：" + family.getPhone());//联系电话
        // Unlike name and phone, the address gets no label, and an empty address clears the view
        // to empty text.
        tv_address.setText(TextUtils.isEmpty(family.getAddress())?"":family.getAddress());//地址
        // The solution kinds are read in a fixed order: production first, then relocate,
        // compensate, education, guarantee and health. ll_data and ll_production_msg are only ever
        // hidden here and never set back to VISIBLE, so once any step hides them they stay hidden
        // for this call.
        SolutionsBean solutions= info.getSolutions();
        ProductionBean production=null;
        RelocateBean relocate=null;
        CompensateBean compensate=null;
        EducationBean education=null;
        GuaranteeBean guarantee=null;
        HealthBean health=null;
        if(solutions!=null){
            production=solutions.getProduction();
            if(production!=null){
                // A joined production is the only case that fills the detail rows; its title goes
                // into tv_msg, and the year value and year income pass through
                // FormatUtils.formatDecimal.
                if(production.isJoined()){
                    tv_msg.setText("发展生产信息");
                    tv_join_industry.setText(TextUtils.isEmpty(production.getIndustry())?"加入的产业："
                            :"加入的产业："+production.getIndustry());//加入的产业
                    tv_annual_output.setText("年产值："+ FormatUtils.formatDecimal(production.getYear_value()));//年产值
                    tv_annual_income.setText("实现年收入："+FormatUtils.formatDecimal(production.getYear_income()));//年收入
                    // The partner unit row shows only its label; no production value is added to
                    // it.
                    tv_unit.setText("合作单位：");//合作单位
                    tv_join_time.setText("加入时间："+ DateTimeUtils.formatChineseDate(production.getTimed()));//加入时间
                }else {
                    ll_data.setVisibility(View.GONE);
                    ll_production_msg.setVisibility(View.GONE);
                }
            }else {
                ll_data.setVisibility(View.GONE);
                ll_production_msg.setVisibility(View.GONE);
            }
            // A joined production ends the method here, so the later kinds are not read and tv_msg
            // keeps the production title.
            if(production!=null&&production.isJoined()){
                return;
            }
            // Reaching this point means production was missing or not joined, so both sections are
            // already hidden. Each later joined kind only rewrites tv_msg, so the last joined one
            // wins: with education and health joined, tv_msg ends as 医疗救助信息 while the sections
            // stay hidden.
            relocate=solutions.getRelocate();
            if(relocate!=null){
                if(relocate.isJoined()){
                    tv_msg.setText("易地搬迁信息");

                }else {
                    ll_data.setVisibility(View.GONE);
                    ll_production_msg.setVisibility(View.GONE);
                }
            }else {
                ll_data.setVisibility(View.GONE);
                ll_production_msg.setVisibility(View.GONE);
            }
            compensate=solutions.getCompensate();
            if(compensate!=null){
                if(compensate.isJoined()){
                    tv_msg.setText("生态补偿信息");
                }else {
                    ll_data.setVisibility(View.GONE);
                    ll_production_msg.setVisibility(View.GONE);
                }
            }else {
                ll_data.setVisibility(View.GONE);
                ll_production_msg.setVisibility(View.GONE);
            }
            education=solutions.getEducation();
            if(education!=null){
                if(education.isJoined()){
                    tv_msg.setText("发展教育信息");
                }else {
                    ll_data.setVisibility(View.GONE);
                    ll_production_msg.setVisibility(View.GONE);
                }
            }else {
                ll_data.setVisibility(View.GONE);
                ll_production_msg.setVisibility(View.GONE);
            }
            guarantee=solutions.getGuarantee();
            if(guarantee!=null){
                if(guarantee.isJoined()){
                    tv_msg.setText("社会保障信息");
                }else {
                    ll_data.setVisibility(View.GONE);
                    ll_production_msg.setVisibility(View.GONE);
                }
            }else {
                ll_data.setVisibility(View.GONE);
                ll_production_msg.setVisibility(View.GONE);
            }
            health=solutions.getHealth();
            if(health!=null){
                if(health.isJoined()){
                    tv_msg.setText("医疗救助信息");
                }else {
                    ll_data.setVisibility(View.GONE);
                    ll_production_msg.setVisibility(View.GONE);
                }
            }else {
                ll_data.setVisibility(View.GONE);
                ll_production_msg.setVisibility(View.GONE);
            }

        }else {
            // A reply without solutions hides both sections and leaves tv_msg untouched.
            ll_data.setVisibility(View.GONE);
            ll_production_msg.setVisibility(View.GONE);
        }
    }
}
