/*
 * Searches help cadres by a keyword typed into a search box that sits as the header row of the
 * result list. The header is inflated and wrapped with the cadre adapter in a
 * HeaderRecyclerAdapter, so it scrolls with the results. Pressing the keyboard's search action
 * hides the keyboard and calls searchCadres. searchCadres fills the shared searchParams map and
 * sends it through RegionApi to resultCallback, which shows the results or the empty state.
 * Clearing the box hides the loading view.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.content.Context;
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
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.help.patrol.adpter.UnitCadresListAdapter;
import com.ixrario.app.ui.model.help.patrol.HelpersBean;
import com.ixrario.app.ui.model.help.patrol.UnitCadresListInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 搜索帮扶干部
 */
public class PatorlHelpCadreSearchActivity extends BasePtrActivity implements TextView.OnEditorActionListener{

    /**
     * Found inside searchHeaderView, so it stays null until initSearchHeader runs.
     */
    private EditText searchInput;
    private View searchHeaderView;
    private String nextStart;
    private UnitCadresListAdapter cadreAdapter;
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * One map is reused for every search; each call overwrites the same three keys, so no value
     * from an earlier keyword carries over.
     */
    private Map<String, String> searchParams = new HashMap<>();

    @Override
    public void setupHeader() {
        setNavStyle(View.VISIBLE);
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setTitleText("搜索帮扶干部");
    }

    @Override
    public void initView() {
        // Must run first, because searchHeaderView and searchInput are used below for the header
        // adapter and the listeners.
        initSearchHeader();
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(itemDecoration);
        cadreAdapter = new UnitCadresListAdapter(context);
        // cadreAdapter still holds the items while the header takes the first row; results are set
        // on cadreAdapter, not on headerAdapter.
        headerAdapter = new HeaderRecyclerAdapter(cadreAdapter);
        headerAdapter.addHeaderView(searchHeaderView);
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
                // Only the empty case acts: deleting all text, or leaving only spaces because of
                // the trim, hides the loading view so an earlier empty state goes away; typing
                // alone never starts a search.
                String searchKey = s.toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    if(loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }
            }
        });

        searchInput.setOnEditorActionListener(this);
    }


    private void initSearchHeader() {
        searchHeaderView = LayoutInflater.from(context).inflate(R.layout.heard_patorl_help_cadre_search, null);
        searchInput = (EditText) searchHeaderView.findViewById(R.id.et_search);
        UiUtils.setMarginToViewHeight(searchHeaderView, loadingView);
    }


    @Override
    public void initData() {
        // searchInput is assigned only by initSearchHeader during initView, hence the null check
        // before the keyboard is shown for it.
        if (searchInput != null) {
            UiUtils.showKeyboard(searchInput);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; any other action returns false and gets the default
        // handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Trimmed, so input of only spaces counts as empty: "  " shows the prompt toast
            // instead of sending a search.
            String searchKey = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(searchKey)) {
                searchCadres(searchKey);
            } else {
                ToastUtils.showToast("请输入关键字");
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
            handled = true;
        }
        return handled;
    }

    private void searchCadres(String keyword) {
        // nextStart is only ever assigned null in this class, so every response is handled as a
        // first page and replaces the previous results.
        nextStart = null;
        searchParams.put("next_start", nextStart);
        searchParams.put("item_count", "20");
        searchParams.put("keyword", keyword);
        // The keyword goes to the API both as an argument and inside the map under "keyword".
        RegionApi.getInstance().searchHelpers(keyword, searchParams, resultCallback);
    }


    ApiCallback resultCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            if(loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.GONE);
                UnitCadresListInfo result = parseResponse(res, UnitCadresListInfo.class);
                // A response that cannot be parsed, or one with no helpers, turns both pull
                // gestures off with Mode.NONE and shows the empty state.
                if (result == null || CollectionUtils.isEmpty(result.getHelpers())) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    if (result != null) {
                        List<HelpersBean> unitCadresList = result.getHelpers();
                        if (!unitCadresList.isEmpty()) {
                            if (nextStart == null) {
                                // nextStart is null at this point, so setItems swaps out the
                                // previous search's results.
                                cadreAdapter.setItems(unitCadresList);
                            } else {
                                cadreAdapter.addAll(unitCadresList);
                            }
                        } else {
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    } else {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                }
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if(loadingView != null) {
                // A failed request shows the same empty state as a search with no hits, not a
                // failed state.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }
    };
}
