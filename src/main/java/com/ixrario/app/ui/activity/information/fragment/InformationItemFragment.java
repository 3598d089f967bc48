/*
 * Shows one column of articles as a pull-to-refresh, load-more list, fetched 20 at a time from
 * RegionApi for the column index and optional govId. Above the articles sits a single header: a
 * rotating banner built from the response's banners or, when there are none, a grid of the apps
 * passed in the arguments. nextStart is the paging cursor that every load reads and writes: null
 * makes a response replace the list, rebuild the header and be cached, and non-null makes it
 * append. Offline with cached text, loadFirstPage renders the cache through renderData instead of
 * calling the API. Detail screens open for a result, so the view count they return can update the
 * clicked row or banner.
 */
package com.ixrario.app.ui.activity.information.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.JsonUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.information.activity.InformationDetailsActivity;
import com.ixrario.app.ui.activity.information.adapter.InforHeaderGridAdapter;
import com.ixrario.app.ui.activity.information.adapter.InforPartyAdapter;
import com.ixrario.app.ui.activity.information.uitls.BannerImageLoder;
import com.ixrario.app.ui.activity.information.widget.MyBanner;
import com.ixrario.app.ui.model.account.FacilitateAppsBean;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.MyGridView;
import com.sw.library.widget.library.UniversalLoadingView;
import com.youth.banner.listener.OnBannerClickListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯頁面item
 */
public class InformationItemFragment extends BasePtrFragment {
    /**
     * Request codes tell onActivityResult whether the returning detail screen was opened from a
     * list row or from a banner.
     */
    private static final int REQUEST_LIST_DETAIL = 1;
    private static final int REQUEST_BANNER_DETAIL = 2;


    public static String ARG_POSITION = "information_item_fragment";
    public static String ARG_LIST = "information_item_fragment_list";
    public static String ARG_GOV_ID = "gov_id";

    /**
     * Column index from the arguments; it is sent to the API as a string and is part of cacheKey.
     */
    private int position;
    private String govId;
    /**
     * Adapter position of the last clicked row, read in onActivityResult to update that row's view
     * count.
     */
    private int clickedPosition;

    private InforPartyAdapter partyAdapter;
    private HeaderRecyclerAdapter headerAdapterWrapper;
    private List<ArticleBean> banners;
    /**
     * Paging cursor taken from the last response's next_start; loadFirstPage sets it to null so
     * the next response counts as a first page.
     */
    private String nextStart;

    private MyBanner banner;//滚动头部布局
    /**
     * Inflated once, by the first page that has banners or grid apps; later first pages reuse it,
     * so the header kind created first is kept.
     */
    private View headerView;
    /**
     * Position reported by the banner click, used one-based: a value of 1 reads banners.get(0).
     */
    private int bannerPosition;
    
    private MyGridView headerGrid;//宫格头部布局
    /**
     * Apps for the grid header, read from ARG_LIST; null when the fragment was made by either of
     * the other two factories.
     */
    private List<FacilitateAppsBean> facilitateApps;
    private LinearLayout headerLayout;
    private InforHeaderGridAdapter headerGridAdapter;

    /**
     * Key under which the raw JSON of the first page is saved and later read when offline.
     */
    private String cacheKey;

