/*
 * Shows a header grid of shortcuts to six related screens above a paged, pull-to-refresh article
 * list for one news column. The list flows like the other column screens: requestFirstPage resets
 * the cursor nextStart, requestNextPage sends the current one, and dataCallback replaces or
 * appends rows depending on whether that cursor was null, then advances it. No connectivity check
 * precedes a request, and a failed request clears every row. The grid opens most shortcuts
 * directly, but one opens for a result, and a returned success flag starts an automatic refresh of
 * the list.
 */
package com.ixrario.app.ui.activity.help.talent.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.adapter.HelpCentreAdapter;
import com.ixrario.app.ui.activity.help.talent.adapter.TalentAdapter;
import com.ixrario.app.ui.activity.information.activity.InformationDetailsActivity;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.help.HelpCentreItemBean;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.MyGridView;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：人才扶贫工程
 */
public class TalentActivity extends BasePtrActivity {

	/**
	 * Wraps adapter so headerView scrolls as the first item above the articles.
	 */
	private HeaderRecyclerAdapter headerAdapter;
	private TalentAdapter adapter;
	/**
	 * Found inside headerView; the null check below skips grid setup if the header layout lacks
	 * it.
	 */
	private MyGridView gridView;
	private HelpCentreAdapter helpAdapter;
	private View headerView;
	private int clickedPosition;
	/**
	 * Paging cursor; null marks the next response as a first page that replaces the list.
	 */
	private String nextStart;

	private static final int REQUEST_DETAIL = 1;
	/**
	 * Request code for the shortcut screen whose result can trigger a list refresh.
	 */
	private static final int REQUEST_TECHNOLOGY = 2;

