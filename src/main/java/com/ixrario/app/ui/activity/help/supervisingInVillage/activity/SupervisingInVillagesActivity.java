/*
 * Hosts two news lists in a tabbed pager: town news on tab 0 and village news on tab 1. The nav
 * bar's right "筛选" button appears only on the village tab. Tapping it fetches the town list from
 * RegionApi and shows it in a side popup. When the popup closes, the chosen town is pushed into
 * the village fragment and its list is reloaded. initData must run before any filtering, because
 * the popup's dismiss handler uses villageNewsFragment.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.fragment.TownNewsListFragment;
import com.ixrario.app.ui.activity.help.supervisingInVillage.fragment.VillageNewsListFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.TownBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.TownsInfo;
import com.ixrario.app.widget.pupowindow.PopuWinSideslipForTownList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupervisingInVillagesActivity extends BaseRedNavActivity{

    public static final String DEPARTMENT_DETAILS_KEY = "department_details";

    /**
     * Created on first use and reused afterwards, so its item list is the one from the first
     * fetch.
     */
    private PopuWinSideslipForTownList townPopup;           //菜单弹窗

    private List<String> tabTitles;
    private List<Fragment> fragments;
    /**
     * Kept separately from the fragments list so the popup's dismiss handler can change its town
     * filter.
     */
    VillageNewsListFragment villageNewsFragment;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_help_super_vising_in_village;
    }

    /**
     * 显示乡镇
     */
    private void showTownPopup(View dropView, List<ActionSheetBean> itemList) {
        // Only the first call builds the popup from itemList. Later calls show the existing popup,
        // and their itemList argument has no effect.
        if (townPopup == null) {
            townPopup = new PopuWinSideslipForTownList(this, itemList);
        }
        townPopup.setFocusable(true);
        townPopup.showAt(dropView);
        townPopup.update();
        // The listener is set again on every show, replacing the previous one. It reads the
        // selection the popup left in its public fields.
        townPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                String selectedId = townPopup.selectedId;
                String selectedName = townPopup.selectedName;

                // A non-empty ID filters the village list by that town. An empty ID with the name
                // "全部乡镇" clears the filter with "". Any other dismissal, such as closing with no
                // pick, leaves the list as it was.
                if (!TextUtils.isEmpty(selectedId)) {
                    villageNewsFragment.setTownId(selectedId);
                    villageNewsFragment.initListeners();
                }else if(!TextUtils.isEmpty(selectedName)&&selectedName.equals("全部乡镇")){
                    villageNewsFragment.setTownId("");
                    villageNewsFragment.initListeners();
                }
            }
        });
    }

    @Override
    public void initView() {
        setLeftButtonVisibility(View.VISIBLE);
        setNavTitle("服务大通道");
        setLeftClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before the request, so an offline tap only shows a toast
                // and no popup.
                if(!NetUtils.isNetworkConnected()) {
                    ToastUtils.show(getResources().getString(R.string.network_not_connected));
                }else {
                    HashMap<String,String> map = new HashMap<>();
                    RegionApi.getInstance().getTowns(map, new ApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            TownsInfo info = parseJson(data, TownsInfo.class);
                            // A null result or an empty town list shows "暂无数据" and opens no popup.
                            if(info != null && !CollectionUtils.isEmpty(info.getTowns())){
                                List<TownBean> towns = info.getTowns();
                                List<ActionSheetBean> popupTownList = new ArrayList<>();
                                // Each town is copied into an ActionSheetBean, with town_id as its
                                // _id and the name kept. The dismiss handler later reads these
                                // back as selectedId and selectedName.
                                for(TownBean bean: towns){
                                    ActionSheetBean popupBean = new ActionSheetBean();
                                    popupBean.set_id(bean.getTown_id());
                                    popupBean.setName(bean.getName());
                                    popupTownList.add(popupBean);
                                }
                                showTownPopup(v, popupTownList);
                            }else {
                                ToastUtils.show("暂无数据");
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {

                        }
                    });
                }
            }
        });
        // Starts hidden because the pager opens on tab 0, the town news, which has no filter.
        setRightVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {

        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        tabTitles.add("镇情信息");
        tabTitles.add("村情信息");

        //创建列表fragment,并初始化fragment队列

        villageNewsFragment = VillageNewsListFragment.newInstance();

        // The fragment order must match tabTitles: index 0 is town news and index 1 is village
        // news. onPageSelected relies on index 1 being the filterable page.
        fragments.add(TownNewsListFragment.newInstance());
        fragments.add(villageNewsFragment);

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(adapter);

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 keeps both pages alive while switching tabs, so the village fragment keeps
        // its town filter and loaded list.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filter button is shown only on the village tab at index 1, and hidden again
                // on tab 0.
                if(position == 0){
                    setRightVisibility(View.INVISIBLE);
                }else{
                    setRightVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onLoadData() {

    }

}
