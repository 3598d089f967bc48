/*
 * Filters the locally stored list of government units by a search keyword and shows the matches in
 * a list; tapping a match opens ShareUnitAcitity with that unit's id and name. loadData builds the
 * list, adapter and listeners, and search stores the keyword and then calls initListeners, which
 * does the filtering. The filter reads UserStore rather than the network, but search and the
 * reload button still refuse to run while the device is offline. An empty keyword or no matches
 * shows the empty state.
 */
package com.ixrario.app.ui.activity.share.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.share.activity.ShareUnitAcitity;
import com.ixrario.app.ui.activity.share.adapter.ShareUnitAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovernmentsInfo;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
* 类描述：分享-关于什么什么工作模块搜索出出来的单位
*/
public class ShareUnitFragment extends BaseNotitlePtrFragment {

    /**
     * Set only by search, and only to a non-empty value; initListeners filters with it.
     */
    private String keyword;//搜索关键字
    /**
     * After a filter pass this holds the last matching unit copied; every match gets its own new
     * bean.
     */
    private GovsBean selectedGov;//匹配到的单位
    /**
     * One list is reused for every pass and handed to the adapter.
     */
    private List<GovsBean> filteredGovs = new ArrayList<>();//匹配关键字的单位的Bean集合
    private ShareUnitAdapter adapter;//显示展示用单位的适配器

    @Override
    public void loadData() {
        super.loadData();
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        baseRv.setLayoutManager(new LinearLayoutManager(context));
        baseRv.addItemDecoration(decoration);
        adapter = new ShareUnitAdapter(context);
        baseRv.setAdapter(adapter);
        //重新加载数据
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reloading re-runs the keyword filter when online; offline it ends any
                // pull-refresh and shows a toast instead.
                if(!NetUtils.isNetworkConnected()){
                    if(basePtrLayout!=null){
                        basePtrLayout.refreshComplete();
                    }
                    ToastUtils.show(getResources().getString(R.string.network_not_connected));
                }else{
                    initListeners();
                }
            }
        });
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<GovsBean>() {
            @Override
            public void onItemClick(View view, int position, GovsBean gov) {
                // The id and name go to the unit page as Serializable extras under "unit_id" and
                // "unit_name".
                Bundle b = new Bundle();
                b.putSerializable("unit_id",gov.get_id());
                b.putSerializable("unit_name",gov.getName());
                ActivityStack.startPageWithBundle(b, context, ShareUnitAcitity.class);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A null or empty keyword skips filtering and shows the empty state.
        if (!TextUtils.isEmpty(keyword)) {
            GovernmentsInfo info = UserStore.getInstance().getGovernmentsInfo();
            // With no stored units info, the loading view's state is left as it was.
            if (info != null) {
                List<GovsBean> list = info.getGovs();
                //按关键字筛选单位
                if (!CollectionUtils.isEmpty(list)) {
                    filteredGovs.clear();
                    for (GovsBean gov : list) {
                        // The test is a case-sensitive substring match: the keyword "Water"
                        // matches "Water Bureau" and "City Water" but not "water office".
                        if (gov.getName().contains(keyword)) {
                            // Only the name and id are copied into the bean shown in the list.
                            selectedGov = new GovsBean();
                            selectedGov.setName(gov.getName());
                            selectedGov.set_id(gov.get_id());
                            filteredGovs.add(selectedGov);
                        }
                    }
                }
                // One or more matches hide the loading view and fill the adapter; zero matches
                // show the empty state.
                if(filteredGovs.size()!=0){
                    loadingView.setState(UniversalLoadingView.State.GONE);
                    adapter.setItems(filteredGovs);
                }else{
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        } else {
            this.loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
        }
    }

    /**
     * 搜索工作单位
     * @param keyword 搜索关键字
     */
    public void search(String keyword){
        // The keyword is accepted only when online. An empty keyword is ignored, so the previous
        // keyword and results stay on screen.
        if(!NetUtils.isNetworkConnected()){
            if(basePtrLayout!=null){
                basePtrLayout.refreshComplete();
            }
            ToastUtils.show(getResources().getString(R.string.network_not_connected));
        }else if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            initListeners();
        }
    }

    public static ShareUnitFragment newInstance(){
        return new ShareUnitFragment();
    }
}
