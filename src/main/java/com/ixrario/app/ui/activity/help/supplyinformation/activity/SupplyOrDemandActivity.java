/*
 * Searches either supply listings or demand listings by keyword and shows the results in a
 * pull-to-refresh list whose first row holds a search box. The caller's intent picks the mode: a
 * supply_id extra of "supply" or a demand_id extra of "demand" decides which adapter initData
 * installs and which RegionApi call search makes, and supply_id is checked first. Pressing the
 * keyboard's search action in the header's EditText calls search. Its callback either replaces the
 * adapter's items or switches the loading view to its empty state. initHeader must run before the
 * adapters are built, because they take headerView and searchEdit is created there.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.activity;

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
import com.ixrario.app.ui.activity.help.supplyinformation.adpter.CommodityDemandAdapter;
import com.ixrario.app.ui.activity.help.supplyinformation.adpter.CommoditySupplyAdapter;
import com.ixrario.app.ui.model.help.supplyinformation.DemandsInfo;
import com.ixrario.app.ui.model.help.supplyinformation.GoodsBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SupplyOrDemandActivity extends BasePtrActivity implements TextView.OnEditorActionListener {

    /**
     * Lives inside headerView, not the activity layout, so it stays null until initHeader runs.
     */
    private EditText searchEdit;
    /**
     * Mode flags read from the intent. Only the exact values "supply" and "demand" enable a list,
     * and supplyId takes precedence when both extras are set.
     */
    private String supplyId, demandId;
    /**
     * Only the adapter that matches the mode is created; the other stays null, and search only
     * touches the one initData built.
     */
    private CommoditySupplyAdapter supplyAdapter;
    private CommodityDemandAdapter demandAdapter;
    /**
     * Passed to the search API with each request. search resets it to null, which also makes the
     * callback call setItems rather than addAll.
     */
    private String lastId;
    private View headerView;

    @Override
    public void initView() {
        super.initView();
        setNavLeftVisibility(View.VISIBLE);
        // The title reads "search".
        setNavTitle("搜索");
        setNavLeftClick(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initData() {
        //上一个页面传过来的标记 供/求
        supplyId = getIntent().getStringExtra("supply_id");
        demandId = getIntent().getStringExtra("demand_id");
        // Must come before the adapter setup below, which adds headerView as the list's first row,
        // and before the listener setup, which needs searchEdit.
        initHeader();

        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(itemDecoration);

        // For example, supply_id "supply" builds a CommoditySupplyAdapter. supply_id "other"
        // builds nothing, and demand_id is then never consulted because this else-if is skipped.
        // With neither extra, rvBase gets no adapter.
        if (!TextUtils.isEmpty(supplyId)) {
            if (supplyId.equals("supply")) {
                supplyAdapter = new CommoditySupplyAdapter(context);
                // Wraps the item adapter so that headerView can be added as a header above its
                // items.
                HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(supplyAdapter);
                adapter.addHeaderView(headerView);
                rvBase.setAdapter(adapter);
            }
        } else if (!TextUtils.isEmpty(demandId)) {
            if (demandId.equals("demand")) {
                demandAdapter = new CommodityDemandAdapter(context);
                HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(demandAdapter);
                adapter.addHeaderView(headerView);
                rvBase.setAdapter(adapter);
            }
        }


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the loading or empty indicator, and so does leaving only
                // spaces, because the text is trimmed. Non-empty text does nothing until the
                // search action is pressed.
                String tag = s.toString().trim();
                if (TextUtils.isEmpty(tag) && null != loadingView) {
                    loadingView.setState(UniversalLoadingView.State.GONE);
                }
            }
        });
        // The activity itself handles the keyboard's action button, in onEditorAction.
        searchEdit.setOnEditorActionListener(SupplyOrDemandActivity.this);
    }

    private void initHeader() {
        // Inflated with no parent; the header is attached to the list later through addHeaderView.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_supply_or_demand, null);
        searchEdit = (EditText) headerView.findViewById(R.id.et_search);
        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    public void initListener() {
        // Guards against this running before initHeader has created the search box.
        if (null != searchEdit) {
            UiUtils.showKeyboard(searchEdit);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for IME_ACTION_SEARCH, so that action is consumed. Any other action is
        // left to the default handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the window token of whichever view currently has
            // focus.
            inputMethodManager.hideSoftInputFromWindow(SupplyOrDemandActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Trimmed, so " tea " searches for "tea" and an entry of only spaces counts as empty.
            String tag = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(tag)) {
                search(tag);
            } else {
                // With an empty keyword, a toast asks for a keyword ("请输入关键字") and the loading
                // view is hidden instead of calling the API.
                ToastUtils.show("请输入关键字");
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
            handled = true;
        }
        return handled;
    }

    private void search(String demandSearch) {
        // Shows the loading state before the request. Each callback path below then moves it to
        // GONE or LOADING_EMPTY.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        // Reset before the request, so the request is sent with a null lastId and the results
        // replace the current list.
        this.lastId = null;

        if (!TextUtils.isEmpty(supplyId)) {
            if (supplyId.equals("supply")) {
                // Sends the keyword, lastId and 20 to searchSupplies. The reply is parsed as
                // DemandsInfo, the same type the demand branch uses.
                RegionApi.getInstance().searchSupplies(demandSearch, lastId, 20, new ApiCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        // Every UI update in this callback is skipped when loadingView is null.
                        if (null != loadingView) {
                            loadingView.setState(UniversalLoadingView.State.GONE);
                            // parseJson, which is not defined in this class, turns the response
                            // string into a DemandsInfo. The check below treats a null result the
                            // same as an empty goods list.
                            DemandsInfo demandsInfo = parseJson(responseString, DemandsInfo.class);
                            // For example, a reply with three goods passes this check and, since
                            // lastId is null, replaces the adapter's items with those three. A
                            // reply with no goods, or one that parses to null, takes the else
                            // branch.
                            if (demandsInfo != null && !CollectionUtils.isEmpty(demandsInfo.getGoods())) {
                                if (demandsInfo != null) {
                                    List<GoodsBean> tList = demandsInfo.getGoods();
                                    if (!CollectionUtils.isEmpty(tList)) {
                                        if (lastId == null) {
                                            supplyAdapter.setItems(tList);
                                        } else {
                                            supplyAdapter.addAll(tList);
                                        }
                                    } else {
                                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                                    }
                                } else {
                                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                                }
                            } else {
                                // No results: the pull-to-refresh layout is switched to Mode.NONE
                                // and the empty state is shown.
                                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (null != loadingView) {
                            // A failed request shows the same empty state as a search with no
                            // results, but the pull mode is left unchanged.
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    }
                });
            }
        } else if (!TextUtils.isEmpty(demandId)) {
            if (demandId.equals("demand")) {
                // The demand branch follows the supply branch step for step, calling searchDemands
                // and filling demandAdapter.
                RegionApi.getInstance().searchDemands(demandSearch, lastId, 20, new ApiCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        if (null != loadingView) {
                            loadingView.setState(UniversalLoadingView.State.GONE);
                            DemandsInfo demandsInfo = parseJson(responseString, DemandsInfo.class);
                            if (demandsInfo != null && !CollectionUtils.isEmpty(demandsInfo.getGoods())) {
                                if (demandsInfo != null) {
                                    List<GoodsBean> tList = demandsInfo.getGoods();
                                    if (!CollectionUtils.isEmpty(tList)) {
                                        if (lastId == null) {
                                            demandAdapter.setItems(tList);
                                        } else {
                                            demandAdapter.addAll(tList);
                                        }
                                    } else {
                                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                                    }
                                } else {
                                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                                }
                            } else {
                                // Same handling as the supply branch when there are no results:
                                // pull mode off, empty state on.
                                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (null != loadingView) {
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    }
                });
            }
        }

    }
}
