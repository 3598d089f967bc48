/*
 * Shows the signed-in user's profile screen: a RecyclerView whose header shows avatar, name, sex,
 * unit and post, followed by a fixed menu of entries that open other pages. createContentView
 * inflates the header and looks up its child views, and loadData wires up the list, the adapters
 * and the scroll and click listeners. initListeners fills the menu and binds profile data, first
 * from the cached login info in UserStore and then, when the network check returns 1, from a fresh
 * profile request whose result is saved back to the store. bindUserInfo is the only method that
 * writes the header views and the avatarUrl field, and it runs again when the base-data page
 * returns OK. Scrolling fades the title in or out based on where the header sits on screen.
 */
package com.ixrario.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseTitleBarFragment;
import com.ixrario.app.ui.activity.help.activity.HelpToobarActivity;
import com.ixrario.app.ui.activity.my.base.BaseDataActivity;
import com.ixrario.app.ui.activity.my.collection.activity.MyCollectionActivity;
import com.ixrario.app.ui.activity.my.commodity.activity.CommodityActivity;
import com.ixrario.app.ui.activity.my.contact.activity.UnitAddressBookActivity;
import com.ixrario.app.ui.activity.my.job.activity.MyJobActivity;
import com.ixrario.app.ui.activity.my.order.activity.MyOrderActivity;
import com.ixrario.app.ui.activity.my.setting.activity.MySettingActivity;
import com.ixrario.app.ui.activity.my.share.ShareActivity;
import com.ixrario.app.ui.activity.share.activity.ShareGalleryActivity;
import com.ixrario.app.ui.adapter.UserFragmentAdapter;
import com.ixrario.app.ui.model.account.GovernmentsBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.ui.model.user.UserItemBean;
import com.ixrario.app.widget.DividerItemDecoration2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户界面
 *
 */

public class UserFragment extends BaseTitleBarFragment {

    /**
     * Request code for the base-data page; onActivityResult matches it to rebind the header.
     */
    private static final int REQUEST_BASE_DATA = 1 ;
    /**
     * Set by the generated ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.rv_user_fragment)
    RecyclerView rvUserFragment;

    /**
     * Holds the menu rows; headerAdapter wraps it so the header view sits above them.
     */
    private UserFragmentAdapter adapter;
    private HeaderRecyclerAdapter headerAdapter;

    /**
     * Inflated without a parent in createContentView and attached to the list only as the header
     * of headerAdapter in loadData.
     */
    private View headerView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView unitView;
    private TextView postView;
    private ImageView sexView;

