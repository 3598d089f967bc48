/*
 * Shows the user's own goods as a pull-to-refresh list that is paged by a server cursor, and opens
 * the release, details and editor pages for results. reloadList and loadNextPage both call
 * listGoods with the shared nextStart cursor and report to the same loadCallback. That callback
 * decides from nextStart whether the response replaces the list or extends it, then stores the
 * server's next cursor. onActivityResult responds to what those pages return, by refreshing the
 * list or by patching one row in place after an edit.
 */
package com.ixrario.app.ui.activity.my.commodity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallDetailsActivity;
import com.ixrario.app.ui.activity.my.commodity.adpter.CommodityListAdapter;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.my.commodity.MyCommodityListInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 我的－>我的商品
 */
public class CommodityActivity extends BasePtrActivity {
    private static final int REQUEST_RELEASE = 1;//发布成功页面待跳转的请求码
    private static final int REQUEST_EDIT = 2;//编辑成功页面待跳转请求码
    /**
     * Paging cursor shared by reloadList, loadNextPage and loadCallback; null means the next
     * response is the first page and replaces the whole list.
     */
    private String nextStart;
    private CommodityListAdapter adapter;
    /**
     * Adapter row being edited; onEdit sets it before CommodityEditorActivity opens, and the
     * request-code 5 result writes the new price and stock back into this row.
     */
    private int editPosition;
    @Override
    public void initTitleBar() {
        setNavBarVisibility(View.VISIBLE);
        setBackButton( View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setTitleText(getResources().getString(R.string.my_merchandise));
        setRightText(getResources().getString(R.string.my_release_commodity), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back under REQUEST_RELEASE, where a completed release refreshes
                // the list and opens the new goods' details.
                ActivityStack.startPageForResult((Activity) context, REQUEST_RELEASE, CommodityReleaseActivity.class);
            }
        });
    }

    @Override
    public void initView() {
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommodityListAdapter(context);
        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 20);
        rvBase.addItemDecoration(dividerItemDecoration2);
        rvBase.setAdapter(adapter);
        // Pull-down reloads from the first page and pull-up fetches the next page; pull-up only
        // works while loadCallback keeps the mode at BOTH.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadList();
            }
        });
        // Retrying from the failed or empty state runs the whole initData again, so the item and
        // edit listeners are simply set a second time.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }
    @Override
    public void initData() {
        // Shows the full-page loader until loadCallback hides it or replaces it with the empty or
        // failed state.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        reloadList();
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<GoodsBean>() {
            @Override
            public void onItemClick(View itemView, int position, GoodsBean item) {
                // Rows without an id are not clickable, because the details page is looked up by
                // goods_id.
                if (!TextUtils.isEmpty(item.get_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", item.get_id());
                    bundle.putInt("type", 1);
                    ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_EDIT, HelpPovertyMallDetailsActivity.class, bundle);
                }

            }
        });
        adapter.setEditListener(new CommodityListAdapter.OnEditListener() {

            @Override
            public void onEdit(int position, GoodsBean goodsBean) {
                editPosition = position;
                //用户供货信息编辑
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", goodsBean);
                bundle.putBoolean("commodityEdit", true);
                // Request code 5 is a bare literal and must match the case 5 branch of
                // onActivityResult, which updates the row in place instead of reloading.
                ActivityStack.startPageForResultWithExtras((Activity) context,5,
                        CommodityEditorActivity.class, bundle);
            }
        });
    }
    private void reloadList(){
        // Clearing the cursor first makes loadCallback treat the response as page one and replace
        // the items instead of appending them.
        nextStart = null;
        MineApi.getInstance().listGoods(nextStart, "20", loadCallback);
    }

    private void loadNextPage() {
        // Sends the cursor from the last response, so it must only run after a successful load has
        // stored next_start.
        MineApi.getInstance().listGoods(nextStart, "20", loadCallback);
    }

    ApiCallback loadCallback = new ApiCallback() {
        @Override
        public void onSuccess(String code) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyCommodityListInfo commodityListInfo = parseJson(code, MyCommodityListInfo.class);
            if (commodityListInfo != null) {
                List<GoodsBean> goodsBeanList = commodityListInfo.getGoods();
                if (!goodsBeanList.isEmpty()) {
                    // nextStart still holds the cursor used for this request, because it is
                    // overwritten only further down; for example, null replaces the list, while a
                    // stored cursor appends the new page after the rows already shown.
                    if (nextStart == null) {
                        adapter.setItems(goodsBeanList);
                    } else {
                        adapter.addAll(goodsBeanList);
                    }
                }else if (nextStart == null) {
                    adapter.setItems(goodsBeanList);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // A response that does not parse is shown as empty, and the return keeps the
                // cursor and the pull mode unchanged.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            // For example, a response with next_start set and has_more true stores that cursor and
            // switches to BOTH, so the next pull-up requests the following page.
            nextStart = commodityListInfo.getNext_start();
            if (!commodityListInfo.isHas_more()) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }

        @Override
        public void onFailure(int errorCode, String message) {
            // The view may already be gone if the page closed while the request was running.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Runs after success or failure alike and ends the pull animation for both refresh and
            // load-more.
            super.onFinish();
            // 结束刷新状态
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads extras, so cancelled results and results without an Intent are
        // ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_RELEASE:
                    // The release page reports commondity_back as true when the user only
                    // navigated back; in that case there is nothing new to show.
                    boolean isBack = data.getBooleanExtra("commondity_back", false);
                    if (!isBack) {
                        layoutBasePtr.autoRefresh();
                        String goodsId = data.getStringExtra("goods_id");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods_id", goodsId);
                        bundle.putInt("type", 1);
                        // Opens the details of the just-released goods, which appear in the list
                        // after the auto-refresh.
                        ActivityStack.startPageWithBundle(bundle, context, HelpPovertyMallDetailsActivity.class);
                    }
                    break;
                case REQUEST_EDIT:
                    //判断是否是编辑成功
                    boolean isEditor = data.getBooleanExtra("isEditor", false);
                    // The details page returns isEditor when the goods were changed there; only
                    // then is the list reloaded.
                    if (isEditor) {
                        layoutBasePtr.autoRefresh();
                    }
                    break;
                case 5:
                    // The editor returns price and stock as strings; stock is only read when price
                    // is non-empty, and submit never returns an empty stock.
                    String price = data.getStringExtra("price");
                    String stock = data.getStringExtra("stock");
                    if (!TextUtils.isEmpty(price)) {
                        Double single = Double.valueOf(price);
                        List<GoodsBean> lists = adapter.getItems();
                        if (lists != null) {
                            // The row is patched in place without a network call; for example,
                            // price "12.5" becomes 12.5 and stock "8" becomes amount 8 on row
                            // editPosition.
                            lists.get(editPosition).setPrice(single);
                            lists.get(editPosition).setAmount(Integer.valueOf(stock));
                            adapter.notifyItemChanged(editPosition, lists);
                        }
                    }
                    break;
            }
        }
    }
}
