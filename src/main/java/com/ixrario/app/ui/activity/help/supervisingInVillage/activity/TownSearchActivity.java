/*
 * Filters a town list handed over by the caller through the intent's "list" extra, in memory and
 * without any network request. The header row holds a search box and a button. Tapping the button
 * runs the adapter's filter over the full list, and the filter's listener shows the matches or an
 * empty state. Picking a town opens its details page and closes this search screen.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.supervisingInVillage.adapter.SupervisingInTownListAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.TownBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class TownSearchActivity extends BasePtrActivity {

    private HeaderRecyclerAdapter headerAdapter;
    private View searchView;
    private EditText searchEdit;
    private TextView searchButton;

    private SupervisingInTownListAdapter townAdapter;

    private String searchKeyword;
    private final static int REQUEST_CODE = 0X01;

    /**
     * The full, unfiltered list from the intent. Every search filters this list, not the
     * previously shown results.
     */
    List<TownBean> townList;

    @Override
    public void initView() {
        setLeftButtonVisibility(View.VISIBLE);
        setLeftClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        setNavTitle("搜索");

        // The intent's "list" extra is read as a serializable list of towns.
        townList = (List<TownBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void initData() {
        initSearchHeader();
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(divider);
        townAdapter = new SupervisingInTownListAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(townAdapter);
        headerAdapter.addHeaderView(searchView);
        rvBase.setAdapter(headerAdapter);
        // Sets pull-to-refresh mode to REFRESH, pull-down only.
        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
        townAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<TownBean>() {
            @Override
            public void onItemClick(View view, int position, TownBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("townId", item.get_id());
                bundle.putString("townName", item.getName());
                // This screen finishes right after opening the details page, so going back from
                // details skips the search screen.
                ActivityStack.startPageWithBundle(bundle, (Activity) context, SupervisingInTownDetailsActivity.class);
                finish();
            }
        });
        // Called by the adapter's filter with the matching towns. A null or empty match list shows
        // the empty state and leaves the previous rows in the adapter. The keyboard is shown again
        // after each search so the user can refine the keyword.
        final SupervisingInTownListAdapter.TownResultListener townResultListener = new SupervisingInTownListAdapter.TownResultListener() {
            @Override
            public void onResult(List<TownBean> list) {
                loadingView.setState(UniversalLoadingView.State.GONE);
                if (list == null || list.size() == 0) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    townAdapter.setItems(list);
                }
                if (searchEdit != null) {
                    UiUtils.showKeyboard(searchEdit);
                }
            }
        };
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String searchContent = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    // A fresh filter is built over townList on each tap, so every search starts
                    // from the full list. For example, with three towns, a keyword matching one of
                    // them shows just that one.
                    townAdapter.createFilter(townList, townResultListener).filter(searchContent);
                } else {
                    ToastUtils.show("请输入关键字");
                    // An empty or blank keyword runs no filter, shows a toast and shows the empty
                    // state.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        });
    }

    private void initSearchHeader() {
        searchView = LayoutInflater.from(context).inflate(R.layout.hear_search_project_local, null);
        searchEdit = (EditText) searchView.findViewById(R.id.et_search);
        searchEdit.setHint("输入关键字");
        // The button comes from the header layout, so initSearchHeader must run before initData
        // sets its click listener.
        searchButton = (TextView) searchView.findViewById(R.id.search_btn);
        UiUtils.setMarginToViewHeight(searchView, loadingView);
    }


    @Override
    public void onLoadData() {
        // Shows the keyboard when the page loads so the user can type a keyword immediately.
        if (searchEdit != null) {
            UiUtils.showKeyboard(searchEdit);
        }
    }
}
