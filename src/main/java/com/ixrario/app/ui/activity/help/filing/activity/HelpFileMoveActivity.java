/*
 * Lets the user pick a destination folder for a set of files and hands the choice back to the
 * caller. The intent supplies the current folder id, given to the adapter, and the files being
 * moved. Folders are fetched 20 per request: pull-down reloads from the start, and pull-up,
 * enabled only while the server reports more, appends the next page. The shared nextStart cursor
 * decides whether a response replaces or extends the grid.
 */
package com.ixrario.app.ui.activity.help.filing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.ui.activity.help.filing.adapter.HelpFileMoveAdapter;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.ixrario.app.ui.model.help.filing.FileBean;
import com.ixrario.app.ui.model.help.filing.FolderBean;
import com.ixrario.app.ui.model.help.filing.FoldersBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * Description:帮帮 - 文档归档-移动到
 */
public class HelpFileMoveActivity extends BaseRedNavActivity implements View.OnClickListener {

    private String folderId;
    private List<FileBean> files;
    private HelpFileMoveAdapter adapter;
    /**
     * Paging cursor: null means the next response is a first page and replaces the grid; otherwise
     * it holds the server's next_start and the response is appended.
     */
    private String nextStart;

    @Bind(R.id.layout_file_move_ptr)
    PtrClassicFrameLayout layoutFileMovePtr;
    @Bind(R.id.grid_help_file_move)
    GridView gridHelpFileMove;
    @Bind(R.id.layout_file_move_progress)
    HelpFilingSizeProgressRL layoutFileMoveProgress;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_file_move;
    }

    @Override
    public void initNavBar() {
        setNavRightVisibility(View.VISIBLE);
        setTitle("");
        setNavLeftButton(View.VISIBLE, getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setNavRightButton(getResources().getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the adapter reports a selected folder, confirm only shows a toast prompt.
                if (adapter.getSelectedFolder() != null) {
                    StringBuilder names = new StringBuilder();
                    // Joins the file names with commas and no trailing separator, e.g. files a.doc
                    // and b.pdf give "a.doc,b.pdf", which becomes the dialog's message.
                    int p, s = files.size();
                    for (p = 0; p < s; p++) {
                        FileBean bean = files.get(p);
                        if (p < s - 1)
                            names.append(bean.getFilename() + ",");
                        else
                            names.append(bean.getFilename());
                    }
                    ConfirmDialog.show(context, "", names.toString(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.dismissDialog();
                            Intent i = new Intent();
                            // The chosen folder goes back under the "folder" extra with RESULT_OK;
                            // the cancel button finishes without setting a result, so the caller
                            // sees the default canceled result.
                            i.putExtra("folder", adapter.getSelectedFolder());
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.dismissDialog();
                        }
                    });
                } else {
                    ToastUtils.show("请选择文件夹");
                }
            }
        });
    }

    @Override
    public void initViews() {

        folderId = this.getIntent().getStringExtra("folderId");

        // Read as the list of files being moved; it is only used when the confirm dialog builds
        // its message.
        files = (List<FileBean>) this.getIntent().getSerializableExtra("files");

        layoutFileMoveProgress.showSizeLayout();

        adapter = new HelpFileMoveAdapter(context, folderId);
        gridHelpFileMove.setAdapter(adapter);

        layoutFileMovePtr.setPtrHandler(new PtrDefaultHandler2() {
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
                // Reload goes through autoRefresh so the frame's refresh handler, and hence
                // loadFirstPage, does the fetch.
                layoutFileMovePtr.autoRefresh();
            }
        });
    }

    @Override
    public void loadData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing the cursor first makes the callback treat the response as a fresh first page.
        nextStart = null;
        MineApi.getInstance().listFolders(nextStart, 20, folderListCallback);
    }

    private void loadNextPage() {
        MineApi.getInstance().listFolders(nextStart, 20, folderListCallback);
    }


    ApiCallback folderListCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Bound views can already be null here because the binder's unbind clears them, hence
            // the check.
            if (layoutFileMovePtr != null)
                layoutFileMovePtr.refreshComplete();
        }

        @Override
        public void onSuccess(String json) {

            loadingView.setState(UniversalLoadingView.State.GONE);

            FoldersBean bean = parseResponse(json, FoldersBean.class);
            if (bean == null)
                return;
            // An empty or missing folder list returns early, leaving the grid, size bar, cursor
            // and pull mode as they were.
            if (bean.getFolders() == null || bean.getFolders().isEmpty())
                return;
            layoutFileMoveProgress.updateSize(bean.getUsed(), bean.getCapacity());
            List<FolderBean> items = bean.getFolders();
            // The replace-or-append choice must be made before nextStart is overwritten below;
            // assigning it first would make a refreshed first page append onto the old list.
            if (nextStart == null) {
                adapter.setData(items);
            } else {
                adapter.addData(items);
            }
            nextStart = bean.getNext_start();
            // Pull-up loading is enabled only while the server says more pages exist; otherwise
            // the frame allows only pull-down refresh.
            if (bean.isHas_more()) {
                layoutFileMovePtr.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                layoutFileMovePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // Failure switches the loading view to its failed state, whose reload action restarts
            // from the first page.
            if (loadingView != null)
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        }
    };
}
