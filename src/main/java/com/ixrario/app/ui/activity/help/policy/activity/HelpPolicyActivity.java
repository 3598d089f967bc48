/*
 * Shows poverty-help policy statistics for a year chosen from the nav bar. initNavBar wires the
 * back button and a right-hand text that opens a sheet of two years. Picking a year shows its
 * name, stores its id in selectedId and calls loadData. initView prepares the list and a retry
 * hook. loadData requests statistics for selectedId from RegionApi, drives the loading view
 * through its states, and on success hands the data to showStatistics. The inquiry text opens
 * HelpPolicySearchActivity, but only after a load has returned a non-empty details list.
 */
package com.ixrario.app.ui.activity.help.policy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.policy.adapter.HelpPolicyItemAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.policy.HelpPolicyCollectsBean;
import com.ixrario.app.ui.model.help.policy.HelpPolicyDetailsBean;
import com.ixrario.app.ui.model.help.policy.HelpPolicyStatisticsBean;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮扶政策
 */
public class HelpPolicyActivity extends BaseRedNavActivity {

    @Bind(R.id.tv_help_policy_record_poor_family)
    TextView tvHelpPolicyRecordPoorFamily;
    @Bind(R.id.tv_help_policy_record_poor_population)
    TextView tvHelpPolicyRecordPoorPopulation;
    @Bind(R.id.tv_help_policy_current_poor_family)
    TextView tvHelpPolicyCurrentPoorFamily;
    @Bind(R.id.tv_help_policy_current_poor_population)
    TextView tvHelpPolicyCurrentPoorPopulation;
    @Bind(R.id.tv_help_policy_poor_family)
    TextView tvHelpPolicyPoorFamily;
    @Bind(R.id.tv_help_policy_poor_population)
    TextView tvHelpPolicyPoorPopulation;
    @Bind(R.id.rv_help_policy)
    EmptyRecyclerView rvHelpPolicy;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    @Bind(R.id.tv_inquiry)
    TextView tv_inquiry;

    private HelpPolicyItemAdapter itemAdapter;//帮扶政策adapter
    /**
     * Stays empty until a year is picked from the sheet; loadData passes it to the request
     * unchanged.
     */
    private String selectedId = "";//所选年份的id


    @Override
    public int getLayoutId() {
        return R.layout.activity_help_policy;
    }

    @Override
    public void initNavBar() {
        setNavBarMode(View.VISIBLE);
        // Title and right text start empty; the right text only gets a value when a year is
        // picked.
        setNavTitle("");
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setNavRightText("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two fixed year entries are rebuilt on every tap of the right text.
                List<ActionSheetBean> list = new ArrayList<>();
                ActionSheetBean bean1 = new ActionSheetBean("2017", "");
                ActionSheetBean bean2 = new ActionSheetBean("2018", "");
                list.add(bean1);
                list.add(bean2);

                ActionSheetDialog.showSheet(context, null, list, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object displayInfo) {
                        ActionSheetDialog.hideSheet();
                        ActionSheetBean bean = (ActionSheetBean) displayInfo;
                        updateNavRightText(bean.getName());
                        // selectedId must be updated before loadData, or the request would still
                        // use the previous year.
                        selectedId = bean.get_id();

                        loadData();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {

        UiUtils.focusView(tvHelpPolicyRecordPoorFamily);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvHelpPolicy.addItemDecoration(dividerItemDecoration);
        rvHelpPolicy.setLayoutManager(layoutManager);
        itemAdapter = new HelpPolicyItemAdapter(context);
        rvHelpPolicy.setAdapter(itemAdapter);

        // Retrying reruns loadData with the current selectedId, so it repeats the last requested
        // year.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });

    }

    @Override
    public void loadData() {
        // Set before the request, so the loading state shows until a callback replaces it.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        RegionApi.getInstance().getPolicyStatistics(selectedId, new ApiCallback() {
            @Override
            public void onSuccess(String resp) {
                loadingView.setState(UniversalLoadingView.State.GONE);
                HelpPolicyStatisticsBean help = parseObject(resp, HelpPolicyStatisticsBean.class);
                // Both collects and details must be present to show anything. Otherwise only the
                // empty state is set, and views filled by an earlier load keep their old values
                // behind it.
                if (help != null && help.getCollects() != null && help.getDetails() != null) {
                    showStatistics(help);
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The null check covers a failure that arrives after the activity's views were
                // unbound.
                if (loadingView != null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                }

            }
        });
    }

    /**
     * Fills the six summary texts from collects and the list from details. The record-family and
     * policy-family texts show a bare number, while the other four prefix it with a label.
     */
    private void showStatistics(HelpPolicyStatisticsBean bean) {


        HelpPolicyCollectsBean collects = bean.getCollects();
        if (collects != null) {
            tvHelpPolicyRecordPoorFamily.setText("" + collects.getAll_families() + "");
            tvHelpPolicyRecordPoorPopulation.setText("建档贫困人口：" + collects.getAll_members() + "");
            tvHelpPolicyCurrentPoorFamily.setText("当前贫困户：" + collects.getCurr_families() + "");
            tvHelpPolicyCurrentPoorPopulation.setText("当前贫困人口：" + collects.getCurr_members() + "");
            tvHelpPolicyPoorFamily.setText("" + collects.getPolicy_families() + "");
            tvHelpPolicyPoorPopulation.setText("政策帮扶人口：" + collects.getPolicy_members() + "");

        }

        // An empty details list leaves the adapter's previous items in place and sets no inquiry
        // click handler.
        List<HelpPolicyDetailsBean> details = bean.getDetails();
        if (details != null && !details.isEmpty()) {
            itemAdapter.setItems(details);

            // Set again on each successful load, replacing the earlier handler with an identical
            // one.
            tv_inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityStack.startPage(HelpPolicyActivity.this, HelpPolicySearchActivity.class);
                }
            });
        }
    }
}
