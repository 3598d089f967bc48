/*
 * Shows the user's archive folders in a paged grid and lets them rename or delete folders through
 * an edit mode. Folders are fetched 20 per request: pull-down restarts from the first page, and
 * pull-up, enabled only while the server reports more, appends. The editMode and allSelected flags
 * drive both nav buttons and the size/operation bar. Outside edit mode the right button reads edit
 * and the left one finishes; inside, the right button toggles select-all, the left button and back
 * leave edit mode, and the bar's actions follow the adapter's selection count.
 */
package com.ixrario.app.ui.activity.help.filing.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.dialog.SelectionListener;
import com.ixrario.app.ui.activity.help.filing.adapter.HelpFilingAdapter;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingEditDialog;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.ixrario.app.ui.model.help.filing.FolderBean;
import com.ixrario.app.ui.model.help.filing.FoldersBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * Description:帮帮 - 文档归档
 */
public class HelpFilingActivity extends BaseRedNavActivity implements View.OnClickListener {

    public static final String SYSTEM_FOLDER = "system";
    private HelpFilingAdapter adapter;
    /**
     * True while the grid is in selection mode; set only by enterEditMode and cleared only by
     * exitEditMode.
     */
    private boolean editMode;
    /**
     * Mirrors whether the selection covers every folder, as judged in onSelectionChanged; it
     * decides whether the right button selects or unselects all.
     */
    private boolean allSelected;
    /**
     * Folder being renamed, kept in a field so the rename callbacks can update it after the dialog
     * closes.
     */
    private FolderBean selectedFolder;
    /**
     * Paging cursor: null marks the next response as a first page that replaces the grid;
     * otherwise the response is appended.
     */
    private String nextStart;