    /**
     * No govId and no app list, so requests pass a null govId and only a banner header can appear.
     */
    public static InformationItemFragment newInstance(int position) {
        InformationItemFragment fragment = new InformationItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public static InformationItemFragment newInstance(int position, String govId){
        InformationItemFragment fragment = new InformationItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_GOV_ID, govId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list must be a Serializable implementation such as ArrayList, or this cast throws
     * ClassCastException.
     */
    public static InformationItemFragment newInstance(int position, List<FacilitateAppsBean> list) {
        InformationItemFragment fragment = new InformationItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putSerializable(ARG_LIST,(Serializable)list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every factory sets arguments, so getArguments() is non-null here; a missing govId reads
        // as null.
        position = getArguments().getInt(ARG_POSITION);
        govId = getArguments().getString(ARG_GOV_ID);
        // For position 3 and govId "abc" the key becomes "InformationItemFragment_3", then the
        // user key suffix, then "_abc"; an empty govId adds no trailing part.
        cacheKey = "InformationItemFragment_" + position;//每个itemj键不同
        cacheKey = cacheKey + CacheStore.getInstance().getUserKeySuffix();
        if (!TextUtils.isEmpty(govId)) {
            cacheKey = cacheKey + "_" + govId;
        }
        // Unchecked cast of the serialized list; null when ARG_LIST was not put.
        facilitateApps = (List<FacilitateAppsBean>) getArguments().getSerializable(ARG_LIST);
    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);

    }

    @Override
    public void loadData() {
        // The article adapter is wrapped by HeaderRecyclerAdapter so a header view can sit above
        // the rows, and the RecyclerView gets the wrapper, not the inner adapter.
        setLinearLayoutManager();
        partyAdapter = new InforPartyAdapter(context);
        headerAdapterWrapper = new HeaderRecyclerAdapter(partyAdapter);
        recyclerView.setAdapter(headerAdapterWrapper);

        // BOTH enables pull-down refresh and pull-up load more; responses later narrow this to
        // REFRESH when the server reports no more pages.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When offline, this calls refreshComplete() on ptrFrameLayout and shows a toast instead of
                // requesting.
                if (!NetUtils.isNetworkConnected()) {
                    if (ptrFrameLayout != null) {
                        ptrFrameLayout.refreshComplete();
                    }
                    UiUtils.showToast(getResources().getString(R.string.network_not_connected));
                } else {
                    loadFirstPage();
                }
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                if (!NetUtils.isNetworkConnected()) {
                    UiUtils.showToast(getResources().getString(R.string.network_not_connected));
                } else {
                    // Retrying goes through initListeners, which calls loadFirstPage and restarts from
                    // the first page.
                    initListeners();
                }
            }
        });

