/*
 * Shows the user's favourited goods in a pull-to-refresh list that pages through the server with a
 * cursor. initView wires the list, the pull-down and pull-up gestures, the reload action and the
 * cancel-favourite flow, and initData then shows the loading state and asks for the first page.
 * Both page loads share resultCallback, which checks the nextStart cursor to decide whether a
 * reply replaces or extends the adapter's items. It then stores the server's next cursor and turns
 * load-more on or off. Removing a favourite asks for confirmation, calls the server, and drops the
 * row only after the server reports success.
 */
package com.ixrario.app.ui.activity.my.collection.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.my.collection.adpter.MyCollectionAdapter;
import com.ixrario.app.ui.model.my.base.CollectionInfo;
import com.ixrario.app.ui.model.my.base.GoodsBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyCollectionActivity extends BasePtrActivity {
	
	private MyCollectionAdapter adapter;
	/**
	 * Paging cursor sent with each listFavorites request. Null means the first page, and
	 * resultCallback reads it before overwriting it to tell a fresh list from an appended one.
	 */
	private String nextStart;
	
    @Override
    public void initTitleBar() {
    	setTitleBarBackground(View.VISIBLE);
    	setLeftButton(View.VISIBLE, new View.OnClickListener() {
    		@Override
    		public void onClick(android.view.View v) {
    			ActivityStack.getInstance().finish2((Activity) context);
    		}
    	});
    	setTitleText(getResources().getString(R.string.my_collection));
    }
    
    @Override
    public void initView() {
    	
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 20);
        rvBase.addItemDecoration(dividerItemDecoration);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        
        adapter = new MyCollectionAdapter(context);
        rvBase.setAdapter(adapter);
    	
    	// Pulling down restarts from the first page, and pulling up at the end fetches the page
    	// after nextStart.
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
    	
    	// The reload action goes through initData, so the loading indicator shows again before the
    	// first page is requested.
    	loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
			
			@Override
			public void onReload() {
				initData();
			}
		});
    	adapter.setCancelListener(new MyCollectionAdapter.CancelListener() {
			
			@Override
			public void onCancel(final int position, final GoodsBean goods) {
				ConfirmDialog.showTwoButtons(context, context.getResources().getString(R.string.cancel_collections),
						context.getResources().getString(R.string.cancel_collections_language), 
						new View.OnClickListener() {
							
	            	@Override
	            	public void onClick(View v) {
	            		// A goods entry with an empty id sends no removal request.
	            		if (!TextUtils.isEmpty(goods.get_id())) {
							MineApi.getInstance().removeFavorite(goods.get_id(), new ApiCallback() {
								
								@Override
								public void onSuccess(String data) {
									// The row is dropped at the position captured when it was
									// bound. When it was the last row, the empty state is shown
									// instead of a blank list.
									adapter.removeAt(position);
									if (adapter.getItems().size() == 0) {
										loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
									}
									ConfirmDialog.dismissDialog();
								}
								@Override
								public void onFinish() {
									super.onFinish();
									// Dismissing again here closes the dialog whatever the
									// outcome, including when onSuccess does not run.
									ConfirmDialog.dismissDialog();
								}
							});
	            		}
	            	}
				}, new View.OnClickListener() {
	            	@Override
	            	public void onClick(View v) {
	            		ConfirmDialog.dismissDialog();
	            	}
	            });
			}
		});
    }
    
    @Override
    public void initData() {
    	loadingView.setState(UniversalLoadingView.State.LOADING);
    	loadFirstPage();
    }
    
	private void loadFirstPage() {
		// Clearing the cursor first is what makes resultCallback replace the list rather than
		// append. Each page asks for 20 items.
		nextStart = null;
		MineApi.getInstance().listFavorites(nextStart, 20, resultCallback);
	}
	
	private void loadNextPage() {
		MineApi.getInstance().listFavorites(nextStart, 20, resultCallback);
	}
    
    /**
     * Shared by first and next page loads. Example: the first reply has 20 goods and has_more
     * true, so the list is set, nextStart takes the server's cursor and pull-up loading is
     * enabled. A later reply with has_more false appends its goods and limits the layout to
     * pull-down refresh.
     */
    ApiCallback resultCallback = new ApiCallback() {
    	@Override
    	public void onSuccess(String data) {
    		// The loading overlay is hidden on every successful reply before its contents are
    		// checked.
    		loadingView.setState(UniversalLoadingView.State.GONE);
    		CollectionInfo baseInfo = parseData(data, CollectionInfo.class);
    		if (baseInfo != null && baseInfo.getGoods() != null && !baseInfo.getGoods().isEmpty()) {
    			List<GoodsBean> collections = baseInfo.getGoods();
    			if (nextStart == null) {
    				adapter.setItems(collections);
    			} else {
    				adapter.addAll(collections);
    			}
    		} else if (nextStart == null || adapter.getItems().size() == 0) {
    			// No goods, or a reply that cannot be parsed, shows the empty state when no items are shown.
    			loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
    		}
    		
    		// A reply that cannot be parsed keeps the old cursor and the current refresh mode.
    		if (baseInfo == null) {
    			return;
    		}
    		
    		nextStart = baseInfo.getNext_start();
    		
    		if (!baseInfo.isHas_more()) {
    			layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
    		} else {
    			layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
    		}
    	}
    	@Override
    	public void onFailure(int errorNo, String strMsg) {
    		if (loadingView != null) {
    			loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
    		}
    	}
    	
    	@Override
    	public void onFinish() {
    		super.onFinish();
    		// Ends the pull indicator once the request finishes, so the gesture can start again.
    		if (layoutBasePtr != null) {
    			layoutBasePtr.refreshComplete();
    		}
    	}
    };
}
