/*
 * Builds the help-centre screen: a banner image, five navigation buttons, a petition-channel
 * button and a grid of service tiles, each opening another page. initContentView reads the stored
 * login info and finds the government whose id equals the current one. From that government it
 * sets the title and banner and records whether its app codes grant the policy and inspection
 * modules. The grid's click handler reads those two flags to either open those modules or show a
 * refusal toast. loadData sets the scanner shortcut and button labels, and initListeners fills the
 * grid.
 */
package com.ixrario.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallalix.zxing.activity.CaptureActivity;
import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.fragment.BaseTitleBarFragment;
import com.ixrario.app.ui.activity.help.activity.HelpToobarActivity;
import com.ixrario.app.ui.activity.help.adapter.HelpCentreAdapter;
import com.ixrario.app.ui.activity.help.employment.activity.HelpEmploymentActivity;
import com.ixrario.app.ui.activity.help.informationRelease.activity.InformationReleaseActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PatrolActivity;
import com.ixrario.app.ui.activity.help.petitionletter.activity.petitionLetterActivity;
import com.ixrario.app.ui.activity.help.policy.activity.HelpPolicyActivity;
import com.ixrario.app.ui.activity.help.policypublicity.activity.policyPublicityActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectUnitActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInVillagesActivity;
import com.ixrario.app.ui.activity.help.supplyinformation.activity.SupplyInformationActivity;
import com.ixrario.app.ui.activity.help.talent.activity.TalentActivity;
import com.ixrario.app.ui.activity.help.unannouncedvisits.activity.HelpUnannouncedVisitsActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdrawalsActivity;
import com.ixrario.app.ui.activity.help.workforeveryone.activity.workForEveryoneActivity;
import com.ixrario.app.ui.model.account.GovernmentsBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.help.HelpCentreItemBean;
import com.ixrario.app.widget.HelpNavigationButton;
import com.ixrario.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseTitleBarFragment{

    @Bind(R.id.iv_help_infor)
    ImageView ivHelpInfor;
    @Bind(R.id.grid_help_centre)
    MyGridView     gridHelpCentre;
    @Bind(R.id.btn_capital)
    HelpNavigationButton btnCapital;
    @Bind(R.id.btn_project)
    HelpNavigationButton btnProject;
    @Bind(R.id.btn_department_information)
    HelpNavigationButton btnDepartmentInformation;
    @Bind(R.id.btn_report)
    HelpNavigationButton btnReport;
    @Bind(R.id.supervising_in_village)
    HelpNavigationButton supervising_in_village;

    /**
     * App codes compared against each entry of the current government's app list; a match sets the
     * corresponding access flag below.
     */
    public static final String POLICY_APP_CODE     = "6899";
    public static final String INSPECTION_APP_CODE = "6898";

    private HelpCentreAdapter adapter;
    /**
     * Both flags start false and are set to true only in initContentView. They stay false if there
     * is no login info, no government matches, or its app list lacks the code.
     */
    private boolean           hasPolicyAccess;
    private boolean           hasInspectionAccess;

    @Override
    @OnClick({R.id.btn_capital, R.id.btn_project, R.id.btn_department_information, R.id.btn_report
            , R.id.supervising_in_village, R.id.petition_channel})
    public void singleClick(View v) {
        // Each listed id maps to one page opened through ActivityStack.startPageFromLeft; any
        // other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_capital:
                ActivityStack.startPageFromLeft(context, HelpProjectUnitActivity.class);
                break;
            case R.id.btn_project:
                ActivityStack.startPageFromLeft(context, policyPublicityActivity.class);
                break;
            case R.id.btn_department_information:
                ActivityStack.startPageFromLeft(context, InformationReleaseActivity.class);
                break;
            case R.id.btn_report:
                ActivityStack.startPageFromLeft(context, workForEveryoneActivity.class);
                break;
            case R.id.supervising_in_village:
                ActivityStack.startPageFromLeft(context, SupervisingInVillagesActivity.class);
                break;
            case R.id.petition_channel:
                ActivityStack.startPageFromLeft(context, petitionLetterActivity.class);
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        // The search stops at the first government whose id equals curr_govern. If curr_govern is
        // null, equals never matches, and the title, banner and flags keep their defaults.
        LoginBean loginBean = UserStore.getInstance().getLoginInfo();
        if (loginBean != null) {
            String curr_govern = loginBean.getCurr_govern();
            List<GovernmentsBean> governments = loginBean.getGovernments();
            if (governments != null && !governments.isEmpty()) {
                // An entry with an empty id is skipped, and the search goes on with the entries
                // after it.
                for (GovernmentsBean governmentsBean : governments) {
                    if (TextUtils.isEmpty(governmentsBean.get_id()))
                        continue;
                    if (governmentsBean != null && governmentsBean.get_id().equals(curr_govern)) {
                        setTitle(governmentsBean.getNav_name());
                        // Only the first advertising entry is loaded into the banner; an empty or
                        // missing list leaves the banner as the layout defines it.
                        if (!CollectionUtils.isEmpty(governmentsBean.getAdvertising())) {
                            if (governmentsBean.getAdvertising() != null) {
                                ImageLoader2.load(context, ivHelpInfor, governmentsBean.getAdvertising().get(0), R.color.gray_light, "/x800", null);
                            }
                        }
                        // Example: apps of ["6899", "12"] set hasPolicyAccess only, since each
                        // flag is set by its own code alone.
                        for (String app : governmentsBean.getApps()) {
                            if (TextUtils.equals(app, POLICY_APP_CODE)) {
                                hasPolicyAccess = true;
                            }
                            if (TextUtils.equals(app, INSPECTION_APP_CODE)) {
                                hasInspectionAccess = true;
                            }
                        }
                        // Returning here ends the search, so a later government with the same id
                        // is ignored.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void loadData() {
        // The right-hand title-bar image opens the zxing capture screen for scanning codes.
        setRightImage(R.mipmap.ic_zxing, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,CaptureActivity.class);
                startActivity(intent);
            }
        });
        // Each button's icon and text come from the resources paired on these lines, not from the
        // layout. The label a user sees is set independently of the page singleClick opens for
        // that id.
        btnCapital.setIconAndText(R.mipmap.ic_supervision,R.string.help_project);
        btnProject.setIconAndText(R.mipmap.ic_help_project,R.string.help_department_information);
        btnDepartmentInformation.setIconAndText(R.mipmap.ic_help_msg,R.string.help_department_report);
        btnReport.setIconAndText(R.mipmap.ic_help_department_report,R.string.help_capital);
        supervising_in_village.setIconAndText(R.mipmap.ic_supervising_in_village_icon, R.string.supervising_in_village);

    }


    @Override
    public void initListeners() {
        // The first argument of each item is the key the click handler switches on, so a new tile
        // needs a matching case below; list order is the grid order.
        List<HelpCentreItemBean> beanList = new ArrayList<>();
        HelpCentreItemBean bean1 = new HelpCentreItemBean("parrung", R.mipmap.ic_help_my_parrung, R.string.help_my_parrung);
        HelpCentreItemBean bean11 = new HelpCentreItemBean("mall", R.mipmap.ic_help_mall, R.string.help_mall);
        HelpCentreItemBean bean2 = new HelpCentreItemBean("employment", R.mipmap.ic_help_employment_assistance, R.string.help_employment_assistance);
        HelpCentreItemBean bean3 = new HelpCentreItemBean("withdraw", R.mipmap.ic_help_withdrawals, R.string.help_withdrawals);
        HelpCentreItemBean bean4 = new HelpCentreItemBean("unannouncedvisits", R.mipmap.ic_help_unannounced_visits, R.string.help_unannounced_visits);
        HelpCentreItemBean bean5 = new HelpCentreItemBean("inspection", R.mipmap.ic_help_inspection, R.string.help_inspection);
        HelpCentreItemBean bean6 = new HelpCentreItemBean("policy", R.mipmap.ic_help_policy_assistance, R.string.help_policy_assistance);
        HelpCentreItemBean bean7 = new HelpCentreItemBean("talentPoverty", R.mipmap.ic_talent_poverty, R.string.help_talent_poverty);
        beanList.add(bean1);
        beanList.add(bean11);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);
        beanList.add(bean6);
        beanList.add(bean7);

        adapter = new HelpCentreAdapter(context, beanList);
        gridHelpCentre.setAdapter(adapter);
        // The listener reads the access flags when a tile is tapped, not when it is built, so it
        // sees whatever initContentView recorded.
        gridHelpCentre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key of the tapped item picks the page, and a key with no case does nothing.
                // Example: the sixth tile gives "inspection", which opens PatrolActivity only when
                // hasInspectionAccess is true.
                switch (((HelpCentreItemBean) adapter.getItem(position)).get_id()) {
                    case "parrung":
                        openHelpToolbar("twin");
                        break;
                    case "mall":
                        Intent intent1 = new Intent(context, HelpPovertyMallActivity.class);
                        startActivity(intent1);
                        break;
                    case "supplyInformation":
                        Intent intent4 = new Intent(context, SupplyInformationActivity.class);
                        startActivity(intent4);
                        break;
                    case "employment":
                        Intent intent5 = new Intent(context, HelpEmploymentActivity.class);
                        startActivity(intent5);
                        break;
                    case "withdraw":
                        Intent intent6 = new Intent(context, HelpWithdrawalsActivity.class);
                        startActivity(intent6);
                        break;
                    case "unannouncedvisits":
                        Intent intent8 = new Intent(context, HelpUnannouncedVisitsActivity.class);
                        startActivity(intent8);
                        break;
                    case "inspection":
                        if (!hasInspectionAccess) {
                            // Returning instead of breaking skips starting any activity; the toast
                            // tells the user access to this module is denied.
                            UiUtils.showToast("无权访问此模块");
                            return;
                        }
                        Intent intent9 = new Intent(context, PatrolActivity.class);
                        startActivity(intent9);
                        break;
                    case "policy":
                        if (!hasPolicyAccess) {
                            UiUtils.showToast("无权访问此模块");
                            return;
                        }
                        Intent intent10 = new Intent(context, HelpPolicyActivity.class);
                        startActivity(intent10);
                        break;
                    case "talentPoverty":
                        // This tile uses the same left-slide helper as the buttons, while the
                        // other tiles call startActivity directly.
                        ActivityStack.startPageFromLeft(context, TalentActivity.class);
                        break;
                }
            }
        });

    }

    /**
     * type goes into the intent under the key "type"; the only caller here passes "twin".
     */
    private void openHelpToolbar(String type) {
        Intent intent2 = new Intent(context, HelpToobarActivity.class);
        intent2.putExtra("type", type);
        startActivity(intent2);
    }

}
