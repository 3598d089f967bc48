/*
 * Shows a searchable, paged list of poverty-relief family records filtered by year, township,
 * village, solution type, quitted type and keyword, with a filter header above the results.
 * loadData builds the header, the list adapter and the pull-to-refresh handler, and initListeners
 * then fetches the first page. loadFirstPage and loadNextPage send the same filter fields and
 * share requestCallback, which uses the nextStart cursor to decide whether a response replaces or
 * extends the list. The township and village pickers read lists that loadVillages fills in the
 * background. Each of those lists starts with an "all" entry whose id is null.
 */
package com.ixrario.app.ui.activity.help.policy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorDetailsLookActivity;
import com.ixrario.app.ui.activity.help.policy.adapter.HelpPolicySearchAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.policy.HelpPolicyPoorBean;
import com.ixrario.app.ui.model.help.policy.HelpPolicySearchBean;
import com.ixrario.app.ui.model.help.policy.VillagesListBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * description:精准扶贫搜索界面
 */
public class HelpPolicySearchPoorFragment extends BasePtrFragment {
    /**
     * Argument key for the initial solutionType; newInstance does not put it, so Bundle.getInt
     * falls back to 0 in that case.
     */
    public static String searchFragmentKey = "policy_search_fragment";
    /**
     * Filter values sent with every page request. The pickers and the keyword box only update
     * these fields, and nothing is fetched again until the query button or a pull-to-refresh calls
     * loadFirstPage.
     */
    private String yearId = "";
    private String townshipId;
    private String villageId;
    private int quittedType;
    private int solutionType;
    private String keyword;

    private HelpPolicySearchAdapter adapter;
    private HeaderRecyclerAdapter headerAdapter;
    private View headerView;
    private EditText keywordInput;
    private TextView townshipView;
    private TextView villageView;
    private TextView solutionView;
    private TextView quittedView;
    private TextView queryButton;

    /**
     * Once loaded, index 0 of each list holds an entry with a null id that stands for "all".
     */
    private List<ActionSheetBean> townships = new ArrayList<ActionSheetBean>();
    private List<ActionSheetBean> villages = new ArrayList<ActionSheetBean>();

    /**
     * Paging cursor taken from the last response; null means the next response replaces the list
     * instead of being appended.
     */
    private String nextStart;

