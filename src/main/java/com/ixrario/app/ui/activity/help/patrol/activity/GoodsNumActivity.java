/*
 * Shows one user's goods as a paged list with pull-to-refresh, fetching 20 items per request from
 * ServantApi using the user id passed in the launching intent. loadFirstPage and loadNextPage
 * share one callback and the nextStart cursor. A null cursor marks a first-page response, which
 * replaces the list, while a non-null cursor appends. Each success stores the server's next cursor
 * and turns pull-up loading on or off. Tapping an item opens its detail page for a result, and the
 * result handlers refresh the list or update a row in place.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.patrol.adpter.GoodsListAdapter;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallDetailsActivity;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.my.commodity.MyCommodityListInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsNumActivity extends BasePtrActivity {

	/**
	 * Request codes that onActivityResult switches on; item clicks use REQUEST_EDITOR.
	 */
	private static final int REQUEST_DETAIL = 1;
	private static final int REQUEST_EDITOR = 2;
	private String userName;
    private String userId;
	
	private GoodsListAdapter goodsAdapter;
    /**
     * Paging cursor returned by the server; null means the next response is treated as a first
     * page.
     */
    private String nextStart;
    private int editPosition;
	
	@Override
	public void initTitleBar() {
		userId = getIntent().getStringExtra("user_id");
		userName = getIntent().getStringExtra("user_name");
		setTitleBarVisibility(View.VISIBLE);
		// The title gets the user name prefixed only when the extra is present and non-empty.
		if(!TextUtils.isEmpty(userName)){
			setTitleText(userName +"的商品发布");
		}else{
			setTitleText("商品发布");
		}
		
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity((Activity) GoodsNumActivity.this.context);
            }
        });
	}

	@Override
	public void initView() {
		rvBase.setLayoutManager(new LinearLayoutManager(context));
		
		goodsAdapter = new GoodsListAdapter(context);
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 20);
        rvBase.addItemDecoration(divider);
        rvBase.setAdapter(goodsAdapter);

        // The handler covers both directions: pulling up loads the next page and pulling down
        // reloads from the start.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });
        // Reload after a failure reruns initData, which shows the loading state again and
        // re-registers the item click listener.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
	}

	@Override
	public void initData() {
		loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
        
        goodsAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<GoodsBean>() {
			
			@Override
			public void onItemClick(View view, int position, GoodsBean item) {
				// Items without an id do nothing on click, since the detail page needs one.
				if(!TextUtils.isEmpty(item.get_id())){
					Bundle bundle = new Bundle();
					bundle.putString("goods_id", item.get_id());
					bundle.putInt("type", 1);
					// Using REQUEST_EDITOR means a result carrying isEditor=true triggers a
					// refresh on return.
					ActivityStack.startPageForResultWithExtras((Activity) GoodsNumActivity.this.context, REQUEST_EDITOR, GoodsDetailsActivity.class, bundle);
				}
			}
		});
        
	}
	
    private void loadFirstPage() {
        // Clearing the cursor is what makes the callback replace the list rather than append;
        // "next_start" is sent as a null map value.
        nextStart = null;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("next_start", nextStart);
        params.put("item_count", "20");
        ServantApi.getInstance().getGoodsList(params, goodsCallback);
    }

    private void loadNextPage() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("next_start", nextStart);
        params.put("item_count", "20");
        ServantApi.getInstance().getGoodsList(params, goodsCallback);
    }
    
	/**
	 * One callback serves both first and later pages, so it reads nextStart to tell them apart.
	 */
	ApiCallback goodsCallback = new ApiCallback() {
		@Override
		public void onSuccess(String response) {
			// The loading overlay is hidden on every success, before the content is checked.
			loadingView.setState(UniversalLoadingView.State.GONE);
			MyCommodityListInfo info = parseObject(response, MyCommodityListInfo.class);
			if (info != null) {
				List<GoodsBean> goods = info.getGoods();
				// An empty first page shows the empty state; an empty further page keeps the list.
				if (!goods.isEmpty()) {
					// nextStart still holds the cursor this request was sent with, because it is
					// overwritten only after this branch.
					if (nextStart == null) {
						goodsAdapter.setItems(goods);
					} else {
						goodsAdapter.addAll(goods);
					}
				} else if (nextStart == null) {
					loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
				}
			} else {
				// An unparseable response shows the empty state even when it was a later page.
				loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
			}
			if (info == null) {
				return;
			}
			// The cursor must be stored after the items are placed; updating it earlier would make
			// a first page look like an appended one.
			nextStart = info.getNext_start();
			// When has_more is false, only pull-down refresh stays enabled, so no further pages
			// are requested.
			if (!info.isHas_more()) {
				layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
			} else {
				layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
			}
		}

		@Override
		public void onFailure(int errCode, String errMsg) {
			if(loadingView != null){
	            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
			}
		}

		@Override
		public void onFinish() {
			// onFinish runs after both success and failure, so the pull indicator is always
			// released here.
			super.onFinish();

			if(layoutBasePtr != null){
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

        // Canceled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
            case REQUEST_DETAIL:
            	boolean isMall = data.getBooleanExtra("commondity_back", false);
            	if(!isMall){
            		// The list is refreshed, then the returned goods id opens the mall detail page
            		// with type 1.
            		layoutBasePtr.autoRefresh();
                    String commoditid = data.getStringExtra("goods_id");
                    Bundle bundle  = new Bundle();
                    bundle.putSerializable("goods_id",commoditid); //传入商品id
                    bundle.putInt("type",1);
                    ActivityStack.startPageWithBundle(bundle,context, HelpPovertyMallDetailsActivity.class);
            	}
                break;
            case REQUEST_EDITOR:
            	boolean isEditor = data.getBooleanExtra("isEditor", false);
            	if(isEditor){
    				layoutBasePtr.autoRefresh();
            	}
            	break;
            case 5:
            	// The price and stock strings must parse as numbers; Double.valueOf and
            	// Integer.valueOf throw on text that is not numeric.
            	String price = data.getStringExtra("price");
            	String stock = data.getStringExtra("stock");
            	if(!TextUtils.isEmpty(price)){
            		Double double1 = Double.valueOf(price);
            		List<GoodsBean> items = goodsAdapter.getItems();
            		if(items != null){
            			items.get(editPosition).setPrice(double1);
            			items.get(editPosition).setAmount(Integer.valueOf(stock));
            			// Only the edited row at editPosition is redrawn, with the item list
            			// passed as the payload.
            			goodsAdapter.notifyItemChanged(editPosition, items);
            		}
            	}
            	break;
            }
        }
    }
}
