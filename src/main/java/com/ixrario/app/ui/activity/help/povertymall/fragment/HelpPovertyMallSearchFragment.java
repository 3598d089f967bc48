/*
 * Searches the poverty-relief mall by keyword and shows the results in a two-column grid under a
 * search-bar header. initView builds the search bar, adapter and pull handler, while loadData only
 * hides the loading view, so nothing is requested until the search button is pressed. The button
 * stores the trimmed keyword and requests the first page; pull-down, pull-up and reload then reuse
 * that keyword. goodsCallback uses the nextStart cursor to replace or append results and sets the
 * pull mode from each response.
 */
package com.ixrario.app.ui.activity.help.povertymall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.GridSpanSizeLookup;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.help.povertymall.adapter.HelpPovertyMallAdapter;
import com.ixrario.app.ui.activity.information.widget.CusPtrClassicFrameLayout;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.help.povertymall.GoodsListBean;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 精准帮扶商城搜索列表详情
 */
public class HelpPovertyMallSearchFragment extends BaseNotitlePtrFragment {

    @Bind(R.id.base_rv)
    EmptyRecyclerView baseRv;

    @Bind(R.id.base_ptr_layout)
    CusPtrClassicFrameLayout basePtrLayout;

    private EditText searchEdit;
    private TextView searchButton;

    private HelpPovertyMallAdapter adapter;
    private View headerView;
    private HeaderRecyclerAdapter headerAdapter;

    /**
     * Paging cursor from the last response; null means the coming response is a first page and
     * replaces the results.
     */
    private String nextStart;
    /**
     * Keyword of the last search. It is null until the button is first pressed, and every later
     * page and refresh is sent with it.
     */
    private String keyword;

    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_poverty_mall_ptr, container, false);
        // The search header is inflated on its own because it is handed to the header adapter in
        // initView rather than placed in v.
        headerView = inflater.inflate(R.layout.view_help_poverty_mall_search_header,container,false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView() {

        // All list setup runs here, since this fragment has no setupViews override.
        initSearchBar();
        adapter = new HelpPovertyMallAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        baseRv.setAdapter(headerAdapter);

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridSpanSizeLookup((HeaderRecyclerAdapter)baseRv.getAdapter(), manager.getSpanCount()));
        // The span lookup gets the header wrapper just set on baseRv and the span count of 2.
        // Change animations are then switched off, which requires the default SimpleItemAnimator.
        baseRv.setLayoutManager(manager);
        ((SimpleItemAnimator)baseRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // BOTH allows refresh and load-more; onSuccess narrows this to REFRESH or NONE depending
        // on the response.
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
        // Reload repeats the current keyword search with the spinner shown. It does not go through
        // loadData, which would only hide the loading view.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadingView.setState(UniversalLoadingView.State.LOADING);
                loadFirstPage();
            }
        });
    }

    @Override
    public void loadData() {
        // No request is made on start, so the page stays blank until a keyword is searched.
        loadingView.setState(UniversalLoadingView.State.GONE);
    }

    private void loadFirstPage() {
        nextStart = null;
        // Clearing the cursor marks the response as a first page; the request asks for 20 matches
        // for the stored keyword.
        RegionApi.getInstance().searchGoods(keyword, nextStart, 20, goodsCallback);
    }

    private void loadNextPage() {
        // Sends the cursor saved by the previous onSuccess together with the same keyword.
        RegionApi.getInstance().searchGoods(keyword, nextStart, 20, goodsCallback);
    }

    /**
     * init搜索布局
     */
    private void initSearchBar() {
        searchEdit = (EditText) headerView.findViewById(R.id.edt_help_mall_search);
        searchButton = (TextView) headerView.findViewById(R.id.btn_search);

        // The button starts disabled, with the disabled background, because the field is empty.
        searchButton.setClickable(false);
        searchButton.setBackgroundResource(R.drawable.shape_common_solid_disable_btn_bg);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only for text that is non-empty after trimming: "  " keeps it
                // disabled, while " rice " enables it.
                String tel = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    searchButton.setClickable(false);
                    searchButton.setBackgroundResource(R.drawable.shape_common_solid_disable_btn_bg);
                } else {
                    searchButton.setClickable(true);
                    searchButton.setBackgroundResource(R.drawable.shape_common_solid_normal_btn_bg);
                }
            }
        });
        // setOnClickListener makes a view clickable again, so clickable is reset to false
        // afterwards to keep the empty-field state.
        searchButton.setOnClickListener(this);
        searchButton.setClickable(false);

        // Runs once, before the header first draws: it removes itself, then moves the loading view
        // down by the header's measured height. For example, a header of 150 px gives the loading
        // view a 150 px top margin, so loading, empty and failure states appear below the search
        // bar. Returning true lets that draw go ahead.
        headerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                headerView.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = headerView.getMeasuredHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
                params.setMargins(0, height, 0, 0);
                loadingView.setLayoutParams(params);
                return true;
            }
        });

    }

    ApiCallback goodsCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            // Ends the pull indicator on any outcome; the null test covers a response that arrives
            // after the views are unbound.
            if (basePtrLayout != null) {
                basePtrLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String responseString) {
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            GoodsListBean bean = parseJson(responseString, GoodsListBean.class);
            // Only a parsed response with at least one item is listed; a null bean, a null list or
            // an empty list fall to the empty branch.
            if (bean != null && bean.getGoods() != null && !bean.getGoods().isEmpty()) {
                List<GoodsBean> goodsBeanList = bean.getGoods();
                if (nextStart == null) {
                    adapter.setItems(goodsBeanList);
                } else {
                    adapter.addAll(goodsBeanList);
                }
                // Saves the cursor for pull-up. When has_more is false, REFRESH keeps pull-down
                // but no longer triggers loadNextPage.
                nextStart = bean.getNext_start();
                if (bean.isHas_more()) {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                // When there are no results, both pulls are disabled, so neither can repeat the
                // empty search; a new search from the button still runs.
                basePtrLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int statusCode, String msg) {
            // Returns early if the views are already unbound; otherwise it shows the failed state,
            // from which reload retries the same keyword.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        }
    };

    public static HelpPovertyMallSearchFragment newInstance(){
        return new HelpPovertyMallSearchFragment();
    }

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search: //搜索
                // The keyword is trimmed, so " rice " is sent as "rice"; the button is clickable
                // only while this value is non-empty.
                keyword = searchEdit.getText().toString().trim();
                loadingView.setState(UniversalLoadingView.State.LOADING);
                loadFirstPage();
                // The keyboard is hidden after the request is sent, so the results are not
                // covered.
                UiUtils.hideKeyboard((View) searchEdit);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views after the base teardown; this is why goodsCallback checks
        // loadingView and basePtrLayout before use.
        ButterKnife.unbind(this);
    }


}
