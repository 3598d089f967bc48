/*
 * Lists poverty-relief families page by page under a search header, and opens per-family pages
 * from row taps. loadData builds the header, the adapter chain and the pull handlers. A first
 * load, a refresh, a year change or the query button all go through loadPage, and loading more
 * goes through loadNextPage. Every request sends the shared queryParams map to searchFamilies and
 * is answered by the one callback field. nextStart is the paging cursor those paths share: null
 * means the next answer replaces the list, any other value means it is appended.
 */
package com.ixrario.app.ui.activity.help.patrol.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorCommodityReleaseActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorDetailsLookActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorVisitActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorWorkersReleaseActivity;
import com.ixrario.app.ui.activity.help.patrol.adpter.PatrolPoorAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.patrol.FamiliesBean;
import com.ixrario.app.ui.model.help.patrol.PatrolPoorInfo;
import com.ixrario.app.ui.model.help.policy.VillagesListBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolPoorFragment extends BaseNotitlePtrFragment {

    /**
     * Starts at "2017"; whenever it is sent, "2017" goes out as "0" and any other year goes out as
     * itself.
     */
    private String year = "2017";
    private PatrolPoorAdapter adapter;
    /**
     * Paging cursor from the last answer; null before the first page and after loadPage resets it,
     * so the next answer replaces the rows instead of being added to them.
     */
    private String nextStart;
    private HeaderRecyclerAdapter headerAdapter;
    private TextView townshipView;
    private TextView villageView;
    private TextView solutionView;
    private TextView quittedView;
    private EditText keywordEdit;
    private TextView queryButton;
    private View headView;
    /**
     * Id of the last solution picked from its sheet; query() sends it only while the solution
     * label is neither empty nor "所有方式".
     */
    private int solutionIndex;
    /**
     * Ids picked in the township and village sheets; null stands for the all entry at the top of
     * each list, and query() puts them in the map even when null.
     */
    private String townId;
    private String villageId;
    /**
     * Filled by loadVillages; each list holds the server results with an all entry, whose id is
     * null, at index 0.
     */
    private List<ActionSheetBean> townships = new ArrayList<>();
    private List<ActionSheetBean> villages = new ArrayList<>();
    /**
     * Shared by every request: query() rebuilds it, setYear and the quitted sheet add to it, and
     * loadNextPage adds the cursor that onFinish removes.
     */
    private Map<String, String> queryParams = new HashMap<>();

    /**
     * Serves first pages, later pages and searches alike; its methods check that the views still
     * exist before touching them.
     */
    ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            if (null != loadingView) {
                loadingView.setState(UniversalLoadingView.State.GONE);
                // A search is answered here too, so the keyboard is put away only when this answer
                // belongs to one.
                if (searching) UiUtils.clearHintAndHideKeyboard(keywordEdit);
                PatrolPoorInfo patrolPoverty = parseResponse(response, PatrolPoorInfo.class);
                // A null body, null list or empty list all count as no results: with rows already
                // shown from earlier pages only loading more is switched off; otherwise pulling is
                // switched off and the empty state is shown.
                if (null == patrolPoverty || null == patrolPoverty.getFamilies() || patrolPoverty.getFamilies().isEmpty()) {
                    if (null != nextStart && !adapter.getItems().isEmpty()) {
                        basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                    } else {
                        basePtrLayout.setMode(PtrFrameLayout.Mode.NONE);
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        clearList();
                    }
                } else {
                    List<FamiliesBean> familiesList = patrolPoverty.getFamilies();
                    if (!familiesList.isEmpty()) {
                        // nextStart still holds the cursor this request was sent with: null means
                        // a first page, which replaces the rows; otherwise the new page is added
                        // below them.
                        if (null == nextStart) {
                            adapter.setItems(familiesList);
                        } else {
                            adapter.addAll(familiesList);
                        }
                    } else {
                        basePtrLayout.setMode(PtrFrameLayout.Mode.NONE);
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                    // Cursor for the next load-more; has_more then decides whether pulling up
                    // stays on (BOTH) or only pull-down refresh remains (REFRESH).
                    nextStart = patrolPoverty.getNext_start();
                    if (patrolPoverty.isHas_more()) {
                        basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }
            }
        }

        @Override
        public void onFailure(int errorCode, String message) {
            if (null != loadingView) {
                basePtrLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            if (null != basePtrLayout) {
                dismissLoading();
                basePtrLayout.refreshComplete();
                queryParams.remove("next_start");
                searching = false;
            }
        }
    };

    @Override
    public void loadData() {
        // The header must exist before it is handed to the header adapter below.
        initHeadView();
        baseRv.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 20);
        baseRv.addItemDecoration(divider);
        adapter = new PatrolPoorAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headView);
        baseRv.setAdapter(headerAdapter);
        basePtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage();
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });
        // Fetches the township list up front, with no township id, so the township sheet can open
        // on the first tap.
        loadVillages(null);
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<FamiliesBean>() {
            @Override
            public void onItemClick(View view, int position, FamiliesBean model) {
                Bundle bundle = new Bundle();
                bundle.putString("family_id", model.get_id());
                ActivityStack.startPageWithBundle(bundle, context, PoorDetailsLookActivity.class);
            }
        });
        // The adapter reports taps by view id here; each of the three count views opens its own
        // page given the whole serialized model rather than just the id.
        adapter.setOnItemClickListener(new PatrolPoorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, FamiliesBean model) {
                Bundle bundle;
                switch (view.getId()) {
                    case R.id.tv_visits_num:
                        bundle = new Bundle();
                        bundle.putSerializable("FAMILIESBEAN", model);
                        ActivityStack.startPageWithBundle(bundle, context, PoorVisitActivity.class);
                        break;
                    case R.id.tv_goods_num:
                        bundle = new Bundle();
                        bundle.putSerializable("FAMILIESBEAN", model);
                        ActivityStack.startPageWithBundle(bundle, context, PoorCommodityReleaseActivity.class);
                        break;
                    case R.id.tv_labors_num:
                        bundle = new Bundle();
                        bundle.putSerializable("FAMILIESBEAN", model);
                        ActivityStack.startPageWithBundle(bundle, context, PoorWorkersReleaseActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * A null id asks for townships and rebuilds townships; any other id asks for that township's
     * villages and rebuilds villages. Either list gets an all entry with a null id at index 0. A
     * null response or result list leaves the old list as it was.
     */
    private void loadVillages(String townshipId) {
        RegionApi.getInstance().getPolicyVillages(townshipId, new ApiCallback() {
            @Override
            public void onSuccess(String responseString) {
                VillagesListBean response = parseResponse(responseString, VillagesListBean.class);
                if (null != response && null != response.getResults()) {
                    if (null == townshipId) {
                        townships = response.getResults();
                        ActionSheetBean bean1 = new ActionSheetBean(null, "全部乡镇");
                        townships.add(0, bean1);
                    } else {
                        villages = response.getResults();
                        ActionSheetBean bean1 = new ActionSheetBean(null, "全部村");
                        villages.add(0, bean1);
                    }
                }
            }
        });
    }

    /**
     * Every header control sends its clicks to this fragment, where singleClick tells them apart
     * by view id.
     */
    private void initHeadView() {
        headView = inflater.inflate(R.layout.head_search_query, null);
        keywordEdit = (EditText) headView.findViewById(R.id.et_search_keyword);
        townshipView = (TextView) headView.findViewById(R.id.tv_township);
        villageView = (TextView) headView.findViewById(R.id.tv_village);
        solutionView = (TextView) headView.findViewById(R.id.tv_solution);
        quittedView = (TextView) headView.findViewById(R.id.tv_quitted);
        queryButton = (TextView) headView.findViewById(R.id.btn_query);
        townshipView.setOnClickListener(this);
        villageView.setOnClickListener(this);
        solutionView.setOnClickListener(this);
        quittedView.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        UiUtils.setMarginToViewHeight(headView, loadingView);
    }

    @Override
    public void initListeners() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadPage();
    }

    private boolean searching;

    private void loadPage() {
        // Outside a search the cursor is reset so the answer replaces the list; during a search it
        // is left as it stands.
        if (!searching) nextStart = null;
        RegionApi.getInstance().searchFamilies(queryParams, callback);
    }

    private void loadNextPage() {
        // The cursor travels as a query parameter, so it is put in the shared map with whatever
        // filters are in it.
        queryParams.put("next_start", nextStart);
        RegionApi.getInstance().searchFamilies(queryParams, callback);
    }

    //清空列表
    public void clearList() {
        // Empties the adapter's item list in place and redraws; before loadData has made the
        // adapter, nothing happens.
        if (null != adapter) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    public static PatrolPoorFragment newInstance() {
        return new PatrolPoorFragment();
    }

    public void setYear(String newYear) {
        // An empty or unchanged year does nothing. For example, setYear("2018") sends year "2018",
        // and a later setYear("2017") sends "0"; each change reloads through initListeners.
        if (!TextUtils.isEmpty(newYear) && !TextUtils.equals(year, newYear)) {
            this.year = newYear;
            queryParams.put("year", TextUtils.equals(year, "2017") ? "0" : year);
            initListeners();
        }
    }

    @Override
    public void singleClick(View view) {
        ArrayList<ActionSheetBean> items = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_township:
                // If the township list has not arrived yet, this tap only retries the fetch; a
                // later tap opens the sheet.
                if (null == townships || townships.isEmpty()) {
                    loadVillages(null);
                    return;
                }
                ActionSheetDialog.showSheet(context, null, townships, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object tag) {
                        ActionSheetDialog.hideSheet();
                        ActionSheetBean model = (ActionSheetBean) tag;
                        String newId = model.get_id();
                        townshipView.setText(model.getName());
                        loadVillages(newId);
                        // Position 0 is the all-townships entry: its null id makes loadVillages
                        // reload townships rather than villages, so villages is emptied here and
                        // the village sheet stays shut.
                        if (0 == position) {
                            villages.clear();
                        }
                        townId = newId;
                        // A new township resets the village choice to all.
                        villageId = null;
                        villageView.setText("全部村");
                    }
                });
                break;
            case R.id.tv_village:
                // With no villages loaded, because no township or the all entry was picked, the
                // tap does nothing.
                if (null == villages || villages.isEmpty()) return;
                ActionSheetDialog.showSheet(context, null, villages, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object tag) {
                        ActionSheetDialog.hideSheet();
                        ActionSheetBean model = (ActionSheetBean) tag;
                        villageId = model.get_id();
                        villageView.setText(model.getName());
                    }
                });
                break;
            case R.id.tv_solution:
                ActionSheetDialog.showSelection(items, context, R.string.select_solution, R.array.poverty_alleviation,
                        new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position, Object tag) {
                                ActionSheetDialog.hideSheet();
                                ActionSheetBean model = (ActionSheetBean) tag;
                                // The picked entry's id must parse as an integer; it is kept for
                                // query() rather than sent now.
                                solutionIndex = Integer.parseInt(model.get_id());
                                solutionView.setText(model.getName());
                            }
                        });
                break;
            case R.id.tv_quitted:
                ActionSheetDialog.showSelection(items, context, R.string.select_solution, R.array.is_solution,
                        new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position, Object tag) {
                                ActionSheetDialog.hideSheet();
                                ActionSheetBean model = (ActionSheetBean) tag;
                                int progress = Integer.parseInt(model.get_id());
                                // Put straight into the map, so a refresh before the next query
                                // already sends it; query() itself rebuilds quitted from the
                                // label.
                                queryParams.put("quitted", progress + "");
                                quittedView.setText(model.getName());
                            }
                        });
                break;
            case R.id.btn_query:
                // The loading dialog opened here is closed by the callback's onFinish.
                showLoading("查询中");
                query();
                break;
        }
    }

    private void query() {
        String solution = solutionView.getText().toString().trim();
        String quitted = quittedView.getText().toString().trim();
        String keyword = keywordEdit.getText().toString().trim();
        // The map is rebuilt from the visible labels and the picked township and village, so a
        // quitted value put in by its sheet earlier is not sent unless it is added again below.
        queryParams.clear();
        queryParams.put("town_id", townId);
        queryParams.put("village_id", villageId);
        // No solution picked, or the label "所有方式", maps to "-1". Any other label sends solutionIndex.
        if (TextUtils.isEmpty(solution) || TextUtils.equals(solution, "所有方式")) {
            queryParams.put("solution", "-1");
        } else {
            solution = solutionIndex + "";
            queryParams.put("solution", solution);
        }
        // "未脱贫" and "已脱贫" add a quitted filter; "全部" or no pick leaves the key out.
        if (!TextUtils.isEmpty(quitted) && TextUtils.equals(quitted, "未脱贫")) {
            queryParams.put("quitted", "0");
        } else if (TextUtils.equals(quitted, "已脱贫")) {
            queryParams.put("quitted", "1");
        }
        // Same mapping as setYear: "2017" is sent as "0", any other non-empty year as itself.
        if (!TextUtils.isEmpty(year) && TextUtils.equals(year, "2017")) {
            queryParams.put("year", "0");
        } else {
            queryParams.put("year", year);
        }
        // A blank keyword leaves the key out rather than sending an empty string.
        if (!TextUtils.isEmpty(keyword)) {
            queryParams.put("keyword", keyword);
        }
        // This must be set before initListeners(), because loadPage() reads it to decide whether
        // to reset the cursor. The answer is appended to the emptied list.
        searching = true;
        clearList();
        initListeners();
    }
}
