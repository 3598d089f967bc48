/*
 * Lists the files of one folder, passed in as the folder extra, and returns the ids of the files
 * the user selects. Files are fetched from MineApi in pages of 20 with a nextStart cursor.
 * loadData, pull-down and reload fetch the first page, pull-up fetches the next, and one shared
 * callback either replaces or extends the adapter's list. The send button packs the selected ids
 * into the file_list extra, sets RESULT_OK and finishes, handing them back to the folder list that
 * opened this screen.
 */
package com.ixrario.app.ui.session.activity.file;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.ixrario.app.ui.model.help.filing.FileBean;
import com.ixrario.app.ui.model.help.filing.FilesBean;
import com.ixrario.app.ui.model.help.filing.FolderBean;
import com.ixrario.app.ui.session.activity.file.adapter.NimFileAdapter;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹详情
 */
public class NimFileActivity extends BaseRedNavActivity implements View.OnClickListener {

	// models
	private FolderBean folder;

	// data
	private String nextStart;
	/**
	 * Sent with every page request; taken from the folder extra in initData.
	 */
	private String  folderId;//文件夹id

	// view
	@Bind(R.id.rv_help_folder)
	EmptyRecyclerView rvHelpFolder;
	@Bind(R.id.layout_folder_ptr)
	PtrClassicFrameLayout layoutFolderPtr;
	@Bind(R.id.loadingView)
	UniversalLoadingView loadingView;
	@Bind(R.id.layout_help_folder_progress)
	HelpFilingSizeProgressRL layoutHelpFolderProgress;

	public static final int REQUEST_PREVIEW = 0X0110;
	public static final int REQUEST_DETAIL = 0X0111;

	public static final int PAGE_SIZE = 5;

	private NimFileAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_help_folder;
	}

	@Override
	public void initData() {
		initNavBar(View.VISIBLE);
		// Filled by NimFilingActivity, which puts the tapped FolderBean under this key.
		folder = (FolderBean) getIntent().getSerializableExtra("folder");
		if(folder!=null){
			folderId = folder.get_id();
		}
		setNavTitle(folder.getName());
		setLeftButton(View.VISIBLE,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightButton(getResources().getString(R.string.send), sendListener);

	}

	@Override
	public void initView() {
		// The storage size bar in the layout is not used on this screen.
		layoutHelpFolderProgress.setVisibility(View.GONE);

		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
		rvHelpFolder.addItemDecoration(dividerItemDecoration);
		rvHelpFolder.setLayoutManager(layoutManager);

		adapter = new NimFileAdapter(context);
		rvHelpFolder.setAdapter(adapter);

		// Pull-down runs onRefreshBegin and pull-up runs onLoadMoreBegin; pull-up is only offered
		// once onSuccess switches the mode to BOTH.
		layoutFolderPtr.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				loadNextPage();
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadFirstPage();
			}
		});

		loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
			@Override
			public void onReload() {
				loadingView.setState(UniversalLoadingView.State.LOADING);
				loadFirstPage();
			}
		});
	}

	@Override
	public void loadData() {
		loadingView.setState(UniversalLoadingView.State.LOADING);
		loadFirstPage();
	}

	//重新加载页面数据
	private void loadFirstPage() {
		// The null cursor both requests the first page and tells onSuccess to replace the list
		// instead of appending to it.
		nextStart = null;
        MineApi.getInstance().listFolderFiles(folderId,nextStart,20,callback);
	}
	// 加载更多页面数据
	private void loadNextPage() {
        // Continues from the cursor saved by the last non-empty reply.
        MineApi.getInstance().listFolderFiles(folderId,nextStart,20,callback);
	}

	ApiCallback callback = new ApiCallback() {
		@Override
		public void onFinish() {
			if (layoutFolderPtr != null) {
				layoutFolderPtr.refreshComplete();
			}
		}

		@Override
		public void onSuccess(String json) {
			// The views are null after unbind, so a reply that comes back once they are cleared
			// does nothing.
			if (loadingView == null) {
				return;
			}

			loadingView.setState(UniversalLoadingView.State.GONE);
			// Read before nextStart is overwritten below, since it decides whether this reply is a
			// first page.
			boolean firstPage = nextStart == null;

			FilesBean files = parseJson(json, FilesBean.class);

			if(files!=null && files.getFiles()!=null && !files.getFiles().isEmpty()){
				List<FileBean> all = files.getFiles();
				// A first page replaces the list, a later one is appended.
				if (firstPage) {
					adapter.setItems(all);
				} else {
					adapter.addAll(all);
				}

				nextStart = files.getNext_start();
				// More pages enable pull-up as well as pull-down, while the last page leaves only
				// refresh; a later page that comes back empty changes neither the list nor the
				// mode.
				if (files.isHas_more()) {
					layoutFolderPtr.setMode(PtrFrameLayout.Mode.BOTH);
				} else {
					layoutFolderPtr.setMode(PtrFrameLayout.Mode.REFRESH);
				}
			}else if (firstPage) {
				// An empty or unparseable reply to the first page shows the empty state.
				loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
			}

		}

		@Override
		public void onFailure(int errorNo, String strMsg) {
			if(loadingView!=null) {
				// The failed state offers reload, which shows loading again and refetches the
				// first page.
				loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
			}
		}
	};

	View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing while no file is selected.
            if(adapter==null || adapter.getItemCount()<=0 || adapter.getSelectedFiles().isEmpty()){
                return;
            }

            // Only ids are returned; for example two selected files give a list of two id strings.
            List<String> fileIds = new ArrayList<>();
            for(FileBean fileBean:adapter.getSelectedFiles()){
                fileIds.add(fileBean.get_id());
            }

            Intent result = new Intent();
            // An ArrayList is Serializable; NimFilingActivity reads it back under the same key.
            result.putExtra("file_list", (Serializable) fileIds);
            setResult(RESULT_OK,result);
            finish();
        }
    };


}
