/*
 * Lists villages matching a keyword typed into a search box, which sits as a header row inside the
 * pull-to-refresh list. The keyboard's search action calls searchVillages. Its reply, handled in
 * apiCallback, fills the adapter or shows the empty or failed overlay, and ends any refresh in
 * progress. Tapping a village opens its details screen with the village id and name and closes
 * this search screen.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.supervisingInVillage.adapter.SupervisingInVillageAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SearchVillageActivity extends BasePtrActivity implements TextView.OnEditorActionListener {

    /**
     * Lives inside headerView, not the activity layout, so it exists only after initHeader.
     */
    private EditText searchInput;//搜索输入框
    private static final int REQUEST_CODE = 1;
    private View headerView;//搜索header
    private SupervisingInVillageAdapter adapter;
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * Only ever set to null here, marking the next reply as a first page.
     */
    private String nextStart;
    private int clickedPosition;

    @Override
    public void initNavigation() {

        setLeftIcon(View.VISIBLE);
        setLeftClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setNavTitle("搜索");
    }

    @Override
    public void initView() {
        // Must run first, because the adapter setup and the listeners below use headerView and
        // searchInput.
        initHeader();
        //分割线
        DividerItemDecoration2 mItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(mItemDecoration);

        adapter = new SupervisingInVillageAdapter(context);
        // The wrapper puts the search header above the village rows so the box scrolls with the
        // list.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //若输入框文字为空，不显示加载浮层
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }
            }
        });
        // Pull-to-refresh only, with no load-more; an empty reply switches pulling off.
        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
        searchInput.setOnEditorActionListener(this);
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<VillageBean>() {
            @Override
            public void onItemClick(View v, int position, VillageBean data) {
                clickedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("villageId", data.get_id());
                bundle.putString("villageName", data.getName());
                ActivityStack.startPageWithBundle(bundle, (Activity) context, SupervisingInVillageDetailsActivity.class);
                // finish runs right after the start, so this screen is not kept behind the details
                // page.
                finish();
            }
        });
    }

    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.hear_search_project, null);
        searchInput = (EditText) headerView.findViewById(R.id.et_search);
        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    private void searchVillages(String keyword) {
        // Resetting the cursor makes the reply replace the list instead of appending to it.
        nextStart = null;
        RegionApi.getInstance().searchVillages(keyword, apiCallback);
    }

    @Override
    public void initData() {
        if (searchInput != null) {
            // Opens the keyboard on the search box straight away, since nothing loads until a
            // search is submitted.
            UiUtils.showKeyboard(searchInput);
        }
    }

    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull-to-refresh spinner; the null check covers a reply arriving after the
            // views are unbound.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String jsonStr) {
            if (loadingView == null) {
                return;
            }
            // The overlay is hidden first and shown again only when nothing usable came back.
            loadingView.setState(UniversalLoadingView.State.GONE);
            VillageInfo villageInfo = parseJson(jsonStr, VillageInfo.class);
            // A null parse or an empty village list shows the empty state and disables pulling.
            if (villageInfo == null || CollectionUtils.isEmpty(villageInfo.getVillages())) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                List<VillageBean> items = villageInfo.getVillages();
                if (!items.isEmpty()) {//数据不为空
                    // nextStart is null for every search here, so the list is replaced by the new
                    // results.
                    if (nextStart == null) {//加载第一页；否则追加
                        adapter.setItems(items);
                    } else {
                        adapter.addAll(items);
                    }
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean res = false;
        // Only the keyboard search key is handled; returning true keeps the IME from applying its
        // default action, while other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager manager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String keyword = searchInput.getText().toString().trim();
            // An empty or blank keyword sends no request; a toast asks for one and the overlay is
            // hidden.
            if (!TextUtils.isEmpty(keyword)) {
                searchVillages(keyword);
            } else {
                ToastUtils.show("请输入关键字");
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
            res = true;
        }
        return res;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
