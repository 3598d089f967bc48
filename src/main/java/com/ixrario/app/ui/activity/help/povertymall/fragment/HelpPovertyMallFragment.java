/*
 * Shows the poverty-relief mall: a two-column goods grid under a header that holds a banner, a
 * search entry and five category tiles, with a region bar above the list. onCreateView inflates
 * the page and the header; setupViews wires the clicks, the header-wrapping adapter and the pull
 * handler; loadData starts the first request. Pull-down and reload fetch the first page, and
 * pull-up fetches the next. Both share goodsCallback, which uses the nextStart cursor to choose
 * between replacing the items (and rebuilding the banner) and appending to them.
 * ButterKnife.unbind in onDestroyView nulls the bound views, so the callback checks them before
 * use.
 */
package com.ixrario.app.ui.activity.help.povertymall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.libs.widget.recyclerview.GridSpanSizeLookup;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallChooseActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallSearchActivity;
import com.ixrario.app.ui.activity.help.povertymall.adapter.HelpPovertyMallAdapter;
import com.ixrario.app.ui.activity.information.uitls.BannerImageLoder;
import com.ixrario.app.ui.activity.information.widget.CusPtrClassicFrameLayout;
import com.ixrario.app.ui.activity.information.widget.MyBanner;
import com.ixrario.app.ui.activity.my.collection.activity.MyCollectionActivity;
import com.ixrario.app.ui.activity.my.order.activity.MyOrderActivity;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.account.RegionBean;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.help.povertymall.GoodsListBean;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;
import com.youth.banner.listener.OnBannerClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 精准帮扶商城
 */
public class HelpPovertyMallFragment extends BaseNotitlePtrFragment {

    public static String FRAGMENT_TAG = "help_poverty_mall_fragment";

    @Bind(R.id.base_rv)
    EmptyRecyclerView baseRv;

    @Bind(R.id.base_ptr_layout)
    CusPtrClassicFrameLayout basePtrLayout;

    private HelpPovertyMallAdapter adapter;
    private LayoutInflater inflater2;
    private View headerView;
    /**
     * Wraps adapter so headerView is shown ahead of the goods; this wrapper, not adapter, is what
     * baseRv displays.
     */
    private HeaderRecyclerAdapter headerAdapter;

    private MyBanner banner;

    private View searchLayout;
    private RelativeLayout poultryLayout;
    private RelativeLayout livestockLayout;
    private RelativeLayout localSpecialtyLayout;
    private RelativeLayout handicraftLayout;
    private RelativeLayout otherLayout;

    /**
     * Paging cursor taken from the last response. Null means the next response is a first page,
     * which replaces the items and rebuilds the banner instead of appending.
     */
    private String nextStart;

    private TextView myOrderView;
    private TextView myCollectionView;

    @Bind(R.id.layout_rl)
    RelativeLayout layoutRl;
    @Bind(R.id.tv_region_name)
    TextView regionName;

    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Main page layout, which holds the pull layout, list, loading view, region bar and the
        // order and collection buttons.
        View v = inflater.inflate(R.layout.fragment_poverty_mall_ptr, container, false);