	@Override
	public void initTitleBar() {
		super.initTitleBar();

		setTitleBarMode(View.VISIBLE);
		setTitleText("人才扶贫工程");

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

		// Must run first: it creates headerView and gridView, which the header adapter and grid
		// setup below use.
		initHeader();

		// 排版管理器，为recyclerView加入divider-item-decoration样式
		rvBase.setLayoutManager(new LinearLayoutManager(context));
		DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
		rvBase.addItemDecoration(divider);

		// 主页数据，创建和绑定数据适配器
		adapter = new TalentAdapter(context);

		headerAdapter = new HeaderRecyclerAdapter(adapter);
		headerAdapter.addHeaderView(headerView);

		// The wrapper is what the RecyclerView shows, while rows are still loaded and cleared
		// through adapter.
		rvBase.setAdapter(headerAdapter);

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

		// 初始化GridView数据
		List<HelpCentreItemBean> list = new ArrayList<>();

		HelpCentreItemBean item = new HelpCentreItemBean("policy_document", R.mipmap.ic_policy_document, R.string.talent_policy_document);
		HelpCentreItemBean item1 = new HelpCentreItemBean("dreaming", R.mipmap.ic_dreaming, R.string.talent_dreaming);
		HelpCentreItemBean item2 = new HelpCentreItemBean("lead_project", R.mipmap.ic_lead_project, R.string.talent_lead_project);
		HelpCentreItemBean item3 = new HelpCentreItemBean("local", R.mipmap.ic_local, R.string.talent_local);
		HelpCentreItemBean item4 = new HelpCentreItemBean("feeling", R.mipmap.ic_feeling, R.string.talent_feeling);
		HelpCentreItemBean item5 = new HelpCentreItemBean("technology", R.mipmap.ic_technology, R.string.talent_technology);
		// The last two entries use a plain white resource and ids that match no case in the click
		// switch, so tapping them opens nothing.
		HelpCentreItemBean item6 = new HelpCentreItemBean("white_o", R.color.white, R.string.with);
		HelpCentreItemBean item7 = new HelpCentreItemBean("white_t", R.color.white, R.string.with);

		list.add(item);
		list.add(item1);
		list.add(item2);
		list.add(item3);
		list.add(item4);
		list.add(item5);
		list.add(item6);
		list.add(item7);

		helpAdapter = new HelpCentreAdapter(context, list);

		if (gridView != null) {
			gridView.setAdapter(helpAdapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					HelpCentreItemBean item = (HelpCentreItemBean) helpAdapter.getItem(position);

					// Each grid id maps to one screen; all but "technology" open with
					// startPageFromLeft and return nothing.
					switch (item.get_id()) {
						case "policy_document":

							// 政策文件
							ActivityStack.startPageFromLeft(context, DocumentActivity.class);
							break;

						case "dreaming":

							ActivityStack.startPageFromLeft(context, DreamingActivity.class);
							break;

						case "lead_project":

							// 创项目示范引领计划
							ActivityStack.startPageFromLeft(context, LeadProjectActivity.class);
							break;

						case "local":

							// 乡土人才扶贫带富计划
							ActivityStack.startPageFromLeft(context, LocalActivity.class);
							break;

						case "feeling":

							ActivityStack.startPageFromLeft(context, FeelingActivity.class);
							break;

						case "technology":

							Intent newIntent = new Intent(context, TechnologyActivity.class);
							// Opened for a result so a successful release can be reported back
							// under REQUEST_TECHNOLOGY.
							startActivityForResult(newIntent, REQUEST_TECHNOLOGY);
							break;
					}

				}
			});
		}

		adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
			@Override
			public void onItemClick(View v, int position, ArticleBean bean) {
				// Recorded even when the row has no id and no details screen opens.
				clickedPosition = position;

				String artId = bean.get_id();
				if (!TextUtils.isEmpty(artId)) {
					Intent intent = new Intent(context, InformationDetailsActivity.class);
					intent.putExtra("art_id", artId);
					intent.putExtra("views", bean.getViews());
					startActivityForResult(intent, REQUEST_DETAIL);
				}
			}
		});

	}

	private void initHeader() {
		// Inflated with no parent; it is attached later as the list header.
		headerView = LayoutInflater.from(context).inflate(R.layout.head_talent, null);

		gridView = (MyGridView) headerView.findViewById(R.id.grid_help_centre);

		UiUtils.setMarginToViewHeight(headerView, loadingView);
	}

	@Override
	public void initData() {
		super.initData();

		// No connectivity check is made here; the request is sent directly and its outcome is left
		// to dataCallback.
		loadingView.setState(UniversalLoadingView.State.LOADING);
		requestFirstPage();
	}

	private void requestFirstPage() {
		// Resetting the cursor requests the start of the column and makes onSuccess replace rather
		// than append rows.
		nextStart = null;
		RegionApi.getInstance().getColumnNewsPage(dataCallback,
				AppConfigConstants.TALENT,
				"",
				nextStart, 20);

	}

	private void requestNextPage() {
		// Sends the stored cursor, which only onSuccess advances, so a failed load-more is retried
		// from the same point.
		RegionApi.getInstance().getColumnNewsPage(dataCallback,
				AppConfigConstants.TALENT,
				"",
				nextStart, 20);

	}

	/**
	 * Empties the adapter's own list in place and redraws it, so no stale rows stay visible under
	 * the failed state.
	 */
	private void clearList() {
		if (adapter != null) {
			List<ArticleBean> list = adapter.getItems();

			list.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && data != null) {
			int views;
			List<ArticleBean> list;
			ArticleBean bean;
			switch (requestCode) {
				case REQUEST_DETAIL:
					// A missing "view" extra writes 0 into the tapped row.
					views = data.getIntExtra("view", 0);

					list = adapter.getItems();
					bean = list.get(clickedPosition);
					bean.setViews(views);
					adapter.notifyItemChanged(clickedPosition, list);
					break;

				case REQUEST_TECHNOLOGY:
					if (data.getBooleanExtra("releaseSuccess", false)) {
						// 发布成功
						layoutBasePtr.autoRefresh();
					}
					break;
			}
		}
	}

	ApiCallback dataCallback = new ApiCallback() {
		@Override
		public void onSuccess(String responseBody) {
			loadingView.setState(UniversalLoadingView.State.GONE);

			InformationBaseBean resultBean = parseJson(responseBody, InformationBaseBean.class);

			// An unparsable response shows the empty state without changing the pull mode.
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

				// The cursor is still the one this request used: null means a refresh, so its 20
				// rows replace the list; a later pull-up then adds 20 more for 40.
				if (nextStart == null) {
					adapter.setItems(list);
				} else {
					adapter.addAll(list);
				}
				// Updated after the branch above because that check must see the cursor the
				// request was sent with.
				nextStart = resultBean.getNext_start();

				// Pull-up stays enabled only while the server reports more pages.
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
				layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
				loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
			}

			// Unlike an empty later page, which keeps the rows shown, a failure on any page,
			// load-more included, removes all rows.
			clearList();
		}

		@Override
		public void onFinish() {
			if (layoutBasePtr != null) {
				// Stops the refresh or load-more animation once the request is done.
				layoutBasePtr.refreshComplete();
			}
		}
	};
}
