/*
 * Shows one paired household's details and family members, and launches the screens that edit or
 * extend that household. It first fills the views from a FamilyBean passed in the intent. After a
 * child screen returns RESULT_OK it refetches the family by the id from the family_id extra and
 * redraws from the FamilyInfo in the response. bindFamilyBean and bindFamilyInfo render the same
 * fields and member list from the two model types, and both let a member row open removal or
 * editing. The isEdited flag records whether anything changed so the back button can report it to
 * the caller.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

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
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.mypairing.adpter.PoorAddFamilyAdapter;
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
 * Fills in the layout, view setup and loading hooks of BaseRedNavActivity and uses its toolbar
 * setters and context field.
 */
public class PoorDetailsActivity extends BaseRedNavActivity {

    /**
     * Request codes for startPageForResultWithExtras; onActivityResult switches on them to know
     * which child screen returned, so each value must stay distinct. Each of these results
     * refetches the family.
     */
    private static final int REQUEST_ADD_MEMBER = 0x0;
    private static final int REQUEST_EDIT_MEMBER = 1;
    private static final int REQUEST_EDIT_FAMILY = 3;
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
     * Set from the familybean intent extra and, after the household is edited, replaced by the
     * matching entry from the refreshed family list; the click handlers read their ids and names
     * from it.
     */
    private FamilyBean familyBean;             //我的对口家庭
    /**
     * Set by familyCallback from each successful refetch; bindFamilyInfo renders it.
     */
    private FamilyInfo familyInfo;

    /**
     * Replaced on each bind with a non-empty member list; removal callbacks call removeAt on
     * whatever adapter this field holds when the server replies.
     */
    private PoorAddFamilyAdapter memberAdapter;
    /**
     * Row index of the member last opened for editing, written when the edit screen starts.
     */
    private int editingPosition;
    /**
     * Set once a reload has been requested after a child screen returns, or a member is removed. The back button reads it
     * to decide whether to return RESULT_OK to the caller.
     */
    private boolean isEdited;
    /**
     * Bundle keys shared with the child screens; EXTRA_FAMILY_ID carries a plain id for most of
     * them but the whole FamilyBean for PoorEditingActivity.
     */
    public static final String EXTRA_FAMILY_ID = "FAMILY_ID_KEY";
    public static final String EXTRA_FAMILY_NAME = "FAMILY_NAME_KEY";
    /**
     * Read from the family_id intent extra in initViews; when it is null or empty,
     * onActivityResult skips every refetch.
     */
    private String familyId;

