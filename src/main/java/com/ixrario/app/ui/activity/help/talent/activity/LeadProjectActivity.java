/*
 * Shows a pull-to-refresh list of articles for one news column, fetched 20 at a time through
 * RegionApi and drawn by a TalentAdapter. initData or a pull-down goes through requestFirstPage, a
 * pull-up goes through requestNextPage, and both send their response to dataCallback, which either
 * replaces or appends rows. The field nextStart is shared by these steps: it is the paging cursor
 * sent with each request, and while it is null the pending response counts as a first page.
 * Tapping a row opens the article details for a result, and clickedPosition records which row to
 * update when that screen returns.
 */
package com.ixrario.app.ui.activity.help.talent.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.talent.adapter.TalentAdapter;
import com.ixrario.app.ui.activity.information.activity.InformationDetailsActivity;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 类描述：创项目示范引领计划
 */
public class LeadProjectActivity extends BasePtrActivity {
	private TalentAdapter adapter;

	private static final int REQUEST_DETAIL = 1;
	/**
	 * Row index of the last tapped article; onActivityResult reads it to find the bean whose view
	 * count it overwrites.
	 */
	private int clickedPosition;
	/**
	 * Cursor from the last applied page; null means the next response replaces the list instead of
	 * extending it.
	 */
	private String nextStart;

	@Override
	public void initTitleBar() {
		super.initTitleBar();

		setTitleBarMode(View.VISIBLE);
		setTitleText("创项目示范引领计划");

		setTitleBarButton(View.VISIBLE, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityStack.getInstance().finish2(((Activity) context));
			}
		});
	}

	@Override
	public void initView() {
		super.initView();

		LinearLayoutManager mgr = new LinearLayoutManager(context);
		DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
		rvBase.addItemDecoration(divider);
		rvBase.setLayoutManager(mgr);

		// 主页数据，创建和绑定数据适配器
		adapter = new TalentAdapter(context);
		rvBase.setAdapter(adapter);

		// 刷新和加载更多
		layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				requestNextPage();
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				requestFirstPage();
			}
		});

		// 重新加载按钮的点击事件
		loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
			@Override
			public void onReload() {
				initData();
			}
		});

		adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
			@Override
			public void onItemClick(View v, int position, ArticleBean bean) {
				// Stored before the id check, so tapping a row without an id still moves
				// clickedPosition even though no details screen opens.
				clickedPosition = position;

				String artId = bean.get_id();
				if (!TextUtils.isEmpty(artId)) {
					Intent intent = new Intent(context, InformationDetailsActivity.class);
					intent.putExtra("art_id", artId);
					intent.putExtra("views", bean.getViews());
					// REQUEST_DETAIL routes the returned view count back into onActivityResult.
					startActivityForResult(intent, REQUEST_DETAIL);
				}
			}
		});

	}

	@Override
	public void initData() {
		super.initData();

		// When offline no request is sent, so dataCallback never runs; the failed state leaves
		// recovery to the reload listener, which calls initData again.
		if (!NetUtils.isNetworkConnected()) {
			UiUtils.showToast("网络连接失败，请检查网络设置");

			loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);

			return;
		}

		loadingView.setState(UniversalLoadingView.State.LOADING);
		requestFirstPage();
	}

	private void requestFirstPage() {
		if (!NetUtils.isNetworkConnected()) {
			UiUtils.showToast("网络连接失败，请检查网络设置");

			loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
			// A pull may have started this call, and with no request sent nothing else would end
			// its indicator.
			layoutBasePtr.refreshComplete();

			return;
		}

		// Clearing the cursor first makes the request start at the beginning and tells onSuccess
		// to replace the rows rather than append them.
		nextStart = null;
		RegionApi.getInstance().getColumnNewsPage(dataCallback,
				AppConfigConstants.TALENT_LEADPROJECTACTIVITY,
				"",
				nextStart, 20);

	}

	private void requestNextPage() {
		if (!NetUtils.isNetworkConnected()) {
			UiUtils.showToast("网络连接失败，请检查网络设置");

			loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
			layoutBasePtr.refreshComplete();

			return;
		}

		// The stored cursor is sent unchanged; it advances only in onSuccess, so a failed
		// load-more retries with the same value.
		RegionApi.getInstance().getColumnNewsPage(dataCallback,
				AppConfigConstants.TALENT_LEADPROJECTACTIVITY,
				"",
				nextStart, 20);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK with an Intent updates a row; a cancelled details screen leaves the count
		// as it was.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
				case REQUEST_DETAIL:
					// A missing "view" extra gives 0, and that 0 is written into the row.
					int views = data.getIntExtra("view", 0);

					List<ArticleBean> list = adapter.getItems();
					ArticleBean bean = list.get(clickedPosition);
					bean.setViews(views);
					// Redraws only the tapped row, passing the list as the change payload.
					adapter.notifyItemChanged(clickedPosition, list);
					break;
			}
		}
	}

	ApiCallback dataCallback = new ApiCallback() {
		@Override
		public void onSuccess(String responseBody) {
			loadingView.setState(UniversalLoadingView.State.GONE);

			InformationBaseBean resultBean = parseJson(responseBody, InformationBaseBean.class);

			// An unparsable response shows the empty state but leaves the pull mode as it was.
			if (resultBean == null) {
				loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);

				return;
			} else {
				List<ArticleBean> list = resultBean.getArticles();

				// A missing or empty article list on a later page keeps the rows shown and leaves
				// only refresh. On the first page it disables both pull actions and shows the
				// empty state.
				if (resultBean == null || resultBean.getArticles() == null || CollectionUtils.isEmpty(list)) {
					if (nextStart != null) {
						layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
						return;
					}
					layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
					loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);

					return;
				}

				// nextStart still holds the cursor this request was sent with, so null means a
				// first-page response: after a refresh 20 rows replace the old ones, and the
				// following load-more appends its 20 for a total of 40.
				if (nextStart == null) {
					adapter.setItems(list);
				} else {
					adapter.addAll(list);
				}
				// The cursor advances only after the rows are applied, because the check above
				// must see the value the request used.
				nextStart = resultBean.getNext_start();

				// has_more decides whether pull-up stays available; on the last page only
				// pull-down refresh is left.
				if (resultBean.isHas_more()) {
					layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
				} else {
					layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
				}
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			if (loadingView != null) {
				// A failure turns off both pulls, so recovery goes through the loading view's
				// reload, which runs initData again.
				layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
				loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
			}

		}

		@Override
		public void onFinish() {
			if (layoutBasePtr != null) {
				// Ends the refresh or load-more animation once the request completes.
				layoutBasePtr.refreshComplete();
			}
		}
	};
}