    @Override
    public void initView() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle("");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        // Choosing a year only stores its id and label; the new year takes effect on the next
        // first-page load.
        setRightSelecterTextAndListener("", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<ActionSheetBean> list = new ArrayList<>();
                ActionSheetBean bean1 = new ActionSheetBean("2017", "");
                ActionSheetBean bean2 = new ActionSheetBean("2018", "");
                list.add(bean1);
                list.add(bean2);
                ActionSheetDialog.showSheet(context, null, list, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object item) {
                        ActionSheetDialog.hideSheet();
                        ActionSheetBean bean = (ActionSheetBean) item;
                        setRightSelecterText(bean.getName());
                        yearId = bean.get_id();
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {
        // The header must be inflated and bound before HeaderRecyclerAdapter wraps the list
        // adapter and is set on the recycler, because bindHeaderViews reads its child views.
        headerView = inflater.inflate(R.layout.head_search_query, null);
        bindHeaderViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HelpPolicySearchAdapter(context);
        DividerItemDecoration2 itemDecoration2 = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration2);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);

        // BOTH allows pull-down refresh and pull-up load-more; onSuccess narrows this to REFRESH
        // once the server reports no more pages.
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
        // After a failed load, reloading goes back through initListeners, which shows the loading
        // state and fetches page one again.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });

        //乡镇和村
        loadVillages(null);

        // Tapping a row opens the family detail page with that record's id; a null bean is
        // ignored.
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<HelpPolicyPoorBean>() {
            @Override
            public void onItemClick(View itemView, int position, HelpPolicyPoorBean bean) {

                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("family_id", bean.get_id());
                    ActivityStack.startPageWithBundle(bundle, context, PoorDetailsLookActivity.class);
                }
            }
        });


    }

    @Override
    public void initListeners() {
        // Relies on loadData having created the adapter, because requestCallback writes the
        // results into it.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument gives 0 here, so the header label and the first request start from
        // solution type 0.
        solutionType = getArguments().getInt(searchFragmentKey);
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // Clearing the cursor does two things: it asks the server for the first page, and it makes
        // onSuccess replace the rows rather than append them. The page size is 20.
        nextStart = null;
        RegionApi.getInstance().getPolicyFamilies(
                solutionType + "",
                keyword,
                yearId,
                townshipId,
                villageId,
                quittedType,
                nextStart,
                20,
                requestCallback
        );
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Sends the cursor from the last successful response with the current filters; onSuccess
        // appends because nextStart is not null.
        RegionApi.getInstance().getPolicyFamilies(
                solutionType + "",
                keyword,
                yearId,
                townshipId,
                villageId,
                quittedType,
                nextStart,
                20,
                requestCallback
        );
    }

    /**
     * Empties the visible list in place; it does nothing if loadData has not yet created the
     * adapter.
     */
    public void clearList() {
        if (adapter != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by both page loads, so which page arrived is known only through nextStart at the time
     * the response is handled.
     */
    ApiCallback requestCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull indicator and the dialog opened by the query button, whichever started
            // the load.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
            dismissLoading();
        }

        @Override
        public void onSuccess(String responeString) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            HelpPolicySearchBean bean = parseResponse(responeString, HelpPolicySearchBean.class);
            // Example: the first page returns 20 families with has_more true, so setItems shows
            // them, nextStart takes the returned cursor and the mode stays BOTH. A pull-up then
            // appends the next batch. When has_more turns false, the mode becomes REFRESH and
            // load-more stops.
            if (bean != null && bean.getFamilies() != null && !bean.getFamilies().isEmpty()) {
                if (nextStart == null) {
                    adapter.setItems(bean.getFamilies());
                } else {
                    adapter.addAll(bean.getFamilies());
                }
                nextStart = bean.getNext_start();
                if (bean.isHas_more()) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                // An empty or unparsable response shows the empty state and keeps nextStart as it
                // was.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    private void bindHeaderViews() {
        keywordInput = (EditText) headerView.findViewById(R.id.et_search_keyword);
        townshipView = (TextView) headerView.findViewById(R.id.tv_township);
        villageView = (TextView) headerView.findViewById(R.id.tv_village);
        solutionView = (TextView) headerView.findViewById(R.id.tv_solution);
        quittedView = (TextView) headerView.findViewById(R.id.tv_quitted);
        queryButton = (TextView) headerView.findViewById(R.id.btn_query);

        townshipView.setText("");
        villageView.setText("");
        // Picks the solution label for the type passed in the arguments; a value outside 0 to 5
        // leaves the label unchanged.
        switch (solutionType) {
            case 0:
                solutionView.setText("");
                break;
            case 1:
                solutionView.setText("");
                break;
            case 2:
                solutionView.setText("");
                break;
            case 3:
                solutionView.setText("");
                break;
            case 4:
                solutionView.setText("");
                break;
            case 5:
                solutionView.setText("");
                break;
        }
        // The fragment itself handles these clicks, and singleClick dispatches them by view id.
        townshipView.setOnClickListener(this);
        villageView.setOnClickListener(this);
        solutionView.setOnClickListener(this);
        quittedView.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is stored on every edit, so any later load sends whatever the
                // box currently holds.
                keyword = keywordInput.getText().toString().trim();
            }
        });

        // Runs once, after the header is measured. It pushes loadingView down by the header's
        // height so the loading, empty and failed states appear below the filters instead of
        // covering them. This cast requires loadingView to sit in a RelativeLayout.
        headerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the margin is applied only on the first draw.
                headerView.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = headerView.getMeasuredHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
                params.setMargins(0, height, 0, 0);
                loadingView.setLayoutParams(params);

                return true;
            }
        });


    }

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_township:
                showTownshipPicker();
                break;
            case R.id.tv_village:
                showVillagePicker();
                break;
            case R.id.tv_solution:
                showSolutionPicker();
                break;
            case R.id.tv_quitted:
                showQuittedPicker();
                break;
            case R.id.btn_query:
                // This is the only filter action that fetches again; it shows a dialog and reloads
                // page one with all current filter values.
                showLoading("");
                loadFirstPage();
                break;
        }
    }

    private void showTownshipPicker() {
        // If the township list has not arrived yet, a tap starts fetching it instead, and a later
        // tap can show the picker.
        if (townships != null && !townships.isEmpty()) {
            ActionSheetDialog.showSheet(context, null, townships, new ActionSheetDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    ActionSheetDialog.hideSheet();
                    ActionSheetBean bean = (ActionSheetBean) item;
                    if (bean != null) {
                        townshipId = bean.get_id();
                        townshipView.setText(bean.getName());
                        // Choosing the first entry sets townshipId to null, so this call fetches
                        // the township list again rather than any villages.
                        loadVillages(townshipId);
                        if (position==0){  //判断选择的第一个,则是选择全部乡镇,这时也把村请空
                            villages.clear();
                        }
                        // The village choice is reset on every township pick, since the old
                        // village may not belong to the new township.
                        villageId = null;
                        villageView.setText("");
                    }
                }
            });
        } else {
            loadVillages(null);
        }
    }

    private void showVillagePicker() {
        // The village list stays empty until a township's villages have loaded, so until then a
        // tap does nothing.
        if (villages != null && !villages.isEmpty()) {
            ActionSheetDialog.showSheet(context, null, villages, new ActionSheetDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    ActionSheetDialog.hideSheet();
                    ActionSheetBean bean = (ActionSheetBean) item;
                    if (bean != null) {
                        villageId = bean.get_id();
                        villageView.setText(bean.getName());
                    }
                }
            });
        }
    }

    private void showSolutionPicker() {
        List<ActionSheetBean> list = new ArrayList<>();
        ActionSheetBean bean0 = new ActionSheetBean("0", "");
        ActionSheetBean bean1 = new ActionSheetBean("1", "");
        ActionSheetBean bean2 = new ActionSheetBean("2", "");
        ActionSheetBean bean3 = new ActionSheetBean("3", "");
        ActionSheetBean bean4 = new ActionSheetBean("4", "");
        ActionSheetBean bean5 = new ActionSheetBean("5", "");
        list.add(bean0);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);

        ActionSheetDialog.showSheet(context, null, list, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                ActionSheetDialog.hideSheet();
                ActionSheetBean bean = (ActionSheetBean) item;
                // Ids run from "0" to "5"; the type is stored as an int and sent as a string by
                // the page loads.
                solutionType = Integer.parseInt(bean.get_id());
                solutionView.setText(bean.getName());
            }
        });
    }

    private void showQuittedPicker() {
        List<ActionSheetBean> list = new ArrayList<>();
        ActionSheetBean bean0 = new ActionSheetBean("0", "");
        ActionSheetBean bean1 = new ActionSheetBean("1", "");
        list.add(bean0);
        list.add(bean1);
        ActionSheetDialog.showSheet(context, null, list, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                ActionSheetDialog.hideSheet();
                ActionSheetBean bean = (ActionSheetBean) item;
                // Ids are "0" and "1"; the value is sent unchanged with the next first-page load.
                quittedType = Integer.parseInt(bean.get_id());
                quittedView.setText(bean.getName());
            }
        });
    }

    /**
     * A null id fetches the township list, and any other id fetches that township's villages. The
     * result replaces the matching list and gets a null-id "all" entry at index 0. loadData calls
     * this with null so the township picker has data.
     */
    private void loadVillages(final String townshipId) {
        RegionApi.getInstance().getPolicyVillages(townshipId,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String responseString) {
                        VillagesListBean bean = parseResponse(responseString, VillagesListBean.class);

                        if (bean != null && bean.getResults() != null) {
                            // This reads the parameter, which shadows the field of the same name,
                            // so the branch follows the id this request was made with.
                            if (townshipId == null) {
                                townships = bean.getResults();
                                //在list的第0位添加一个空字符串,即可达到选择"全部"的目的
                                ActionSheetBean bean1 = new ActionSheetBean(null, "");
                                townships.add(0,bean1);
                            } else {
                                villages = bean.getResults();
                                ActionSheetBean bean1 = new ActionSheetBean(null, "");
                                villages.add(0,bean1);
                            }
                        }
                    }
                });
    }

    /**
     * The bundle is empty, so onCreate reads solution type 0 unless a caller adds the key
     * afterwards.
     */
    public static HelpPolicySearchPoorFragment newInstance() {
        HelpPolicySearchPoorFragment fragment = new HelpPolicySearchPoorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

}
