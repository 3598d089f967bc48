/*
 * Shows one household's details: header fields, coded classification labels, bank card details and
 * a member list, plus buttons that open the income, add-member, commodity-release and visit pages.
 * The first render uses the FamilyBean passed in the "familybean" intent extra, through loadData,
 * then loadFromIntent, then showFamily. After an add or edit result, the family is fetched again
 * by the "family_id" extra through FamilyApi.getFamily, and familyCallback renders the parsed
 * FamilyInfo with showFamilyInfo. Member rows can open an edit page or, after confirmation, remove
 * the member on the server. familyEdited makes the back button report RESULT_OK to the caller.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorAddFamilyActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorEditFamilyActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.VisitActivity;
import com.ixrario.app.ui.activity.help.patrol.adpter.PoorFamilyMemberShowAdapter;
import com.ixrario.app.ui.activity.my.commodity.activity.CommodityReleaseActivity;
import com.ixrario.app.ui.model.help.mypairing.BankBean;
import com.ixrario.app.ui.model.help.mypairing.FamiliesBean;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.help.mypairing.FamilyInfo;
import com.ixrario.app.ui.model.help.mypairing.MembersBean;
import com.ixrario.app.ui.model.help.mypairing.MyPairInfo;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import java.util.List;

/**
 * 描述：贫户详情
 */

public class FamilyDetailsActivity extends BaseRedNavActivity {

    /**
     * Request codes passed when starting pages for a result. onActivityResult matches them to
     * choose which refresh to run, so each value must stay distinct.
     */
    private static final int REQUEST_ADD_MEMBER = 0;
    private static final int REQUEST_EDIT_MEMBER = 1;
    private static final int REQUEST_REFRESH_PAIRING = 3;

