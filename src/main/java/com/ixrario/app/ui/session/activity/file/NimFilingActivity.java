/*
 * Shows the user's folders in a grid and forms the first step of a file picker. Folders come from
 * MineApi.listFolders in pages of 20 with a nextStart cursor; the first page replaces the grid,
 * later ones are appended, and each non-empty reply also passes storage use and capacity to the
 * size bar. Tapping a folder opens NimFileActivity for a result. When it returns selected file
 * ids, this screen forwards the same list as its own result and finishes, so its caller receives
 * them in one step.
 */
package com.ixrario.app.ui.session.activity.file;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.ixrario.app.ui.model.help.filing.FolderBean;
import com.ixrario.app.ui.model.help.filing.FoldersBean;
import com.ixrario.app.ui.session.activity.file.adapter.NimFilingAdapter;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.io.Serializable;
import java.util.List;

/**
 * 文件夹列表
 */
public class NimFilingActivity extends BaseRedNavActivity implements View.OnClickListener {

    /**
     * Request code for the folder screen, matched again in onActivityResult.
     */
    public static final int REQUEST_FOLDER = 17;

    // view
    @Bind(R.id.layout_help_filing_progress)
    HelpFilingSizeProgressRL layoutHelpFilingProgress;
    @Bind(R.id.grid_help_filing)
    GridView gridHelpFiling;
    @Bind(R.id.filing_ptr_layout)
    PtrClassicFrameLayout filingPtrLayout;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    // adapter
    private NimFilingAdapter adapter;

    /**
     * Null means the next reply is treated as a first page; otherwise it holds the cursor returned
     * by the last non-empty reply.
     */
    private String nextStart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_filing;
    }

    @Override
    public void initData() {
        initNavBar(View.VISIBLE);

        // The size bar starts hidden; this screen only updates its values.
        layoutHelpFilingProgress.setVisibility(View.GONE);

        setNavTitle("我的文件柜");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        adapter = new NimFilingAdapter(context, null);
        gridHelpFiling.setAdapter(adapter);
        // Only pull-down is allowed until a reply reports more folders.
        filingPtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);

        filingPtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        gridHelpFiling.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FolderBean folderBean = (FolderBean) adapter.getItem(position);
                // getItem may yield null for a position, in which case nothing is opened.
                if (folderBean != null) {
                    Intent intent = new Intent(context, NimFileActivity.class);
                    intent.putExtra("folder", folderBean);
                    // Opened for a result so that the chosen file ids come back to
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_FOLDER);
                }
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // autoRefresh runs the pull handler's onRefreshBegin, which loads the first page.
                filingPtrLayout.autoRefresh();
            }
        });
    }

    @Override
    public void loadData() {
        // Clears any folders shown before, so the first reply starts from an empty grid.
        adapter.setData(null);
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    //重新加载页面数据
    private void loadFirstPage() {
        nextStart = null;
        MineApi.getInstance().listFolders(nextStart, 20, callback);
    }

    // 加载更多页面数据
    private void loadNextPage() {
        MineApi.getInstance().listFolders(nextStart, 20, callback);
    }

    ApiCallback callback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (filingPtrLayout != null) {
                filingPtrLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String json) {

            // Hidden on every success, including an empty reply, which simply leaves the grid
            // empty.
            loadingView.setState(UniversalLoadingView.State.GONE);

            FoldersBean folders = parseJson(json, FoldersBean.class);
            if (folders != null && folders.getFolders() != null && !folders.getFolders().isEmpty()) {

                layoutHelpFilingProgress.updateSize(folders.getUsed(), folders.getCapacity());

                List<FolderBean> all = folders.getFolders();
                // A null cursor at reply time marks the first page, so the grid is replaced rather
                // than extended.
                if (nextStart == null) {
                    adapter.setData(all);
                } else {
                    adapter.addData(all);
                }

                nextStart = folders.getNext_start();
                // More folders enable pull-up to load the next page; the last page allows refresh
                // only.
                if (folders.isHas_more()) {
                    filingPtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    filingPtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // A failure only hides the loading view; a pull-down retries through the refresh
            // handler.
            loadingView.setState(UniversalLoadingView.State.GONE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A folder screen left without sending, for instance with back, keeps this list open.
        if(resultCode != RESULT_OK){
            return;
        }
        switch(requestCode){
            case REQUEST_FOLDER:
                if(data!=null){
                    List<String> fileIds = (List<String>) data.getSerializableExtra("file_list");
                    Intent result = new Intent();
                    // The same list is forwarded under the same key; for example three files
                    // selected in a folder reach this screen's caller as three ids.
                    result.putExtra("file_list",(Serializable)fileIds);
                    setResult(RESULT_OK,result);
                    finish();
                }
                break;
            default:
                break;
        }

    }
}