    /**
     * Taken from the base title bar in initContentView; it starts fully transparent and only
     * updateTitleAlpha changes it afterwards.
     */
    private TextView titleView;
    /**用户头像地址*/
    private String avatarUrl;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root so it can be handed to HeaderRecyclerAdapter later; its child
        // views are looked up once here and reused by bindUserInfo.
        headerView = inflater.inflate(R.layout.view_fragment_user_header,null);
        avatarView = (ImageView) headerView.findViewById(R.id.cv_avatar);
        nameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        sexView = (ImageView) headerView.findViewById(R.id.iv_user_sex);
        unitView = (TextView) headerView.findViewById(R.id.tv_user_unit);
        postView = (TextView) headerView.findViewById(R.id.tv_user_post);
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        titleView = getTitleText();
        setTitle("我的");
        // The title is set and then hidden, so it only appears once the header has been scrolled
        // away.
        titleView.setAlpha(0.0f);
    }

    @Override
    public void loadData() {
        // The adapter created in this method must exist before initListeners runs, because that
        // method calls setItems on it.
        DividerItemDecoration2 dividerLeft = new DividerItemDecoration2(
                context, DividerItemDecoration2.VERTICAL);
        rvUserFragment.addItemDecoration(dividerLeft);
        rvUserFragment.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserFragmentAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        rvUserFragment.setAdapter(headerAdapter);

        // Every scroll step rechecks the header position; the state-change callback is left empty.
        rvUserFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateTitleAlpha();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<UserItemBean>() {
            @Override
            public void onItemClick(View view, int position, UserItemBean baseBean) {
                // Cases match the string ids given to the menu rows in initListeners; no row uses
                // id "2", and an unmatched id does nothing.
                switch (baseBean.get_id()) {
                    case "1":
                        // Only the base-data page is started for a result, so its return can
                        // trigger a rebind in onActivityResult.
                        Intent intent = new Intent(context, BaseDataActivity.class);
                        startActivityForResult(intent,REQUEST_BASE_DATA);
                        break;
                    case "3":
                        Intent helpIntent = new Intent(context,HelpToobarActivity.class);
                        // The help page is opened with the extra "type" set to "visit".
                        helpIntent.putExtra("type","visit");
                        startActivity(helpIntent);
                        break;
                    case "4":
                        // The remaining entries open their page through
                        // ActivityStack.startPageFromLeft and expect no result.
                        ActivityStack.startPageFromLeft(context, CommodityActivity.class);
                        break;
                    case "5":
                        ActivityStack.startPageFromLeft(context, MyJobActivity.class);
                        break;
                    case "6":
                        ActivityStack.startPageFromLeft(context, MyOrderActivity.class);
                        break;
                    case "7":
                        ActivityStack.startPageFromLeft(context, MyCollectionActivity.class);
                        break;
                    case "8":
                        ActivityStack.startPageFromLeft(context, UnitAddressBookActivity.class);
                        break;
                    case "9":
                        ActivityStack.startPageFromLeft(context, ShareActivity.class);
                        break;
                    case "10":
                        ActivityStack.startPageFromLeft(context, MySettingActivity.class);
                        break;
                    default:
                }

            }
        });


        //头像点击事件
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看大图
                if(!TextUtils.isEmpty(avatarUrl)) {
                    List<String> imgUrlList =new ArrayList<>();
                    imgUrlList.add(avatarUrl);
                    // The gallery's static isActive flag is cleared before each launch from here.
                    ShareGalleryActivity.isActive = false;
                    Intent intent = new Intent(getContext(), ShareGalleryActivity.class);
                    // The gallery receives a one-element list holding the avatar URL, passed as a
                    // Serializable under "images".
                    intent.putExtra("images", (Serializable) imgUrlList);
                    getContext().startActivity(intent);
                }

            }
        });
    }

    @Override
    public void initListeners() {
        // Rows appear in the order they are added, and each id is the key that the click switch in
        // loadData matches on.
        List<UserItemBean> list = new ArrayList<>();
        UserItemBean infoItemBean = new UserItemBean("1", R.mipmap.ic_me_basic_information, false,
                getResources().getString(R.string.my_base_data));
        UserItemBean visitItemBean = new UserItemBean("3", R.mipmap.ic_me_visits, false,
                getResources().getString(R.string.my_visit));
        UserItemBean commodityItemBean = new UserItemBean("4", R.mipmap.ic_me_commodity, false,
                getResources().getString(R.string.my_merchandise));
        UserItemBean myJobItemBean = new UserItemBean("5", R.mipmap.ic_me_jobwanted, false,
                getResources().getString(R.string.my_job_search));
        UserItemBean myIndentItemBean = new UserItemBean("6", R.mipmap.ic_me_order, false,
                getResources().getString(R.string.my_indent));
        UserItemBean collectionItemBean = new UserItemBean("7", R.mipmap.ic_me_collection, false,
                getResources().getString(R.string.my_collection));
        UserItemBean addressbookItemBean = new UserItemBean("8", R.mipmap.ic_me_mail_list, false,
                getResources().getString(R.string.my_address_book));
        UserItemBean shareItemBean = new UserItemBean("9", R.mipmap.ic_me_sharp, false,
                getResources().getString(R.string.share_app));
        UserItemBean settingItemBean = new UserItemBean("10", R.mipmap.ic_me_settings, false,
                getResources().getString(R.string.my_setting));
        list.add(infoItemBean);
        list.add(visitItemBean);
        list.add(commodityItemBean);
        list.add(myJobItemBean);
        list.add(myIndentItemBean);
        list.add(collectionItemBean);
        list.add(addressbookItemBean);
        list.add(shareItemBean);
        list.add(settingItemBean);
        adapter.setItems(list);

        // Cached login info is shown at once, so the header is filled before the profile request
        // answers.
        bindUserInfo(UserStore.getInstance().getLoginInfo());

        // The profile request is made only when getNetworkType returns 1; otherwise the header
        // keeps the cached data.
        if (NetUtils.getNetworkType(context) == 1) {
            //请求个人资料
            MineApi.getInstance().getProfile(new ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    // A result that parses to null is ignored and the cached data stays on screen;
                    // a parsed one replaces the stored login info before it is bound.
                    LoginBean newLoginInfo = parseJson(result, LoginBean.class);
                    if (newLoginInfo != null) {
                        UserStore.getInstance().saveLoginInfo(newLoginInfo);
                        bindUserInfo(newLoginInfo);
                    }
                }
            });
        }
    }

    /**
     * Writes login info into the header views. A null loginBean changes nothing, and a null user
     * skips avatar, name and sex but still lets the unit and post part run.
     */
    private void bindUserInfo(LoginBean loginBean){
        if(loginBean != null){
            //绑定基本信息
            BaseUser user = loginBean.getUser();
            if(user != null){
                // The avatar is loaded rounded, with a placeholder while loading, and the same URL
                // is kept in avatarUrl for the tap-to-enlarge handler.
                ImageLoader2.loadRounded(context, avatarView, user.getAvatar(),
                        R.mipmap.ic_user_placeholder, "/wh400",
                        10, null);
                avatarUrl=user.getAvatar();
                nameView.setText(user.getName());
                // Sex 1 shows the male icon and 2 the female icon; any other value leaves the icon
                // as it was.
                switch (user.getSex()){
                    case 1:
                        sexView.setImageResource(R.mipmap.ic_sex_male);
                        break;
                    case 2:
                        sexView.setImageResource(R.mipmap.ic_sex_female);
                        break;
                }
            }

            //绑定单位和职务
            List<GovernmentsBean> governments = loginBean.getGovernments();
            String currGoverntId = loginBean.getCurr_govern();
            // Labels are touched only when both the list and the current id are present; otherwise
            // they keep their earlier text.
            if(!CollectionUtils.isEmpty(governments) && !TextUtils.isEmpty(currGoverntId)){
                // Labels are reset to bare prefixes first, so if no entry matches, values from an
                // earlier bind do not stay on screen.
                unitView.setText("单位：");
                postView.setText("职务：");

                for(GovernmentsBean goverment : governments){

                    // Entries with an empty id are skipped.
                    if (TextUtils.isEmpty(goverment.get_id()))
                        continue;

                    // The first entry whose id equals the current id and that has a department
                    // wins; a matching entry with a null department is passed over and the search
                    // goes on.
                    if (goverment != null && goverment.get_id().equals(currGoverntId)){
                        GovernmentsBean.DepartmentBean department = goverment.getDepartment();
                        if(department != null){
                            // An empty name or title shows "未知" without the prefix.
                            unitView.setText(TextUtils.isEmpty(goverment.getName()) ? "未知" : "单位：" + goverment.getName() );
                            postView.setText(TextUtils.isEmpty(department.getTitle()) ? "未知" : "职务：" + department.getTitle() );
                            break;
                        }
                    }
                }

            }

        }
    }

    /**
     * Sets the title alpha from the y of the header's top edge on screen. For example, y = -50
     * hides the title and y = -250 shows it. y = -150 lies between the two cut-offs and keeps
     * whatever alpha it had, so the title does not flicker around a single threshold; y = 0 also
     * leaves the alpha unchanged.
     */
    private void updateTitleAlpha(){
        if(titleView != null){
            // getLocationOnScreen fills x at index 0 and y at index 1.
            int[] location = new int[2];
            headerView.getLocationOnScreen(location);
            if(location[1] > -100 && location[1] != 0){
                titleView.setAlpha(0.0f);
            }else if(location[1] < -200){
                titleView.setAlpha(1.0f);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null, but its contents are not read; the header is rebound from
        // UserStore instead.
        if(resultCode == Activity.RESULT_OK && data != null){
            switch (requestCode){
                //重新绑定个人信息
                case REQUEST_BASE_DATA:
                    bindUserInfo(UserStore.getInstance().getLoginInfo());
                    break;
                default:
                    break;
            }
        }
    }
}