    @Bind(R.id.filing_ptr_layout)
    PtrClassicFrameLayout filingPtrLayout;
    @Bind(R.id.grid_help_filing)
    GridView gridHelpFiling;
    @Bind(R.id.layout_help_filing_progress)
    HelpFilingSizeProgressRL layoutHelpFilingProgress;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_filing;
    }

    @Override
    public void initNavBar() {
        setNavRightVisibility(View.VISIBLE);
        exitEditMode();
    }

    View.OnClickListener selectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Counts below 3 are ignored, matching the offset of two that onSelectionChanged
            // subtracts from getCount() when testing for all selected.
            if (adapter == null || adapter.getCount() < 3) return;
            if (editMode) {
                // In edit mode the same button toggles between selecting and unselecting every
                // item; outside it, the first tap only enters edit mode.
                if (allSelected) {
                    adapter.setUnSelectAll();
                } else {
                    adapter.setSelectAll();
                }
            } else {
                enterEditMode();
            }
        }
    };

    private void enterEditMode() {
        // Swaps the size display for the operation buttons, relabels the right button as select
        // all and makes the left button leave edit mode instead of finishing.
        layoutHelpFilingProgress.showOperationLayout();
        setNavRightText(getResources().getString(R.string.select_all));
        setNavLeftButton(View.VISIBLE, getResources().getString(R.string.cancle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode)
                    exitEditMode();
            }
        });
        editMode = true;
        if (adapter != null)
            adapter.setEdit(editMode);
    }

    private void exitEditMode() {
        // Restores the size display, clears a title left showing a selected count, resets both
        // flags and points the left button back at finish.
        layoutHelpFilingProgress.showSizeLayout();
        setTitle("");
        setNavRightButton(getResources().getString(R.string.edit), selectAllClickListener);
        editMode = false;
        allSelected = false;
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Guarded so it also works while no adapter exists yet; the adapter leaves edit mode and
        // drops its selection through setCanle.
        if (adapter != null) {
            adapter.setEdit(editMode);
            adapter.setCanle();
        }

    }

    @Override
    public void initViews() {
        adapter = new HelpFilingAdapter(context, null);
        adapter.setSelectStatusCallBack(selectStatusCallback);
        gridHelpFiling.setAdapter(adapter);
        // Starts in refresh-only mode; pull-up is enabled once a response reports more pages.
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

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                filingPtrLayout.autoRefresh();
            }
        });

        // The operation bar's clicks go to navClickListener, which dispatches on the clicked
        // view's id.
        layoutHelpFilingProgress.setOnClickListener(navClickListener);

    }

    @Override
    public void loadData() {
        // Clears the grid before showing the loading state and fetching the first page.
        adapter.setData(null);
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        nextStart = null;
        MineApi.getInstance().listFolders(nextStart, 20, folderListCallback);
    }

    private void loadNextPage() {
        MineApi.getInstance().listFolders(nextStart, 20, folderListCallback);
    }

    SelectionListener selectStatusCallback = new SelectionListener() {
        @Override
        public void onSelectionChanged(int selectedCount) {
            // The title shows the count through the selected_count format string, e.g. 3 selected
            // folders fill its placeholder with "3".
            setTitle(String.format(getResources().getString(R.string.selected_count), "" + selectedCount));
            // Every action is enabled for a non-empty selection, but rename only for exactly one:
            // 1 selected enables all four, 2 disables rename, 0 disables all.
            if (selectedCount > 0) {
                layoutHelpFilingProgress.setRenameClickable(true);
                layoutHelpFilingProgress.setMoveClickable(true);
                layoutHelpFilingProgress.setDeleteClickable(true);
                layoutHelpFilingProgress.setSendClickable(true);
                if (selectedCount > 1) {
                    layoutHelpFilingProgress.setRenameClickable(false);
                } else {
                    layoutHelpFilingProgress.setRenameClickable(true);
                }
            } else {
                layoutHelpFilingProgress.setRenameClickable(false);
                layoutHelpFilingProgress.setMoveClickable(false);
                layoutHelpFilingProgress.setDeleteClickable(false);
                layoutHelpFilingProgress.setSendClickable(false);
            }
            if (editMode) {
                // All are selected when the count equals getCount() minus two; e.g. with
                // getCount() 7, selecting 5 sets allSelected and clears the right button's text,
                // while anything less restores the select-all label.
                if (selectedCount == adapter.getCount() - 2) {
                    allSelected = true;
                    setNavRightText("");
                } else {
                    allSelected = false;
                    setNavRightText(getResources().getString(R.string.select_all));
                }
            }
        }

        @Override
        public void onSelectionCleared() {
            // A cleared selection from the adapter puts the screen into edit mode.
            enterEditMode();
        }
    };

    ApiCallback folderListCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Bound views may already be nulled by the binder's unbind, hence the check.
            if (filingPtrLayout != null)
                filingPtrLayout.refreshComplete();
        }

        @Override
        public void onSuccess(String json) {

            loadingView.setState(UniversalLoadingView.State.GONE);

            FoldersBean bean = parseResponse(json, FoldersBean.class);
            if (bean == null)
                return;
            // An empty or missing folder list returns early, leaving the grid, size bar, cursor
            // and pull mode unchanged.
            if (bean.getFolders() == null || bean.getFolders().isEmpty())
                return;
            layoutHelpFilingProgress.updateSize(bean.getUsed(), bean.getCapacity());
            List<FolderBean> items = bean.getFolders();
            // The replace-or-append choice must be made before nextStart is overwritten; assigning
            // it first would make a refreshed first page append onto the old list.
            if (nextStart == null) {
                adapter.setData(items);
            } else {
                adapter.addData(items);
            }
            nextStart = bean.getNext_start();
            // Pull-up loading stays on only while the server reports more pages.
            if (bean.isHas_more()) {
                filingPtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                filingPtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // Failure just hides the loading view, leaving whatever the grid already shows.
            if (loadingView != null)
                loadingView.setState(UniversalLoadingView.State.GONE);
        }
    };

    View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.navbtn_help_filing_rename:
                    // Rename acts on the first selected folder; onSelectionChanged enables rename
                    // only for a selection of one.
                    selectedFolder = adapter.getSelectedFolders().get(0);
                    if (selectedFolder != null)
                        HelpFilingEditDialog.show(context, context.getResources().getString(R.string.rename), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty input is ignored and the dialog stays open; otherwise the
                                // dialog closes and the rename request is sent with the folder's
                                // id.
                                if (!TextUtils.isEmpty(HelpFilingEditDialog.getInputText())) {
                                    HelpFilingEditDialog.dismiss(context);
                                    showLoading("");
                                    MineApi.getInstance().renameFile(selectedFolder.get_id(), HelpFilingEditDialog.getInputText(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(String json) {
                                            hideLoading();
                                            // After the server accepts, the local folder takes the
                                            // new name, the adapter redraws it via setRename, and
                                            // edit mode ends.
                                            selectedFolder.setName(HelpFilingEditDialog.getInputText());
                                            adapter.setRename(selectedFolder);
                                            exitEditMode();
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String msg) {
                                            hideLoading();
                                        }
                                    });
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HelpFilingEditDialog.dismiss(context);
                            }
                        });
                    break;
                case R.id.navbtn_help_filing_delete:
                    // Nothing happens without an adapter or a selection.
                    if (adapter == null || adapter.getSelectedFolders().isEmpty()) return;
                    ConfirmDialog.showTwoButtons(context, null,
                            "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmDialog.dismissDialog();
                                    // A non-null folder from isDelete blocks the whole deletion:
                                    // its name is shown in a dialog with a single dismiss action
                                    // and no request is sent.
                                    final FolderBean bean = adapter.isDelete();
                                    if (bean != null) {//是否可删除
                                        ConfirmDialog.showHideCancel(context, null, bean.getName() + "", true,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ConfirmDialog.dismissDialog();
                                                    }
                                                });
                                    } else {
                                        showLoading("");
                                        // Selected ids are joined with a comma after each, so ids
                                        // a and b are sent as "a,b,".
                                        StringBuilder folderIds = new StringBuilder();
                                        for (FolderBean folder : adapter.getSelectedFolders()) {
                                            folderIds.append(folder.get_id()).append(",");
                                        }
                                        MineApi.getInstance().deleteFolder(folderIds.toString(), new ApiCallback() {
                                            @Override
                                            public void onSuccess(String json) {
                                                hideLoading();
                                                // Only after the server confirms are the selected
                                                // folders removed from the adapter and edit mode
                                                // left.
                                                adapter.deleteSelect();
                                                exitEditMode();
                                            }

                                            @Override
                                            public void onFailure(int errorCode, String msg) {
                                                hideLoading();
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
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press in edit mode only leaves edit mode and returns false without
        // passing the key on, so the screen stays open; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (editMode) {
                exitEditMode();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