        // The position stored is the one partyAdapter reports, and onActivityResult uses it to
        // index partyAdapter.getItems().
        partyAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleBean bean) {
                clickedPosition = position;
                String id = bean.get_id();
                // Rows without an id open nothing; the current views count is passed along with
                // the id.
                if (!TextUtils.isEmpty(id)){
                    Intent intent = new Intent(context, InformationDetailsActivity.class);
                    intent.putExtra("art_id", id);
                    intent.putExtra("views",bean.getViews());
                    startActivityForResult(intent, REQUEST_LIST_DETAIL);
                }

            }
        });
    }

    @Override
    public void initListeners() {
        loadFirstPage();
    }

    /**
     * Requests whenever online, even if a cache exists, and also when offline with no cache, in
     * which case the request ends in onFailure; only offline with cached text does it render the
     * cache.
     */
    private void loadFirstPage() {
        String cached = CacheStore.getInstance().getStringOrEmpty(cacheKey);
        if (NetUtils.isNetworkConnected() || TextUtils.isEmpty(cached)) {
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
            loadingView.setState(UniversalLoadingView.State.LOADING);
            // Clearing the cursor makes onSuccess treat the reply as a first page: it replaces the
            // items, rebuilds the header and saves the cache.
            nextStart = null;
            RegionApi.getInstance().getColumnNewsPage(requestCallback, "" + position, govId, nextStart, 20);
        } else {
            // Load more is disabled because the cached text holds only the first page; the cache
            // is rendered synchronously and any running refresh indicator is stopped.
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            renderData(cached);
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Requests the page after nextStart with the same page size of 20; offline it stops the
        // load-more indicator and shows a toast.
        if (!NetUtils.isNetworkConnected()) {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
            UiUtils.showToast(getResources().getString(R.string.network_not_connected));
        } else {
            RegionApi.getInstance().getColumnNewsPage(requestCallback, "" + position, govId, nextStart, 20);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only with RESULT_OK and non-null data; a missing count extra reads
        // as 0.
        if (resultCode == Activity.RESULT_OK&&data!=null) {
            switch (requestCode) {
                case REQUEST_LIST_DETAIL:
                    int views =data.getIntExtra("view",0);
                    List<ArticleBean> list = partyAdapter.getItems();
                    // Sets the new count on the stored row and notifies only that row, passing the
                    // list as the change payload.
                    list.get(clickedPosition).setViews(views);
                    partyAdapter.notifyItemChanged(clickedPosition,list);
                    break;
                case REQUEST_BANNER_DETAIL:
                    int bannerViews =data.getIntExtra("view",0);
                    // bannerPosition is one-based, hence the minus one; only the banner model is
                    // updated, and the banner view is not redrawn here.
                    banners.get(bannerPosition-1).setViews(bannerViews);
                    break;
            }
        }
    }

    /**
     * One callback serves first-page and next-page requests; nextStart at reply time tells them
     * apart.
     */
    ApiCallback requestCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Runs after either outcome and ends whichever indicator, refresh or load more, is
            // showing.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String result) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            InformationBaseBean baseBean = parseJson(result, InformationBaseBean.class);
            // A reply that does not parse leaves the list, header, cache and cursor unchanged.
            if (baseBean != null) {
                banners = baseBean.getBanners();//顶部rolling图
                List<ArticleBean> articles = baseBean.getArticles();//列表
                if (nextStart == null) {
                    // 首次加载，需要缓存
                    CacheStore.getInstance().saveText(cacheKey, result);

                    // The banner header takes precedence; the grid header is used only when the
                    // reply has no banners.
                    if (banners != null && !banners.isEmpty()) {
                        List<String> listImgUrls = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (ArticleBean bean : banners) {
                            // Null entries are skipped so image URLs and titles stay paired by
                            // index.
                            if (bean!=null){
                                listImgUrls.add(bean.getCover());
                                titles.add(bean.getTitle());
                            }
                        }
                        // The header is inflated and added once; later first pages only swap
                        // images and titles with update().
                        if (headerView == null) {
                            headerView = inflater.inflate(R.layout.view_information_roll_header, null);
                            banner = (MyBanner) headerView.findViewById(R.id.rollPagerView);
                            banner.setParentView(ptrFrameLayout);
                            banner.setBannerStyle(4);
                            banner.setImageLoader(new BannerImageLoder());
                            banner.setImages(listImgUrls);
                            banner.setBannerTitles(titles);
                            banner.setViewPagerIsScroll(true);
                            banner.setDelayTime(3000);
                            banner.setIndicatorGravity(6);
                            banner.start();
                            headerAdapterWrapper.addHeaderView(headerView);
                        } else {
                            banner.update(listImgUrls, titles);
                        }
                        // The listener is set again on every first-page reply and reads the field
                        // banners at click time, so it uses the newest list: a click reported as 2
                        // opens banners.get(1).
                        banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                bannerPosition = position;
                                if (!CollectionUtils.isEmpty(banners)) {
                                    ArticleBean bean = banners.get(position - 1);
                                    if (bean != null && !TextUtils.isEmpty(bean.get_id())) {
                                        Intent intent = new Intent(context, InformationDetailsActivity.class);
                                        intent.putExtra("art_id", bean.get_id());
                                        intent.putExtra("views",banners.get(position-1).getViews());
                                        InformationItemFragment.this.startActivityForResult(intent,REQUEST_BANNER_DETAIL);
                                    }
                                }
                            }
                        });

                    } else if (facilitateApps!=null&&!facilitateApps.isEmpty()) {
                        // The grid is built and filled once from the argument list; the reply does
                        // not change it.
                        if (headerView==null) {
                            headerView = inflater.inflate(R.layout.view_information_grid_header, null);
                            headerGrid = (MyGridView) headerView.findViewById(R.id.information_header_grid);
                            headerLayout = (LinearLayout) headerView.findViewById(R.id.information_header_ll);
                            headerGridAdapter = new InforHeaderGridAdapter(context);
                            headerGrid.setAdapter(headerGridAdapter);
                            headerAdapterWrapper.addHeaderView(headerView);
                            headerGridAdapter.setData(facilitateApps);
                            headerGridAdapter.notifyDataSetChanged();
                        }
                        // Grid item clicks are handled by this empty listener, so tapping an app
                        // does nothing.
                        headerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    }

                    // Replaces all rows; the empty state is shown only when the reply has neither
                    // banners nor articles.
                    partyAdapter.setItems(articles);
                    if ((banners == null || banners.isEmpty()) && (articles == null || articles.isEmpty())) {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                } else {
                    // Later pages are appended after the existing rows.
                    partyAdapter.addAll(articles);
                }

                // With has_more false the mode drops to REFRESH, so pull-up no longer calls
                // loadNextPage until a new reply reports more.
                nextStart = baseBean.getNext_start();
                if (!baseBean.isHas_more()) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                }
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // The failed state shows the reload control, whose listener calls initListeners and so
            // restarts from the first page.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * Replays the first-page handling of onSuccess on cached JSON, parsed with JsonUtils.fromJson,
     * but does not save to the cache or hide loadingView.
     */
    private void renderData(String result) {
        InformationBaseBean baseBean = JsonUtils.fromJson(result, InformationBaseBean.class);
        if (baseBean != null) {
            banners = baseBean.getBanners();//顶部rolling图
            List<ArticleBean> articles = baseBean.getArticles();//列表
            // This is true only when loadFirstPage reaches here, because nextStart is still null then.
            if (nextStart == null) {
                if (banners != null && !banners.isEmpty()) {
                    List<String> listImgUrls = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (ArticleBean bean : banners) {
                        if (bean!=null){
                            listImgUrls.add(bean.getCover());
                            titles.add(bean.getTitle());
                        }
                    }
                    if (headerView == null) {
                        headerView = inflater.inflate(R.layout.view_information_roll_header, null);
                        banner = (MyBanner) headerView.findViewById(R.id.rollPagerView);
                        banner.setParentView(ptrFrameLayout);
                        banner.setBannerStyle(4);
                        banner.setImageLoader(new BannerImageLoder());
                        banner.setImages(listImgUrls);
                        banner.setBannerTitles(titles);
                        banner.setViewPagerIsScroll(true);
                        banner.setDelayTime(3000);
                        banner.setIndicatorGravity(6);
                        banner.start();
                        headerAdapterWrapper.addHeaderView(headerView);
                    } else {
                        banner.update(listImgUrls, titles);
                    }
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            bannerPosition = position;
                            if (!CollectionUtils.isEmpty(banners)) {
                                ArticleBean bean = banners.get(position - 1);
                                if (bean != null && !TextUtils.isEmpty(bean.get_id())) {
                                    Intent intent = new Intent(context, InformationDetailsActivity.class);
                                    intent.putExtra("art_id", bean.get_id());
                                    intent.putExtra("views",banners.get(position-1).getViews());
                                    InformationItemFragment.this.startActivityForResult(intent,REQUEST_BANNER_DETAIL);
                                }
                            }
                        }
                    });

                } else if (facilitateApps!=null&&!facilitateApps.isEmpty()) {
                    if (headerView==null) {
                        headerView = inflater.inflate(R.layout.view_information_grid_header, null);
                        headerGrid = (MyGridView) headerView.findViewById(R.id.information_header_grid);
                        headerLayout = (LinearLayout) headerView.findViewById(R.id.information_header_ll);
                        headerGridAdapter = new InforHeaderGridAdapter(context);
                        headerGrid.setAdapter(headerGridAdapter);
                        headerAdapterWrapper.addHeaderView(headerView);
                        headerGridAdapter.setData(facilitateApps);
                        headerGridAdapter.notifyDataSetChanged();
                    }
                    headerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        }
                    });
                }

                partyAdapter.setItems(articles);
                if ((banners == null || banners.isEmpty()) && (articles == null || articles.isEmpty())) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // Reached when nextStart already holds a cursor from an earlier reply; the cached
                // articles are then appended instead of replacing the list.
                partyAdapter.addAll(articles);
            }

            // The cached reply's cursor and has_more replace the current ones, just as a network
            // reply's would.
            nextStart = baseBean.getNext_start();
            if (!baseBean.isHas_more()) {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }
    }
}