        // The header is inflated on its own, with container used only for layout params, because
        // it is handed to the header adapter in setupViews rather than placed in v. Its children
        // are therefore found on headerView, while the order and collection buttons are found in
        // v.
        headerView = inflater.inflate(R.layout.view_help_poverty_mall_header,container,false);
        banner = (MyBanner) headerView.findViewById(R.id.rollPagerView);
        searchLayout = headerView.findViewById(R.id.layout_search);
        poultryLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_poultry);
        livestockLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_livestock);
        localSpecialtyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_local_specialty);
        handicraftLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_handicraft);
        otherLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_other);
        myOrderView = (TextView) v.findViewById(R.id.tv_help_poverty_mall_myorder);
        myCollectionView = (TextView) v.findViewById(R.id.tv_help_poverty_mall_mycollection);

        // Fills baseRv, basePtrLayout, loadingView, layoutRl and regionName from v; those fields
        // stay null until this runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView() {
        inflater2= LayoutInflater.from(context);
        // The region bar is made visible here; the pull listener in setupViews later drives its
        // top margin.
        layoutRl.setVisibility(View.VISIBLE);

    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Every clickable view here uses this fragment as its listener, and singleClick tells them
        // apart by view id.
        searchLayout.setOnClickListener(this);

        poultryLayout.setOnClickListener(this);
        livestockLayout.setOnClickListener(this);
        localSpecialtyLayout.setOnClickListener(this);
        handicraftLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);

        myOrderView.setOnClickListener(this);
        myCollectionView.setOnClickListener(this);

        adapter = new HelpPovertyMallAdapter(context);

        // The header is added before the wrapper is set on the list, so the first layout already
        // includes it.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        baseRv.setAdapter(headerAdapter);

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // The span lookup is built from the adapter just set on baseRv, so the cast holds, and it
        // receives the manager's span count of 2.
        manager.setSpanSizeLookup(new GridSpanSizeLookup((HeaderRecyclerAdapter)baseRv.getAdapter(), manager.getSpanCount()));
        // After the manager is set, change animations are switched off. The cast expects the
        // list's item animator to be a SimpleItemAnimator, which the default one is.
        baseRv.setLayoutManager(manager);
        ((SimpleItemAnimator)baseRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // BOTH enables pull-down refresh and pull-up load-more; onSuccess narrows this to REFRESH
        // once the server reports no more pages.
        basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        basePtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });
        // Retrying from the failed or empty state goes through loadData, so the spinner shows
        // again before the first page is requested.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });

        // Moves the region bar with the pull by setting its top margin to the reported top value;
        // for example, a top of 120 px places the bar 120 px lower. The cast requires layoutRl to
        // sit inside a RelativeLayout.
        basePtrLayout.setUiChangeListener(new PtrClassicFrameLayout.UiChangeListener() {
            @Override
            public void onUiChange(int top) {
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) layoutRl.getLayoutParams();
                params.setMargins(0,top,0,0);
                layoutRl.setLayoutParams(params);
            }
        });

        // 设置用户当前区域
        LoginBean bean = UserStore.getInstance().getLoginInfo();
        // The login info and its region may each be absent; in that case the label keeps the text
        // from the layout.
        if (bean != null) {
            RegionBean regionBean = bean.getRegion();
            if (regionBean != null) {
                regionName.setText(regionBean.getName());
            }
        }

    }

    @Override
    public void loadData() {
        // Full-page loading state; onSuccess or onFailure replaces it.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }
    private void loadFirstPage() {
        // Clearing the cursor is what marks the coming response as a first page in onSuccess. The
        // request asks for 20 items with no cursor.
        nextStart = null;
        RegionApi.getInstance().getGoods(0, nextStart, 20, goodsCallback);
    }

    private void loadNextPage() {
        // Reuses the cursor stored by the previous onSuccess; nextStart does not change until this
        // request's response arrives.
        RegionApi.getInstance().getGoods(0, nextStart, 20, goodsCallback);
    }

    /**
     * A single callback serves both first-page and next-page requests. It tells them apart only by
     * whether nextStart is still null when the response arrives.
     */
    ApiCallback goodsCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            // Ends the pull indicator whether or not the request worked. The null test covers a
            // response that arrives after onDestroyView has unbound the views.
            if (basePtrLayout != null) {
                basePtrLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String responseString) {
            // Null once the view is unbound, as in onFinish.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            GoodsListBean bean = parseJson(responseString, GoodsListBean.class);
            // Only a parsed response with at least one goods item is shown; a null bean, a null
            // list or an empty list all lead to the empty state below.
            if (bean != null && bean.getGoods() != null && !bean.getGoods().isEmpty()) {
                List<GoodsBean> goodsBeanList = bean.getGoods();
                if (nextStart == null) {
                    // Banners are rebuilt only for a first page. The list is final so the click
                    // listener reads the banners from this same response.
                    final List<GoodsListBean.BannersBean> banners = bean.getBanners();
                    if (banners != null && !banners.isEmpty()) {
                        List<String> poorPoolBeanList = new ArrayList<>();
                        for (GoodsListBean.BannersBean b : banners) {
                            poorPoolBeanList.add(b.getImage());
                        }
                        // Builds the banner from each banner's image field, in list order, and
                        // rotates slides every 3000 ms.
                        banner.setParentView(basePtrLayout);
                        banner.setBannerStyle(1);
                        banner.setImageLoader(new BannerImageLoder());
                        banner.setImages(poorPoolBeanList);
                        banner.setViewPagerIsScroll(true);
                        banner.setDelayTime(3000);
                        banner.setIndicatorGravity(6);
                        banner.start();
                        banner.setOnBannerClickListener(new OnBannerClickListener() {

                            @Override
                            public void OnBannerClick(int position) {
                                // Banner positions arrive 1-based; the banners list captured for
                                // this response is in the order of the images passed to setImages.
                                GoodsListBean.BannersBean bannersBean = banners.get(position - 1);
                                // A banner click shows that banner's url in a toast; nothing is
                                // opened.
                                String url = bannersBean.getUrl();
                                UiUtils.showToastSafely(url);
                            }
                        });
                    }

                    // A first page replaces the list; later pages are appended in the order they
                    // arrive.
                    adapter.setItems(goodsBeanList);
                } else {
                    adapter.addAll(goodsBeanList);
                }
                // Stores the cursor for the next pull-up. When has_more is false, REFRESH keeps
                // pull-down but stops pull-up from calling loadNextPage. For example, a second
                // page with has_more false leaves up to 40 items, and only refresh remains.
                nextStart = bean.getNext_start();
                if (bean.isHas_more()) {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                // Reached for a null bean or for no goods; the pull mode is left as it was.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int statusCode, String msg) {
            // The failed state lets the user retry through the reload listener, which runs
            // loadData.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_help_poverty_mall_mycollection: //我的收藏
                // My collection and my order open through ActivityStack.startPageFromLeft, while
                // search and the category tiles use a plain startActivity.
                ActivityStack.startPageFromLeft(context,MyCollectionActivity.class);
                break;
            case R.id.tv_help_poverty_mall_myorder: //我的订单
                ActivityStack.startPageFromLeft(context,MyOrderActivity.class);
                break;
            case R.id.layout_search: //搜索
                Intent it = new Intent(context, HelpPovertyMallSearchActivity.class);
                startActivity(it);
                break;
            case R.id.rl_mall_poultry: //禽类
                Intent it1 = new Intent(context, HelpPovertyMallChooseActivity.class);
                // Each category opens the same activity and differs only in the type extra.
                it1.putExtra("type", HelpPovertyMallChooseFragment.TYPE_POULTRY);
                startActivity(it1);
                break;
            case R.id.rl_mall_livestock: //牲畜
                Intent it2 = new Intent(context, HelpPovertyMallChooseActivity.class);
                it2.putExtra("type", HelpPovertyMallChooseFragment.TYPE_LIVESTOCK);
                startActivity(it2);
                break;
            case R.id.rl_mall_local_specialty: //地方特产
                Intent it3 = new Intent(context, HelpPovertyMallChooseActivity.class);
                it3.putExtra("type", HelpPovertyMallChooseFragment.TYPE_LOCAL_SPECIALTY);
                startActivity(it3);
                break;
            case R.id.rl_mall_handicraft: //手工编制
                Intent it4 = new Intent(context, HelpPovertyMallChooseActivity.class);
                it4.putExtra("type", HelpPovertyMallChooseFragment.TYPE_HANDICRAFT);
                startActivity(it4);
                break;
            case R.id.rl_mall_other: //其他
                Intent it5 = new Intent(context, HelpPovertyMallChooseActivity.class);
                it5.putExtra("type", HelpPovertyMallChooseFragment.TYPE_OTHER);
                startActivity(it5);
                break;
        }
    }

    public static HelpPovertyMallFragment newInstance(){
        // Plain constructor; no arguments are passed in a bundle.
        return new HelpPovertyMallFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view after the base teardown. Requests still in flight then find null
        // views, which is why goodsCallback checks them.
        ButterKnife.unbind(this);
    }


}