    /**
     * Each of the four action views opens a child screen for the current household, and nothing
     * happens until familyInfo or familyBean has been set. Every case takes the id or name from
     * familyBean.
     */
    @OnClick({R.id.tv_poor_capitals, R.id.tv_add_member, R.id.tv_commodity, R.id.tv_visit})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if ((familyInfo != null || familyBean != null)) {
            switch (v.getId()) {
                case R.id.tv_poor_capitals:
                    bundle.putString(EXTRA_FAMILY_ID, familyBean.get_id());
                    ActivityStack.startPageWithBundle(bundle, context, PoorIncomeStatementsActivity.class);
                    break;
                // Adding a member is the only action here started for a result, so a RESULT_OK
                // reply with data triggers the REQUEST_ADD_MEMBER refetch.
                case R.id.tv_add_member:
                    bundle.putSerializable(EXTRA_FAMILY_ID, familyBean.get_id());
                    ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_ADD_MEMBER, PoorAddFamilyActivity.class, bundle);
                    break;
                // The commodity screen uses its own keys, poor_name and family_id, not the shared
                // EXTRA constants.
                case R.id.tv_commodity:
                    bundle.putString("poor_name", familyBean.getName());
                    bundle.putString("family_id", familyBean.get_id());
                    ActivityStack.startPageWithBundle(bundle, context, CommodityReleaseActivity.class);
                    break;
                case R.id.tv_visit:
                    bundle.putSerializable(EXTRA_FAMILY_ID, familyBean.get_id());
                    bundle.putSerializable(EXTRA_FAMILY_NAME, familyBean.getName());
                    ActivityStack.startPageWithBundle(bundle, context, VisitActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_details;
    }

    @Override
    public void initViews() {
        // This id is used for every later refetch; the bean read in loadFromIntent comes from a
        // different extra, familybean.
        familyId = getIntent().getStringExtra("family_id");
        setRightVisibility(View.VISIBLE);
        setTitle(getResources().getString(R.string.toolbar_poor_details_title));
        // Back sends RESULT_OK with isEditor set to true only when isEdited is set; otherwise it
        // leaves through ActivityStack.finish2 and sets no result here.
        setLeftClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdited) {
                    Intent intent = new Intent();
                    intent.putExtra("isEditor", isEdited);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ActivityStack.getInstance().finish2((Activity) context);
                }
            }
        });
        //编辑
        setRightButton(getResources().getString(R.string.toolbar_poor_details_right), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the household editor for a result, passing the whole familyBean as a
                // serializable value under EXTRA_FAMILY_ID; REQUEST_EDIT_FAMILY then refreshes
                // both the displayed FamilyInfo and familyBean.
                if (familyInfo != null||familyBean!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(EXTRA_FAMILY_ID,familyBean);
                    ActivityStack.startPageForResultWithExtras((Activity) context,REQUEST_EDIT_FAMILY,PoorEditingActivity.class,bundle);
                }
            }
        });

    }

    @Override
    public void loadData() {
        // The spinner is shown first and is cleared by loadFromIntent only when the intent holds a
        // FamilyBean; with no bean it stays in LOADING, since no fetch starts here.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFromIntent();
        UiUtils.focusView(tvPoorName);
    }

    @Override
    public void loadFromIntent() {
        // A missing extra gives null, which leaves the views unfilled.
        familyBean = (FamilyBean) getIntent().getSerializableExtra("familybean");
        if (familyBean != null) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            bindFamilyBean(familyBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without a data intent are ignored, so a cancelled child
        // screen changes nothing and leaves isEdited as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ADD_MEMBER:      //添加家庭成员
                    // Both member cases refetch through familyCallback, which redraws from the new
                    // FamilyInfo, and they mark the screen edited only when a refetch actually
                    // starts.
                    if (!TextUtils.isEmpty(familyId)) {
                        loadingView.setState(UniversalLoadingView.State.LOADING);
                        FamilyApi.getInstance().getFamily(familyId, familyCallback);
                        isEdited = true;
                    }
                    break;
                case REQUEST_EDIT_MEMBER:               //编辑家庭成员
                    if (!TextUtils.isEmpty(familyId)) {
                        loadingView.setState(UniversalLoadingView.State.LOADING);
                        FamilyApi.getInstance().getFamily(familyId, familyCallback);
                        isEdited = true;
                    }
                    break;
                case REQUEST_EDIT_FAMILY:  //编辑家庭
                    if (!TextUtils.isEmpty(familyId)) {
                        loadingView.setState(UniversalLoadingView.State.LOADING);
                        FamilyApi.getInstance().getFamily(familyId, familyCallback);
                        // A second request refreshes the cached pair list in UserStore and swaps
                        // familyBean for the entry whose _id equals familyId, so later clicks and
                        // edits use the updated bean; it does not redraw the views, which the
                        // getFamily reply does.
                        FamilyApi.getInstance().getFamilies(new ApiCallback() {
                            @Override
                            public void onSuccess(String res) {
                                MyPairInfo  myPairInfo = parseJson(res, MyPairInfo.class);
                                // An empty or unparsable list leaves familyBean and the stored
                                // info untouched; if no entry matches, familyBean also stays as it
                                // was.
                                if (myPairInfo != null&&!myPairInfo.getFamilies().isEmpty()) {
                                    UserStore.getInstance().savePoorInfo(myPairInfo);
                                    for (FamilyBean familyBean : myPairInfo.getFamilies()) {
                                        if (familyBean.get_id().equals(familyId)) {
                                            PoorDetailsActivity.this.familyBean=familyBean;
                                        }
                                    }

                                }
                            }
                        });
                        // isEdited is set when the requests are sent, not when they succeed.
                        isEdited = true;
                    }
                    break;
            }
        }
    }

    /**
     * Shared by every refetch and by the retry tap in onFailure, so all reloads of the family end
     * here.
     */
    ApiCallback familyCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            // A reply can come after unbind has nulled the views; returning here skips parsing and
            // binding in that case.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            // The response parses to FamiliesBean, whose family entry is rendered; a null parse or
            // a null family shows LOADING_EMPTY instead and leaves the earlier details in the
            // views.
            FamiliesBean families = parseJson(res, FamiliesBean.class);
            if (families != null) {
                familyInfo = families.getFamily();
                if (familyInfo != null) {
                    bindFamilyInfo(familyInfo);
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Checked because a late response can arrive after unbind has nulled the views. The
            // retry tap refetches the family from the server.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                loadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingView.setState(UniversalLoadingView.State.LOADING);
                        FamilyApi.getInstance().getFamily(familyId, familyCallback);
                    }
                });
            }
        }
    };

    /**
     * Renders a FamilyBean into the header, household fields, bank fields and member list, and
     * attaches the row click handlers; bindFamilyInfo repeats the same steps for FamilyInfo, so a
     * change to one display rule needs the same change in both.
     */
    private void bindFamilyBean(final FamilyBean familiesBean) {
        if (familiesBean != null) {
            ImageLoader2.load(context, ivAvatar, familiesBean.getAvatar(), R.mipmap.ic_user_placeholder,
                    "/wh400", null);

            // Both bind paths hide ivSolution, so it never shows once details are bound.
            ivSolution.setVisibility(View.GONE);
            tvPoorName.setText(familiesBean.getName());
            //家庭人数
            tvPoorFamilyNum.setText("家庭人数：" + familiesBean.getCounts().getMembers());
            // tel is joined to the label as is, so a null phone shows the text null after the
            // label.
            String tel = familiesBean.getPhone();
            //联系电话
            tvPoorPhone.setText("联系电话：" + tel);
            //家庭地址
            tvPoorFamilyAddress.setText(familiesBean.getAddress());
            //户属性
            int Property = familiesBean.getProperty();
            // Codes 1 to 6 each select a fixed label; any other value, including 0, shows the
            // label prefix with nothing after it.
            switch (Property) {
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
            }
            //识别标准
            int Standard = familiesBean.getStandard();
            // Standard codes 1 to 3 have labels; any other code falls to the prefix-only label.
            switch (Standard) {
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
            }
            //致贫原因
            int Cause = familiesBean.getCause();
            // Cause has labels for 1, 2 and 4 through 10; a 3, like any unlisted code, reaches the
            // default and shows only the prefix.
            switch (Cause) {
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
            }
            //是否军烈属
            Boolean martyrSib = familiesBean.isMartyr_sib();
            if (martyrSib) {
                tvPoorMartyrSib.setText("是否军烈属：是");
            } else {
                tvPoorMartyrSib.setText("是否军烈属：否");
            }
            BankBean bankBean = familiesBean.getBank_card();

            // Card number and bank are checked separately, so a card with only one of them set
            // still shows the other label empty; with no card object both labels show only their
            // prefixes.
            if (bankBean != null) {
                //银行卡
                String bankCard = bankBean.getCard_id();
                String openBank = bankBean.getBank();
                if (bankCard == null) {
                    tvPoorBankCard.setText("银行卡号：");
                } else {

                    tvPoorBankCard.setText("银行卡号：" + familiesBean.getBank_card().getCard_id());
                }
                if (openBank == null) {
                    tvPoorBankAddress.setText("开户行：");
                } else {
                    tvPoorBankAddress.setText("开户行：" + familiesBean.getBank_card().getBank());
                }
            } else {
                tvPoorBankCard.setText("银行卡号：");
                tvPoorBankAddress.setText("开户行：");
            }
            final List<MembersBean> members = familiesBean.getMembers();
            // An empty member list skips the adapter setup entirely, so rows from an earlier bind
            // stay visible. A non-empty list gets a new layout manager, a new divider and a new
            // adapter each time this runs.
            if (!members.isEmpty()) {
                list_family_member.setLayoutManager(new LinearLayoutManager(context));
                DividerItemDecoration2 itemDecoration2 = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
                list_family_member.addItemDecoration(itemDecoration2);
                memberAdapter = new PoorAddFamilyAdapter(context, members);
                list_family_member.setAdapter(memberAdapter);
                // Each row reports clicks on its delete and edit icons; other view ids fall
                // through the switch.
                memberAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<MembersBean>() {
                    @Override
                    public void onItemClick(View v, final int position, final MembersBean model) {
                        switch (v.getId()) {
                            case R.id.iv_member_del:
                                //家庭成员移除
                                if (familiesBean != null) {
                                    // The dialog names the member at the clicked position; the ids
                                    // for the request are read again from familiesBean when the
                                    // user confirms.
                                    ConfirmDialog.showTwoButtons(context, "移除家庭成员", "确定要移除“" + familiesBean.getMembers().get(position).getName() + "”吗？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String familyId = familiesBean.get_id();
                                            String memberId = familiesBean.getMembers().get(position).get_id();
                                            FamilyApi.getInstance().removeFamilyMember(familyId, memberId, new ApiCallback() {
                                                @Override
                                                public void onSuccess(String res) {
                                                    // The adapter row is removed only when the member's
                                                    // relation is not 0, yet isEdited is set and the
                                                    // dialog closed on every success, so the caller is
                                                    // told of the change either way.
                                                    if (members.get(position).getRelation() != 0) {
                                                        memberAdapter.removeAt(position);
                                                    }
                                                    isEdited = true;
                                                    ConfirmDialog.dismissDialog();
                                                }
                                                @Override
                                                public void onFailure(int code, String msg) {
                                                    // On failure the base callback's onFailure runs
                                                    // before the dialog closes; the row and isEdited are
                                                    // left unchanged.
                                                    super.onFailure(code, msg);
                                                    ConfirmDialog.dismissDialog();

                                                }
                                            });
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //关闭弹窗
                                            ConfirmDialog.dismissDialog();
                                        }
                                    });

                                }
                                break;
                            case R.id.iv_member_editor:
                                // Editing hands the row's model and the family id to
                                // PoorEditFamilyActivity; its RESULT_OK leads to
                                // REQUEST_EDIT_MEMBER and a full refetch, not an in-place update
                                // of this row.
                                editingPosition = position;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("EDITORMEMBER", model);
                                bundle.putString(EXTRA_FAMILY_ID, familiesBean.get_id());
                                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_EDIT_MEMBER, PoorEditFamilyActivity.class, bundle);
                                break;
                        }
                    }

                });
            }

        }
    }

    /**
     * Renders a FamilyInfo fetched by familyCallback with the same fields and labels as
     * bindFamilyBean; it differs in the divider check and in the removal callback.
     */
    private void bindFamilyInfo(final FamilyInfo familiesInfo) {
        if (familiesInfo != null) {
            ImageLoader2.load(context, ivAvatar, familiesInfo.getAvatar(), R.mipmap.ic_user_placeholder,
                    "/wh400", null);

            ivSolution.setVisibility(View.GONE);
            tvPoorName.setText(familiesInfo.getName());
            //家庭人数
            tvPoorFamilyNum.setText("家庭人数：" + familiesInfo.getCounts().getMembers());
            String tel = familiesInfo.getPhone();
            //联系电话
            tvPoorPhone.setText("联系电话：" + tel);
            //家庭地址
            tvPoorFamilyAddress.setText(familiesInfo.getAddress());
            //户属性
            int Property = familiesInfo.getProperty();
            switch (Property) {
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
            }
            //识别标准
            int Standard = familiesInfo.getStandard();
            switch (Standard) {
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
            }
            //致贫原因
            int Cause = familiesInfo.getCause();
            switch (Cause) {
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
            }
            //是否军烈属
            Boolean martyrSib = familiesInfo.isMartyr_sib();
            if (martyrSib) {
                tvPoorMartyrSib.setText("是否军烈属：是");
            } else {
                tvPoorMartyrSib.setText("是否军烈属：否");
            }
            BankBean bankBean = familiesInfo.getBank_card();

            if (bankBean != null) {
                //银行卡
                String bankCard = bankBean.getCard_id();
                String openBank = bankBean.getBank();
                if (bankCard == null) {
                    tvPoorBankCard.setText("银行卡号：");
                } else {

                    tvPoorBankCard.setText("银行卡号：" + familiesInfo.getBank_card().getCard_id());
                }
                if (openBank == null) {
                    tvPoorBankAddress.setText("开户行：");
                } else {
                    tvPoorBankAddress.setText("开户行：" + familiesInfo.getBank_card().getBank());
                }
            } else {
                tvPoorBankCard.setText("银行卡号：");
                tvPoorBankAddress.setText("开户行：");
            }
            final List<MembersBean> members = familiesInfo.getMembers();
            // Same as the FamilyBean path: each non-empty reload replaces the adapter, adding a
            // divider only when none was added yet, while an empty list keeps the old rows.
            if (!members.isEmpty()) {
                list_family_member.setLayoutManager(new LinearLayoutManager(context));
                // memberAdapter is null only before the first non-empty bind on either path, so a
                // screen first bound from a FamilyBean adds no second divider here.
                if (memberAdapter == null) {
                    DividerItemDecoration2 itemDecoration2 = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
                    list_family_member.addItemDecoration(itemDecoration2);
                }
                memberAdapter = new PoorAddFamilyAdapter(context, members);
                list_family_member.setAdapter(memberAdapter);
                memberAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<MembersBean>() {
                    @Override
                    public void onItemClick(View v, final int position, final MembersBean model) {
                        switch (v.getId()) {
                            case R.id.iv_member_del:
                                //家庭成员移除
                                if (familiesInfo != null) {
                                    ConfirmDialog.showTwoButtons(context, "移除家庭成员", "确定要移除“" + familiesInfo.getMembers().get(position).getName() + "”吗？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String familyId = familiesInfo.get_id();
                                            String memberId = familiesInfo.getMembers().get(position).get_id();
                                            FamilyApi.getInstance().removeFamilyMember(familyId, memberId, new ApiCallback() {
                                                @Override
                                                public void onSuccess(String res) {
                                                    // This success handler does not set isEdited; on
                                                    // this path it is already set by the
                                                    // onActivityResult branch that started the fetch.
                                                    if (members.get(position).getRelation() != 0) {
                                                        memberAdapter.removeAt(position);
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
                                            //关闭弹窗
                                            ConfirmDialog.dismissDialog();
                                        }
                                    });

                                }
                                break;
                            case R.id.iv_member_editor:
                                // Same hand-off as the bean path: the edit result triggers a
                                // refetch, not a local update.
                                editingPosition = position;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("EDITORMEMBER", model);
                                bundle.putString(EXTRA_FAMILY_ID, familiesInfo.get_id());
                                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_EDIT_MEMBER, PoorEditFamilyActivity.class, bundle);
                                break;
                        }
                    }

                });
            }

        }
    }

}
