/*
 * Shows the goods of one category in a two-column grid under a header of five category buttons,
 * and pages through them with RegionApi. newInstance stores the category in the arguments and
 * onCreate reads it. loadData then builds the header, whose selectType call highlights the
 * category and starts the first request, and sets up the adapters, the grid and the pull handlers.
 * Every request answers through the shared dataCallback, which uses nextStart both as the paging
 * cursor and to decide whether to replace or append the list. Tapping another category runs
 * selectType again, which restarts from the first page.
 */
package com.ixrario.app.ui.activity.help.povertymall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.libs.widget.recyclerview.GridSpanSizeLookup;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.povertymall.adapter.HelpPovertyMallAdapter;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.help.povertymall.GoodsListBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class HelpPovertyMallChooseFragment extends BasePtrFragment {

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mall_poultry:
                if (mallType != TYPE_POULTRY) {
                    selectType(TYPE_POULTRY);
                }
                break;
            case R.id.rl_mall_livestock:
                if (mallType != TYPE_LIVESTOCK) {
                    selectType(TYPE_LIVESTOCK);
                }
                break;
            case R.id.rl_mall_local_specialty:
                if (mallType != TYPE_LOCAL_SPECIALTY) {
                    selectType(TYPE_LOCAL_SPECIALTY);
                }
                break;
            case R.id.rl_mall_handicraft:
                if (mallType != TYPE_HANDICRAFT) {
                    selectType(TYPE_HANDICRAFT);
                }
                break;
            case R.id.rl_mall_other:
                if (mallType != TYPE_OTHER) {
                    selectType(TYPE_OTHER);
                }
                break;
        }
    }

    /**
     * Bundle key that newInstance and onCreate share for the category value.
     */
    public static String ARG_TYPE = "mall_choose_fragment";
    //禽类
    public static final int TYPE_POULTRY = 1;
    //畜类
    public static final int TYPE_LIVESTOCK = 2;
    //地方特产
    public static final int TYPE_LOCAL_SPECIALTY = 3;
    //手工编织品
    public static final int TYPE_HANDICRAFT = 4;
    //其他
    public static final int TYPE_OTHER = 9999;

    /**
     * initHeader inflates headerView and hands it to the header adapter as the first grid row; the
     * text views below are its category labels.
     */
    private View headerView;
    private RelativeLayout poultryLayout;
    private RelativeLayout livestockLayout;
    private RelativeLayout localSpecialtyLayout;
    private RelativeLayout handicraftLayout;
    private RelativeLayout otherLayout;

    private TextView poultryText;
    private TextView livestockText;
    private TextView localSpecialtyText;
    private TextView handicraftText;
    private TextView otherText;
    /**
     * The label that is currently highlighted. It is null until the first selectType, which resets
     * the old label to black before coloring the new one.
     */
    private TextView selectedText;

    private HelpPovertyMallAdapter adapter;
    private HeaderRecyclerAdapter headerAdapter;

    /**
     * Paging cursor returned by the server. While it is null, the next reply counts as a first
     * page and replaces the list instead of appending to it.
     */
    private String nextStart;
    /**
     * Category sent to getGoods; onCreate sets it from the arguments and only selectType changes
     * it.
     */
    private int mallType;

    @Override
    public void initView() {
        // The back button finishes the host through ActivityStack.finish2, and the cast needs
        // context to be an Activity.
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void loadData() {
        // initHeader runs first because it creates headerView, which must exist before
        // addHeaderView; its selectType call also starts the first load.
        initHeader();

        adapter = new HelpPovertyMallAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);

        //设置 gridview
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // The lookup gets the adapter read back from the RecyclerView, which is the header adapter
        // set just above, and the span count of 2.
        manager.setSpanSizeLookup(new GridSpanSizeLookup(
                (HeaderRecyclerAdapter) recyclerView.getAdapter(), manager.getSpanCount()));
        recyclerView.setLayoutManager(manager);

        recyclerView.setBackgroundResource(R.color.gray_light);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // BOTH enables pull-down refresh and pull-up load more; dataCallback later narrows the
        // mode according to has_more.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadFirstPage();
            }
        });
    }

    /**
     * Clearing nextStart makes dataCallback replace the list; each request asks for 20 goods.
     */
    private void loadFirstPage() {
        loadingView.setState(UniversalLoadingView.State.LOADING);

        nextStart = null;
        RegionApi.getInstance().getGoods(mallType, nextStart, 20, dataCallback);
    }

    /**
     * Continues from the cursor stored by the last successful reply, so it only makes sense after
     * a first page has loaded.
     */
    private void loadNextPage() {
        RegionApi.getInstance().getGoods(mallType, nextStart, 20, dataCallback);
    }

    /**
     * 选中类型
     */
    public void selectType(int type) {
        // initHeader also calls this with the category from the arguments. A value outside the
        // five constants only resets the old highlight and still loads, leaving the title
        // unchanged.
        mallType = type;

        if (selectedText != null) {
            selectedText.setTextColor(getResources().getColor(R.color.important_text_black));
        }
        switch (mallType) {
            case TYPE_POULTRY:
                setTitle(getResources().getString(R.string.help_mall_poultry));
                poultryText.setTextColor(getResources().getColor(R.color.help_mall_poultry));
                selectedText = poultryText;
                break;
            case TYPE_LIVESTOCK:
                setTitle(getResources().getString(R.string.help_mall_livestock));
                livestockText.setTextColor(getResources().getColor(R.color.help_mall_livestock));
                selectedText = livestockText;
                break;
            case TYPE_LOCAL_SPECIALTY:
                setTitle(getResources().getString(R.string.help_mall_local_specialty));
                localSpecialtyText.setTextColor(getResources().getColor(R.color.help_mall_local_specialty));
                selectedText = localSpecialtyText;
                break;
            case TYPE_HANDICRAFT:
                setTitle(getResources().getString(R.string.help_mall_handicraft));
                handicraftText.setTextColor(getResources().getColor(R.color.help_mall_handicraft));
                selectedText = handicraftText;
                break;
            case TYPE_OTHER:
                setTitle(getResources().getString(R.string.help_mall_other));
                otherText.setTextColor(getResources().getColor(R.color.help_mall_other));
                selectedText = otherText;
                break;
        }

        // Every call reloads from the first page.
        loadFirstPage();
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        //=================================== 初始化头布局 ==================================================================
        headerView = inflater.inflate(R.layout.view_help_poverty_mall_choose_header, null);

        poultryLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_poultry);
        livestockLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_livestock);
        localSpecialtyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_local_specialty);
        handicraftLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_handicraft);
        otherLayout = (RelativeLayout) headerView.findViewById(R.id.rl_mall_other);

        poultryText = (TextView) headerView.findViewById(R.id.tv_mall_poultry);
        livestockText = (TextView) headerView.findViewById(R.id.tv_mall_livestock);
        localSpecialtyText = (TextView) headerView.findViewById(R.id.tv_mall_local_specialty);
        handicraftText = (TextView) headerView.findViewById(R.id.tv_mall_handicraft);
        otherText = (TextView) headerView.findViewById(R.id.tv_mall_other);

        poultryLayout.setOnClickListener(this);
        livestockLayout.setOnClickListener(this);
        localSpecialtyLayout.setOnClickListener(this);
        handicraftLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);

        // Needs the text views found above because it colors one of them; it also sets the title
        // and starts the first request.
        selectType(mallType);

        // Runs once, after the header is first measured. It removes itself, then moves loadingView
        // down by the header height so the loading, empty and failed states show below the
        // category buttons. Returning true lets that frame draw.
        headerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                headerView.getViewTreeObserver().removeOnPreDrawListener(this);
                int headerViewHeight = headerView.getMeasuredHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
                params.setMargins(0, headerViewHeight, 0, 0);
                loadingView.setLayoutParams(params);
                return true;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle that newInstance sets; if the key is missing, getInt falls
        // back to 0, which matches no category constant.
        mallType = getArguments().getInt(ARG_TYPE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made on this fragment once its view is destroyed.
        ButterKnife.unbind(this);
    }

    public static HelpPovertyMallChooseFragment newInstance(int mallType){
        HelpPovertyMallChooseFragment fragment = new HelpPovertyMallChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE,mallType);
        fragment.setArguments(bundle);
        return fragment;
    }

    ApiCallback dataCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String json) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            GoodsListBean listBean = parseJson(json, GoodsListBean.class);
            // A null reply, one without a goods list, or one with an empty list disables both
            // pulls and shows the empty state instead.
            if (listBean != null && listBean.getGoods() != null && !listBean.getGoods().isEmpty()) {
                List<GoodsBean> items = listBean.getGoods();

                // nextStart is read here before it is replaced below, so a first-page reply
                // replaces the items and a later page appends them.
                if (nextStart == null) {
                    adapter.setItems(items);
                } else {
                    adapter.addAll(items);
                }

                nextStart = listBean.getNext_start();
                // When there are no more pages, pull-up is switched off and only refresh stays.
                if (listBean.isHas_more()) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // Shows the failed state; the reload listener set in loadData then restarts from the
            // first page.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };
}
