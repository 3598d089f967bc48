/*
 * Shows a list of market-demand goods under a tappable search header, fetched in pages of 20 from
 * RegionApi.getDemands. loadData builds the header first, wraps the goods adapter in a
 * HeaderRecyclerAdapter, and wires the pull handler, reload listener and row clicks. initListeners
 * shows the loading state and asks for the first page. The shared dataCallback then replaces or
 * appends goods, depending on whether the cursor nextStart is null. A row tap opens the demand
 * details page for that goods id, and a tap on the search bar opens SupplyOrDemandActivity.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.help.supplyinformation.activity.CommodityDemandDetailsActivity;
import com.ixrario.app.ui.activity.help.supplyinformation.activity.SupplyOrDemandActivity;
import com.ixrario.app.ui.activity.help.supplyinformation.adpter.CommodityDemandAdapter;
import com.ixrario.app.ui.model.help.supplyinformation.DemandsInfo;
import com.ixrario.app.ui.model.help.supplyinformation.GoodsBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * <p>
 * 园区帮助-供需信息-市场需求
 * </p>
 */
public class CommodityDemandFragment extends BaseNotitlePtrFragment {

    //商品列表
    private CommodityDemandAdapter adapter;
    //下一游标
    private String nextStart;
    /**
     * Wraps adapter so headerView is drawn above the goods rows in the same RecyclerView.
     */
    private HeaderRecyclerAdapter headerAdapter;
    //头view
    private View headerView;

    @Override
    public void loadData() {
        super.loadData();

        // Must run before the HeaderRecyclerAdapter is built, because it creates headerView, which
        // addHeaderView needs; it also sets the pull mode to NONE.
        setupHeader();

        //设置列表RV
        baseRv.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        baseRv.addItemDecoration(itemDecoration);
        adapter = new CommodityDemandAdapter(context);

        // The RecyclerView is given the wrapper, while goods still reach adapter itself through
        // setItems and addAll in dataCallback.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        baseRv.setAdapter(headerAdapter);

        //设置刷新加载
        basePtrLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            // Pulling up asks for the page after nextStart, and pulling down restarts from page
            // one; both only fire in a pull mode that allows them, and setupHeader set NONE.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        // A reload from the empty or failed state reruns initListeners, which shows the spinner
        // again and fetches page one.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<GoodsBean>() {
            @Override
            public void onItemClick(View view, int position, GoodsBean data) {
                Bundle bundle = new Bundle();
                // The details page gets the tapped goods' own id under demand_id.
                bundle.putString("demand_id", data.get_id());
                ActivityStack.startPageWithBundle(bundle, context, CommodityDemandDetailsActivity.class);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The spinner stays up until dataCallback switches it to GONE, LOADING_EMPTY or
        // LOADING_FALIED.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing the cursor is what makes dataCallback replace the list instead of appending to
        // it.
        nextStart = null;
        RegionApi.getInstance().getDemands(nextStart, 20,  dataCallback);
    }

    private void loadNextPage() {
        // Sends the current nextStart, and dataCallback appends whatever comes back when that
        // cursor is non-null.
        RegionApi.getInstance().getDemands(nextStart, 20,  dataCallback);
    }

    /**
     * Shared by both page loads, so it tells them apart only through nextStart: null means the
     * goods replace the list, and otherwise they are appended.
     */
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onSuccess(String result) {
            // The loading view is hidden before parsing, so a page with goods leaves it hidden,
            // while an unparsable or empty result switches it to LOADING_EMPTY.
            loadingView.setState(UniversalLoadingView.State.GONE);
            DemandsInfo demandsInfo = parseObject(result, DemandsInfo.class);
            if(demandsInfo != null){
                List<GoodsBean> goodsBeanList = demandsInfo.getGoods();
                // An empty goods list shows the empty state even when nextStart is non-null and
                // goods are already listed.
                if(!CollectionUtils.isEmpty(goodsBeanList)){
                    if(nextStart == null){
                        adapter.setItems(goodsBeanList);
                    }else {
                        adapter.addAll(goodsBeanList);
                    }
                }else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            // Only touches loadingView when it is non-null; the failure code and message are
            // ignored.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

    };

    /**
     * 设置头view
     */
    private void setupHeader() {
        // Mode NONE turns off both pull-down refresh and pull-up loading for this list.
        basePtrLayout.setMode(PtrFrameLayout.Mode.NONE);
        // Inflated with a null root, so layout params on the XML root element are not applied.
        headerView = inflater.inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout container = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);
        container.setOnClickListener(searchClickListener);
        // Must follow the inflation because it takes the new headerView together with loadingView.
        UiUtils.setMarginToViewHeight(headerView, loadingView);

    }

    /**
     * Unlike the row click, this passes the fixed value demand under demand_id rather than a goods
     * id.
     */
    View.OnClickListener searchClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("demand_id", "demand");
            ActivityStack.startPageWithBundle(bundle, context, SupplyOrDemandActivity.class);
        }
    };


    /**
     * Takes no arguments; all list setup happens later in loadData.
     */
    public static CommodityDemandFragment newInstance(){
        return new CommodityDemandFragment();
    }

}