    /**
     * Bundle keys used when starting other pages. The incoming family id is read under
     * "family_id", not under familyIdKey.
     */
    public final static String familyIdKey = "FAMILY_ID_KEY";
    public final static String familyNameKey = "FAMILY_NAME_KEY";

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.iv_solution)
    ImageView ivSolution;
    @Bind(R.id.tv_poor_name)
    TextView tvPoorName;
    @Bind(R.id.tv_poor_family_num)
    TextView tvPoorFamilyNum;
    @Bind(R.id.tv_poor_phone)
    TextView tvPoorPhone;
    @Bind(R.id.tv_poor_family_address)
    TextView tvPoorFamilyAddress;
    @Bind(R.id.tv_poor_property)
    TextView tvPoorProperty;
    @Bind(R.id.tv_poor_standard)
    TextView tvPoorStandard;
    @Bind(R.id.tv_poor_cause)
    TextView tvPoorCause;
    @Bind(R.id.tv_poor_martyr_sib)
    TextView tvPoorMartyrSib;
    @Bind(R.id.tv_poor_bank_card)
    TextView tvPoorBankCard;
    @Bind(R.id.tv_poor_bank_address)
    TextView tvPoorBankAddress;
    @Bind(R.id.tv_poor_capitals)
    TextView tv_poor_capitals;
    @Bind(R.id.tv_add_member)
    TextView tv_add_member;
    @Bind(R.id.tv_visit)
    TextView tv_visit;

    @Bind(R.id.list_family_member)
    EmptyRecyclerView list_family_member;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    @Bind(R.id.tv_commodity)
    TextView tv_commodity;

    /**
     * Replaced with a new adapter every time a render finds members.
     */
    private PoorFamilyMemberShowAdapter memberAdapter;
    /**
     * Read from the intent in initViews. It is used only to fetch the family again after a result.
     * When it is empty, those refreshes are skipped.
     */
    private String familyId; //家庭id
    /**
     * Set only by familyCallback after a successful fetch. Together with familyBean, it decides
     * whether onClick does anything.
     */
    private FamilyInfo familyInfo;
    /**
     * Comes from the intent extra, or is replaced after REQUEST_REFRESH_PAIRING by the entry in
     * the refreshed list whose id matches familyId. onClick reads its id and name.
     */
    private FamilyBean familyBean;

    private int editingMemberPosition; //编辑的家庭成员在列表里的position
    private boolean familyEdited;   //是否添加或编辑过家庭成员信息，返回时用于判断是否回传结果
    /**
     * Created once and reused, so rendering the list again does not stack a second divider
     * decoration onto the RecyclerView.
     */
    private DividerItemDecoration2 memberDivider;

    /**
     * Shared handler for the four buttons bound in the view binder.
     */
    @Override
    @OnClick({R.id.tv_poor_capitals, R.id.tv_add_member, R.id.tv_commodity, R.id.tv_visit})
    public void onClick(View view) {
        // The method does nothing until at least one of the two family models has been loaded.
        // Every branch reads the id or name from familyBean.
        Bundle bundle = new Bundle();
        if (familyInfo == null && familyBean == null)
            return;
        switch (view.getId()) {
            case R.id.tv_poor_capitals:
                bundle.putString(familyIdKey, familyBean.get_id());
                // The income page gets the family id as a String under familyIdKey.
                ActivityStack.startPageWithBundle(bundle, context, FamilyIncomeStatementsActivity.class);
                break;
            case R.id.tv_add_member:
                bundle.putSerializable(familyIdKey, familyBean.get_id());
                // Started for a result, so that a RESULT_OK with data triggers a fetch of the
                // updated family in onActivityResult.
                ActivityStack.startPageForResultWithExtras(((Activity) context), REQUEST_ADD_MEMBER, PoorAddFamilyActivity.class, bundle);
                break;
            case R.id.tv_commodity: //商品发布
                // The commodity page uses its own keys, "poor_name" and "family_id", instead of
                // familyIdKey and familyNameKey.
                bundle.putString("poor_name", familyBean.getName());
                bundle.putString("family_id", familyBean.get_id());
                ActivityStack.startPageWithBundle(bundle, context, CommodityReleaseActivity.class);
                break;
            case R.id.tv_visit: //走访
                bundle.putSerializable(familyIdKey, familyBean.get_id());
                bundle.putSerializable(familyNameKey, familyBean.getName());
                // The visit page is started without expecting a result, so nothing here refreshes
                // after it closes.
                ActivityStack.startPageWithBundle(bundle, context, VisitActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_family_details;
    }

    /**
     * Reads familyId and sets up the red navigation bar with a title and a back button.
     */
    @Override
    public void initViews() {
        familyId = getIntent().getStringExtra("family_id");

        setNavMode(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.toolbar_poor_details_title));
        setNavLeftListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any add, edit or refresh result arrived, the back button returns RESULT_OK
                // with "isEditor" true, so the caller can reload. Otherwise the activity is closed
                // through ActivityStack without setting a result.
                if (familyEdited) {
                    Intent data = new Intent();
                    data.putExtra("isEditor", familyEdited);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ActivityStack.getInstance().finishActivity(((Activity) context));
                }
            }
        });
    }

    /**
     * The first load (a start hook, as in PoorDetailsActivity). LOADING is set first so that
     * loadFromIntent can switch it to GONE once the bean is shown. If the "familybean" extra is
     * missing, the view stays in LOADING.
     */
    @Override
    public void loadData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFromIntent();

        // Focus is moved to the name view after the first render attempt.
        UiUtils.focusView(tvPoorName);
    }

    /**
     * Reads the "familybean" extra. Only when it is present does this hide the loading view and
     * render it. When the extra is absent, the loading state is left unchanged.
     */
    @Override
    public void loadFromIntent() {
        familyBean = ((FamilyBean) getIntent().getSerializableExtra("familybean"));
        if (familyBean != null) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            showFamily(familyBean);
        }
    }

    /**
     * Renders a FamilyBean into the header, labels and member list. showFamilyInfo does the same
     * for a FamilyInfo, so any change to the label mappings or to the member actions must be made
     * in both methods.
     */
    private void showFamily(final FamilyBean family) {
        if (family != null) {
            ImageLoader2.load(context, ivAvatar, family.getAvatar(), R.mipmap.ic_user_placeholder, "/wh400", null);
            ivSolution.setVisibility(View.GONE);
            tvPoorName.setText(family.getName());
            // The member count shown comes from getCounts(), not from the size of the member list
            // rendered below.
            tvPoorFamilyNum.setText("家庭人数：" + family.getCounts().getMembers());
            tvPoorPhone.setText("联系电话：" + family.getPhone());
            tvPoorFamilyAddress.setText(family.getAddress());
            // Property codes 1 to 6 each map to a fixed label. Any other code, for example 0,
            // shows only the label prefix with nothing after it.
            switch (family.getProperty()) {
                case 1:
                    tvPoorProperty.setText("贫困户属性：一般贫困户");
                    break;
                case 2:
                    tvPoorProperty.setText("贫困户属性：低保户");
                    break;
                case 3:
                    tvPoorProperty.setText("贫困户属性：五保户");
                    break;
                case 4:
                    tvPoorProperty.setText("贫困户属性：低保贫困户");
                    break;
                case 5:
                    tvPoorProperty.setText("贫困户属性：一般农户");
                    break;
                case 6:
                    tvPoorProperty.setText("贫困户属性：五保贫困户");
                    break;
                default:
                    tvPoorProperty.setText("贫困户属性：");
                    break;
            }
            // Standard codes 1 to 3 have labels. Every other value falls to the bare prefix.
            switch (family.getStandard()) {
                case 1:
                    tvPoorStandard.setText("识别标准：国家标准");
                    break;
                case 2:
                    tvPoorStandard.setText("识别标准：省定标准");
                    break;
                case 3:
                    tvPoorStandard.setText("识别标准：市定标准");
                    break;
                default:
                    tvPoorStandard.setText("识别标准：");
                    break;
            }
            // Cause code 3 has no case. A family with cause 3 takes the default branch and shows
            // only the prefix, just like an unknown code such as 11.
            switch (family.getCause()) {
                case 1:
                    tvPoorCause.setText("主要致贫原因：因病");
                    break;
                case 2:
                    tvPoorCause.setText("主要致贫原因：因残");
                    break;
                case 4:
                    tvPoorCause.setText("主要致贫原因：因灾");
                    break;
                case 5:
                    tvPoorCause.setText("主要致贫原因：缺土地");
                    break;
                case 6:
                    tvPoorCause.setText("主要致贫原因：缺水");
                    break;
                case 7:
                    tvPoorCause.setText("主要致贫原因：缺技术");
                    break;
                case 8:
                    tvPoorCause.setText("主要致贫原因：缺劳力");
                    break;
                case 9:
                    tvPoorCause.setText("主要致贫原因：缺资金");
                    break;
                case 10:
                    tvPoorCause.setText("主要致贫原因：交通条件落后");
                    break;
                default:
                    tvPoorCause.setText("主要致贫原因：");
                    break;
            }
            if (family.isMartyr_sib()) {
                tvPoorMartyrSib.setText("是否军烈属：是");
            } else {
                tvPoorMartyrSib.setText("是否军烈属：否");
            }
            // When there is no bank card object, both bank lines show only their prefixes. When
            // only the card number or only the bank is null, just that line loses its value.
            final BankBean bankBean = family.getBank_card();
            if (bankBean != null) {
                tvPoorBankCard.setText(bankBean.getCard_id() == null ? "银行卡号：" : "银行卡号：" + family.getBank_card().getCard_id());
                tvPoorBankAddress.setText(bankBean.getBank() == null ? "开户行：" : "开户行：" + family.getBank_card().getBank());
            } else {
                tvPoorBankCard.setText("银行卡号：");
                tvPoorBankAddress.setText("开户行：");
            }
            final List<MembersBean> members = family.getMembers();
            // When members is empty, the list is left as it was, so an adapter from an earlier
            // render stays on screen.
            if (!members.isEmpty()) {
                // A new layout manager is set on every render. The divider, by contrast, is added
                // only the first time.
                list_family_member.setLayoutManager(new LinearLayoutManager(context));
                if (memberDivider == null) {
                    memberDivider = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
                    list_family_member.addItemDecoration(memberDivider);
                }
                // The item click listener captures both family and pos. pos is the adapter
                // position at the moment the row was clicked.
                memberAdapter = new PoorFamilyMemberShowAdapter(context, members);
                list_family_member.setAdapter(memberAdapter);
                memberAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<MembersBean>() {
                    @Override
                    public void onItemClick(View v, final int pos, MembersBean data) {
                        switch (v.getId()) {
                            case R.id.iv_member_editor:
                                // The position of the member being edited is stored before the
                                // edit page opens. The edited member is sent under "EDITORMEMBER",
                                // together with the family id.
                                editingMemberPosition = pos;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("EDITORMEMBER", data);
                                bundle.putString(familyIdKey, family.get_id());
                                ActivityStack.startPageForResultWithExtras(((Activity) context), REQUEST_EDIT_MEMBER, PoorEditFamilyActivity.class, bundle);
                                break;
                            case R.id.iv_member_del:
                                if (family != null) {
                                    // The confirmation text names the member at pos. Confirming
                                    // sends the family id and that member's id to
                                    // removeFamilyMember.
                                    ConfirmDialog.showTwoButtons(context, "移除家庭成员",
                                            "确定要移除“" + family.getMembers().get(pos).getName() + "”吗？", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String familyID = family.get_id();
                                                    String userId = family.getMembers().get(pos).get_id();
                                                    FamilyApi.getInstance().removeFamilyMember(familyID, userId, new ApiCallback() {
                                                        @Override
                                                        public void onSuccess(String data) {
                                                            // The row is removed from the adapter only after the
                                                            // server reports success.
                                                            if (members.get(pos).getRelation() != 0) { //relation为0的成员不从列表中移除
                                                                memberAdapter.removeAt(pos);
                                                            }
                                                            // The dialog is closed on both success and failure,
                                                            // so it never stays open after the request ends in
                                                            // either way.
                                                            ConfirmDialog.dismissDialog();
                                                        }

                                                        @Override
                                                        public void onFailure(int errorCode, String message) {
                                                            super.onFailure(errorCode, message);
                                                            ConfirmDialog.dismissDialog();
                                                        }
                                                    });
                                                }
                                            }, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The cancel button only closes the dialog. No
                                                    // request is made.
                                                    ConfirmDialog.dismissDialog();
                                                }
                                            });
                                }
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Kept as a field so that onActivityResult and the retry tap on the failed loading view reuse
     * the same callback.
     */
    ApiCallback familyCallback = new ApiCallback() {
        @Override
        public void onSuccess(String data) {
            // The UI is updated only while the views are still bound.
            if (loadingView == null)
                return;
            // The loading view is hidden before parsing. It is switched to LOADING_EMPTY if the
            // response parses to null or carries no family.
            loadingView.setState(UniversalLoadingView.State.GONE);
            FamiliesBean family = parse(data, FamiliesBean.class);
            if (family != null) {
                // Storing familyInfo here also lets onClick get past its early return, even when
                // no FamilyBean was passed in.
                familyInfo = family.getFamily();
                if (familyInfo != null) {
                    showFamilyInfo(familyInfo);
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String message) {
            // loadingView is nulled by the binder's unbind, so a failure that arrives after the
            // views are released skips the UI update. Tapping the failed view calls getFamily
            // again.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                loadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingView.setState(UniversalLoadingView.State.LOADING);
                        FamilyApi.getInstance().getFamily(familyId, FamilyDetailsActivity.this.familyCallback);
                    }
                });
            }
        }
    };

    /**
     * Renders a server-fetched FamilyInfo with the same layout and code mappings as showFamily.
     * For example, property 4 maps to the same label in both methods.
     */
    private void showFamilyInfo(final FamilyInfo family) {
        if (family != null) {
            ImageLoader2.load(context, ivAvatar, family.getAvatar(), R.mipmap.ic_user_placeholder, "/wh400", null);
            ivSolution.setVisibility(View.GONE);
            tvPoorName.setText(family.getName());
            tvPoorFamilyNum.setText("家庭人数：" + family.getCounts().getMembers());
            tvPoorPhone.setText("联系电话：" + family.getPhone());
            tvPoorFamilyAddress.setText(family.getAddress());
            switch (family.getProperty()) {
                case 1:
                    tvPoorProperty.setText("贫困户属性：一般贫困户");
                    break;
                case 2:
                    tvPoorProperty.setText("贫困户属性：低保户");
                    break;
                case 3:
                    tvPoorProperty.setText("贫困户属性：五保户");
                    break;
                case 4:
                    tvPoorProperty.setText("贫困户属性：低保贫困户");
                    break;
                case 5:
                    tvPoorProperty.setText("贫困户属性：一般农户");
                    break;
                case 6:
                    tvPoorProperty.setText("贫困户属性：五保贫困户");
                    break;
                default:
                    tvPoorProperty.setText("贫困户属性：");
                    break;
            }
            switch (family.getStandard()) {
                case 1:
                    tvPoorStandard.setText("识别标准：国家标准");
                    break;
                case 2:
                    tvPoorStandard.setText("识别标准：省定标准");
                    break;
                case 3:
                    tvPoorStandard.setText("识别标准：市定标准");
                    break;
                default:
                    tvPoorStandard.setText("识别标准：");
                    break;
            }
            switch (family.getCause()) {
                case 1:
                    tvPoorCause.setText("主要致贫原因：因病");
                    break;
                case 2:
                    tvPoorCause.setText("主要致贫原因：因残");
                    break;
                case 4:
                    tvPoorCause.setText("主要致贫原因：因灾");
                    break;
                case 5:
                    tvPoorCause.setText("主要致贫原因：缺土地");
                    break;
                case 6:
                    tvPoorCause.setText("主要致贫原因：缺水");
                    break;
                case 7:
                    tvPoorCause.setText("主要致贫原因：缺技术");
                    break;
                case 8:
                    tvPoorCause.setText("主要致贫原因：缺劳力");
                    break;
                case 9:
                    tvPoorCause.setText("主要致贫原因：缺资金");
                    break;
                case 10:
                    tvPoorCause.setText("主要致贫原因：交通条件落后");
                    break;
                default:
                    tvPoorCause.setText("主要致贫原因：");
                    break;
            }
            if (family.isMartyr_sib()) {
                tvPoorMartyrSib.setText("是否军烈属：是");
            } else {
                tvPoorMartyrSib.setText("是否军烈属：否");
            }
            final BankBean bankBean = family.getBank_card();
            if (bankBean != null) {
                tvPoorBankCard.setText(bankBean.getCard_id() == null ? "银行卡号：" : "银行卡号：" + family.getBank_card().getCard_id());
                tvPoorBankAddress.setText(bankBean.getBank() == null ? "开户行：" : "开户行：" + family.getBank_card().getBank());
            } else {
                tvPoorBankCard.setText("银行卡号：");
                tvPoorBankAddress.setText("开户行：");
            }
            final List<MembersBean> members = family.getMembers();
            // An empty member list leaves the previous adapter in place, exactly as in showFamily.
            if (!members.isEmpty()) {
                list_family_member.setLayoutManager(new LinearLayoutManager(context));
                // The divider is reused from any earlier render, whether it came from showFamily
                // or from this method.
                if (memberDivider == null) {
                    memberDivider = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
                    list_family_member.addItemDecoration(memberDivider);
                }
                // Each fetch builds a new adapter over the fresh member list and attaches a new
                // click listener.
                memberAdapter = new PoorFamilyMemberShowAdapter(context, members);
                list_family_member.setAdapter(memberAdapter);
                memberAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<MembersBean>() {
                    @Override
                    public void onItemClick(View v, final int pos, MembersBean data) {
                        switch (v.getId()) {
                            case R.id.iv_member_editor:
                                // Records which row is being edited before the edit page is
                                // started for REQUEST_EDIT_MEMBER.
                                editingMemberPosition = pos;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("EDITORMEMBER", data);
                                bundle.putString(familyIdKey, family.get_id());
                                ActivityStack.startPageForResultWithExtras(((Activity) context), REQUEST_EDIT_MEMBER, PoorEditFamilyActivity.class, bundle);
                                break;
                            case R.id.iv_member_del: //移除家庭成员
                                if (family != null) {
                                    // Asks for confirmation, naming the member at the clicked
                                    // position, before calling the server.
                                    ConfirmDialog.showTwoButtons(context, "移除家庭成员",
                                            "确定要移除“" + family.getMembers().get(pos).getName() + "”吗？", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String familyID = family.get_id();
                                                    String userId = family.getMembers().get(pos).get_id();
                                                    // Unlike showFamily, this version does not close the
                                                    // dialog in onSuccess and onFailure. It closes it in
                                                    // an onFinish override instead.
                                                    FamilyApi.getInstance().removeFamilyMember(familyID, userId, new ApiCallback() {
                                                        @Override
                                                        public void onSuccess(String data) {
                                                            // Only the adapter row changes on success. The
                                                            // header's member count is not updated until the
                                                            // next fetch.
                                                            if (members.get(pos).getRelation() != 0) { //relation为0的成员不从列表中移除
                                                                memberAdapter.removeAt(pos);
                                                            }
                                                        }
                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            ConfirmDialog.dismissDialog();
                                                        }
                                                    });
                                                }
                                            }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ConfirmDialog.dismissDialog();
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Only a RESULT_OK with non-null data triggers any refresh. Cancelled or empty results leave
     * the screen and familyEdited unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Add and edit results both show the loading view and fetch the family by
                // familyId. They also set familyEdited, so the back button reports the change. If
                // familyId is empty, nothing happens and familyEdited stays false.
                case REQUEST_ADD_MEMBER:
                    if (!TextUtils.isEmpty(familyId)) {
                        loadingView.setState(UniversalLoadingView.State.LOADING);
                        FamilyApi.getInstance().getFamily(familyId, familyCallback);
                        familyEdited = true;
                    }
                    break;
                case REQUEST_EDIT_MEMBER:
                    if (!TextUtils.isEmpty(familyId)) {
                        loadingView.setState(UniversalLoadingView.State.LOADING);
                        FamilyApi.getInstance().getFamily(familyId, familyCallback);
                        familyEdited = true;
                    }

                    break;
                // Starts two independent requests. getFamily refreshes the screen through
                // familyCallback, and getFamilies refreshes the stored pairing list. Their
                // completion order is not fixed.
                case REQUEST_REFRESH_PAIRING:
                    if (!TextUtils.isEmpty(familyId)) {
                        loadingView.setState(UniversalLoadingView.State.LOADING);
                        FamilyApi.getInstance().getFamily(familyId, familyCallback);
                        FamilyApi.getInstance().getFamilies(new ApiCallback() {
                            @Override
                            public void onSuccess(String data) {
                                // A null parse or an empty family list saves nothing and keeps the
                                // current familyBean.
                                MyPairInfo myPairInfo = parse(data, MyPairInfo.class);
                                if (myPairInfo != null && !myPairInfo.getFamilies().isEmpty()) {
                                    UserStore.getInstance().savePoorInfo(myPairInfo);
                                    // Replaces familyBean with the matching entry so that onClick
                                    // sends current ids and names. It does not re-render the
                                    // screen; that is left to familyCallback. If several entries
                                    // share the id, the last one wins.
                                    for (FamilyBean familyBean : myPairInfo.getFamilies()) {
                                        if (familyBean.get_id().equals(familyId)) {
                                            FamilyDetailsActivity.this.familyBean = familyBean;
                                        }
                                    }
                                }
                            }
                        });
                        // Set as soon as the requests are sent, before either one completes.
                        familyEdited = true;
                    }
                    break;

            }
        }
    }
}
