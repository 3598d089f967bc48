/*
 * Shows the files of one folder, passed in the intent as "folder", and loads them from MineApi 20
 * at a time with pull-down refresh and pull-up load-more. The nextStart cursor is shared by
 * loadFolderFiles, loadMoreFiles and filesCallback: null marks a first page that replaces the
 * list, and a value marks a page to append. Long-pressing a file or tapping the edit button enters
 * a select mode, in which the operation bar sends, moves, renames or deletes the selected files.
 * inSelectMode and allSelected decide what the navigation buttons and the back key do. Sending and
 * moving go through child activities whose results come back in onActivityResult.
 */
package com.ixrario.app.ui.activity.help.filing.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ChatApi;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.dialog.SelectionListener;
import com.ixrario.app.ui.activity.help.activity.SendFriendsChooseActivity;
import com.ixrario.app.ui.activity.help.filing.adapter.HelpFileAdapter;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingEditDialog;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.help.FileSendFriendBean;
import com.ixrario.app.ui.model.help.filing.FileBean;
import com.ixrario.app.ui.model.help.filing.FilesBean;
import com.ixrario.app.ui.model.help.filing.FolderBean;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.ixrario.app.widget.LoadingDialog;
import com.netease.nimlib.sdk.team.model.Team;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：[帮我归档 - 文件夹 - 文件列表] </p>
 */
public class HelpFileActivity extends BaseRedNavActivity implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell the move-target picker from the friend picker.
     */
    public static final int REQUEST_MOVE_FILES = 0x10;
    public static final int REQUEST_SEND_FRIENDS = 0x11;

    /**
     * Upper limit for sending: selectionListener keeps send enabled for 5 selected files and
     * disables it for 6.
     */
    public static final int MAX_SEND_COUNT = 5;

    @Bind(R.id.rv_help_folder)
    EmptyRecyclerView       rvHelpFolder;
    @Bind(R.id.layout_folder_ptr)
    PtrClassicFrameLayout   layoutFolderPtr;
    @Bind(R.id.loadingView)
    UniversalLoadingView    loadingView;
    @Bind(R.id.layout_help_folder_progress)
    HelpFilingSizeProgressRL  layoutHelpFolderProgress;

    private HelpFileAdapter fileAdapter;

    /**
     * Folder from the intent; its name is the title outside select mode, and its id is passed to
     * the move screen.
     */
    private FolderBean folder;
    private String     folderId;
    /**
     * Paging cursor from the last non-empty response; null means the next response is treated as a
     * first page.
     */
    private String     nextStart;

    /**
     * True when every loaded item is selected; editClickListener then clears the selection instead
     * of selecting all.
     */
    private boolean allSelected;
    private boolean inSelectMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_folder;
    }

    @Override
    public void initData() {
        initNavBar(View.VISIBLE);

        // Without the "folder" extra, folderId stays null and the list requests are sent with a
        // null id.
        folder = (FolderBean) this.getIntent().getSerializableExtra("folder");
        if (folder != null) {
            folderId = folder.get_id();
        }
        // Starts in normal mode, which sets the title, the back-to-finish left button and the edit
        // right button.
        exitSelectMode();
    }

    /**
     * Returns to normal mode, and runs after every finished rename, delete, move or send as well
     * as on cancel and back. The adapter check lets it run whether or not initViews has created
     * the adapter yet.
     */
    private void exitSelectMode() {
        this.setNavTitle(folder.getName());
        inSelectMode = false;
        allSelected = false;
        if (fileAdapter != null) {
            fileAdapter.exitEditMode();
        }

        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The same editClickListener serves both modes, so enterSelectMode only changes the button
        // text and not its listener.
        this.setNavRight(getResources().getString(R.string.edit), editClickListener);
    }

    /**
     * Turns on edit mode in the adapter, shows the operation bar and swaps the left button for a
     * cancel text that calls exitSelectMode.
     */
    private void enterSelectMode() {
        inSelectMode = true;
        if (fileAdapter != null) {
            fileAdapter.setEditMode(inSelectMode);
        }

        layoutHelpFolderProgress.setRLVisibility(View.VISIBLE);

        this.setNavLeftText(View.VISIBLE, getResources().getString(R.string.cancle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSelectMode();
            }
        });

        this.setNavRightText(getResources().getString(R.string.select_all));
    }

    /**
     * Does nothing while the list is empty. Outside select mode it enters select mode; inside, it
     * toggles between select-all and clear, using the allSelected flag that selectionListener
     * keeps up to date.
     */
    View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fileAdapter != null && fileAdapter.getItemCount() > 0) {
                if (inSelectMode) {
                    if (allSelected) {
                        //cancel all selected
                        fileAdapter.clearSelection();
                    } else {
                        //select all
                        fileAdapter.selectAll();
                    }
                } else {
                    // enter edit mode
                    enterSelectMode();
                }
            }
        }
    };

    @Override
    public void initViews() {
        // Send and move are shown explicitly; every click on the operation bar goes to
        // operationListener, which branches on the clicked view's id.
        layoutHelpFolderProgress.showOperationLayout();
        layoutHelpFolderProgress.getNavBtnSendFriends().setVisibility(View.VISIBLE);
        layoutHelpFolderProgress.getNavBtnMove().setVisibility(View.VISIBLE);
        layoutHelpFolderProgress.setOnClickListener(operationListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 itemDecoration2 = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);

        rvHelpFolder.addItemDecoration(itemDecoration2);
        rvHelpFolder.setLayoutManager(layoutManager);

        fileAdapter = new HelpFileAdapter(context);
        rvHelpFolder.setAdapter(fileAdapter);

        fileAdapter.setLongClickListener(selectionListener);

        // A long press on any file enters select mode; the pressed file's position and item are
        // not used.
        fileAdapter.setLongClickListener(new SimpleRecyclerAdapter.ItemLongClickListener<FileBean>() {
            @Override
            public void onItemLongClick(View view, int position, FileBean file) {
                enterSelectMode();
            }
        });

        // Pulling down restarts from the first page; pulling up continues from the current cursor.
        // Pull-up only works after filesCallback has set Mode.BOTH.
        layoutFolderPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreFiles();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFolderFiles();
            }
        });

        // After a failed load the reload action shows the spinner again and requests the first
        // page.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadingView.setState(UniversalLoadingView.State.LOADING);
                loadFolderFiles();
            }
        });
    }

    @Override
    public void loadData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFolderFiles();
    }

    private void loadFolderFiles() {
        // Clearing the cursor before the request makes filesCallback replace the adapter's items
        // rather than append to them.
        nextStart = null;
        MineApi.getInstance().listFolderFiles(folderId, nextStart, 20, filesCallback);
    }

    private void loadMoreFiles() {
        // Reuses the cursor from the last non-empty response, so the result is appended.
        MineApi.getInstance().listFolderFiles(folderId, nextStart, 20, filesCallback);
    }

    /**
     * Shared by first-page and load-more requests; onFinish ends the refresh animation in either
     * direction. The view null checks make a response that arrives after unbind return early.
     */
    ApiCallback filesCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (layoutFolderPtr != null) {
                layoutFolderPtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String data) {
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);

            FilesBean filesBean = parseJson(data, FilesBean.class);

            // A failed parse, a missing list and an empty list all show the same empty state on a
            // first page; on a later page they change nothing.
            if (filesBean == null || filesBean.getFiles() == null || filesBean.getFiles().isEmpty()) {
                if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                List<FileBean> files = filesBean.getFiles();

                // A first page replaces the list, a later one is appended.
                if (nextStart == null) {
                    fileAdapter.setItems(files);
                } else {
                    fileAdapter.addAll(files);
                }

                // The cursor only moves on a non-empty page, so an empty later page leaves it
                // where it was.
                nextStart = filesBean.getNext_start();

                // has_more decides whether pull-up loading stays available; for example, a last
                // page of 7 files sets REFRESH, and further pull-up requests stop.
                if (filesBean.isHas_more()) {
                    layoutFolderPtr.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    layoutFolderPtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            if (loadingView != null) {
                // The failed state is set on both first and later pages.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * Enables the operation bar according to the number of selected files. For example, 1 file
     * enables all four actions; 3 files disable only rename; 6 files also disable send because 6
     * exceeds MAX_SEND_COUNT; 0 disables everything.
     */
    SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onSelectionChanged(int count) {
            if (count > 0) {
                layoutHelpFolderProgress.setRenameClickable(true);
                layoutHelpFolderProgress.setMoveClickable(true);
                layoutHelpFolderProgress.setDeleteClickable(true);
                layoutHelpFolderProgress.setSendClickable(true);

                if (count > 1) {
                    layoutHelpFolderProgress.setRenameClickable(false);
                } else {
                    layoutHelpFolderProgress.setRenameClickable(true);
                }

                if (count > MAX_SEND_COUNT) {
                    layoutHelpFolderProgress.setSendClickable(false);
                } else {
                    layoutHelpFolderProgress.setSendClickable(true);
                }
            } else {
                layoutHelpFolderProgress.setRenameClickable(false);
                layoutHelpFolderProgress.setMoveClickable(false);
                layoutHelpFolderProgress.setDeleteClickable(false);
                layoutHelpFolderProgress.setSendClickable(false);
            }

            // In select mode the title shows the count. When the count equals the item count (for
            // example 20 of 20), allSelected is set so the next tap on the right button clears the
            // selection.
            if (inSelectMode) {
                setNavTitle(String.format(getResources().getString(R.string.selected_count), "" + count));

                if (count == fileAdapter.getItemCount()) {
                    allSelected = true;
                    setNavRightText("全不选");
                } else {
                    allSelected = false;
                    setNavRightText(getResources().getString(R.string.select_all));
                }
            }
        }

        @Override
        public void onSelectionCleared() {
            // Calls enterSelectMode, so an empty selection keeps the screen in select mode with
            // the cancel and select-all buttons.
            enterSelectMode();
        }
    };

    View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every action works on the adapter's current selection, so a click with nothing
            // selected is ignored for all buttons.
            if (fileAdapter.getSelectedFiles().isEmpty()) {
                //NOTE: do nothing
            } else {
                switch (v.getId()) {
                    case R.id.navbtn_help_filing_sendfriends:
                        // The selection goes to the friend picker as "files" with the multiselect
                        // type. The picked recipients come back under REQUEST_SEND_FRIENDS and are
                        // used by FileSendTask.
                        Intent  sendToFriendsIntent = new Intent(context, SendFriendsChooseActivity.class);
                        sendToFriendsIntent.putExtra("files", (Serializable) fileAdapter.getSelectedFiles());
                        sendToFriendsIntent.putExtra("type", AppConfigConstants.TYPE_MULTISELECT);
                        startActivityForResult(sendToFriendsIntent, REQUEST_SEND_FRIENDS);
                        break;

                    case R.id.navbtn_help_filing_move:
                        // The move screen gets the current folder id and the selected files. It
                        // returns the chosen target under "folder", which onActivityResult reads.
                        Intent moveFileIntent = new Intent(context, HelpFileMoveActivity.class);
                        moveFileIntent.putExtra("folderId", folder.get_id());
                        moveFileIntent.putExtra("files", (Serializable) fileAdapter.getSelectedFiles());
                        startActivityForResult(moveFileIntent, REQUEST_MOVE_FILES);
                        break;

                    case R.id.navbtn_help_filing_rename:
                        // Rename works on the first selected file; selectionListener enables
                        // rename only when exactly one file is selected.
                        final FileBean file = fileAdapter.getSelectedFiles().get(0);
                        if (file != null) {
                            HelpFilingEditDialog.show(context, context.getResources().getString(R.string.rename),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            HelpFilingEditDialog.dismiss(context);
                                            // An empty input closes the dialog without sending a
                                            // request.
                                            if (!TextUtils.isEmpty(HelpFilingEditDialog.getInputText())) {
                                                showProgressDialog("改名中...");
                                                FileBean selectedFile = fileAdapter.getSelectedFiles().get(0);
                                                // The extension comes from the last dot. For
                                                // example, "report.v2.pdf" gives ".pdf", and input
                                                // "summary" becomes "summary.pdf"; a name without a
                                                // dot gives an empty suffix.
                                                int lastDot = selectedFile.getFilename().lastIndexOf(".");
                                                // keep the original extension, if there is one
                                                String suffix = lastDot >= 0
                                                        ? selectedFile.getFilename().substring(lastDot, selectedFile.getFilename().length())
                                                        : "";
                                                final String newName = HelpFilingEditDialog.getInputText() + suffix;
                                                MineApi.getInstance().renameFile(fileAdapter.getSelectedFiles().get(0).get_id(), newName,
                                                        new ApiCallback() {
                                                            @Override
                                                            public void onSuccess(String data) {
                                                                dismissProgressDialog();
                                                                // On success the captured file object is renamed in
                                                                // place and its row refreshed, with no reload of the
                                                                // list. On failure the selection and select mode
                                                                // stay.
                                                                file.setFilename(newName);
                                                                fileAdapter.updateItem(file);
                                                                exitSelectMode();
                                                            }

                                                            @Override
                                                            public void onFailure(int errCode, String errMsg) {
                                                                dismissProgressDialog();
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
                        }
                        break;

                    case R.id.navbtn_help_filing_delete:
                        ConfirmDialog.showTwoButtons(context, null, "确定删除？",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ConfirmDialog.dismissDialog();
                                        showProgressDialog("删除中...");
                                        // One request a selected file; once all have succeeded the selected items
                                        // are removed locally and select mode is left. If any failed, the list
                                        // is reloaded instead.
                                        final int[] left = {fileAdapter.getSelectedFiles().size()};
                                        // One-element arrays let the per-file callbacks share a
                                        // mutable counter and flag, because anonymous classes can
                                        // only capture effectively final locals.
                                        final boolean[] failed = {false};
                                        for (FileBean selectedFile : fileAdapter.getSelectedFiles()) {
                                            MineApi.getInstance().deleteFile(selectedFile.get_id(), new ApiCallback() {
                                                @Override
                                                public void onSuccess(String data) {
                                                    // Only the last callback to arrive acts. If it is a
                                                    // success but an earlier request failed, the flag
                                                    // sends it down the reload path. For example, with 3
                                                    // files where the second fails, the third success
                                                    // reloads the list.
                                                    if (--left[0] == 0) {
                                                        dismissProgressDialog();
                                                        if (failed[0]) {
                                                            exitSelectMode();
                                                            layoutFolderPtr.autoRefresh();
                                                        } else {
                                                            fileAdapter.deleteSelected();
                                                            exitSelectMode();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(int errCode, String errMsg) {
                                                    failed[0] = true;
                                                    if (--left[0] == 0) {
                                                        dismissProgressDialog();
                                                        exitSelectMode();
                                                        layoutFolderPtr.autoRefresh();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                },
                                new View.OnClickListener() {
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
        }
    };

    /**
     * Only RESULT_OK results are handled. Both requests rely on the adapter still holding the
     * selection made before the child activity was started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MOVE_FILES:
                    if (data != null) {
                        FolderBean target = (FolderBean) data.getSerializableExtra("folder");
                        showProgressDialog("加载中...");
                        List<FileBean> files = fileAdapter.getSelectedFiles();
                        List<String> fileStrs = new ArrayList<>();
                        for (FileBean file : files) {
                            fileStrs.add(file.get_id());
                        }
                        // One request moves all selected ids to the returned folder. Success
                        // leaves select mode and refreshes the list; failure keeps the selection
                        // so the user can retry.
                        MineApi.getInstance().moveFiles(fileStrs, target.get_id(), new ApiCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        dismissProgressDialog();
                                        exitSelectMode();
                                        layoutFolderPtr.autoRefresh();
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                        dismissProgressDialog();
                                    }
                                }
                        );
                    }
                    break;

                case REQUEST_SEND_FRIENDS:
                    if (data != null) {
                        // The send request body is built on a background thread, and the request
                        // is sent from onPostExecute.
                        FileSendTask fileSendTask = new FileSendTask(data);
                        fileSendTask.execute();
                    }
                    break;
            }
        }
    }

    /**
     * A first back press in select mode only leaves select mode and does not finish the activity;
     * held-key repeats and presses in normal mode go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)

                && (event.getRepeatCount() == 0) && inSelectMode) {
            //退出选择模式
            exitSelectMode();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Shows the loading dialog, builds a FileSendFriendBean from the picker's result intent in the
     * background, then sends it. The dialog is closed in the send callback's onFinish, or directly
     * when no bean was built.
     */
    private class FileSendTask extends AsyncTask<Void, Void, FileSendFriendBean> {
        Intent intent;

        private FileSendTask(Intent i) {
            intent = i;
        }

        @Override
        protected void onPreExecute() {
            LoadingDialog.showLoading(context, null);
        }

        @Override
        protected FileSendFriendBean doInBackground(Void... voids) {
            return buildSendBean();
        }

        @Override
        protected void onPostExecute(FileSendFriendBean sendFriendBean) {
            sendFiles(sendFriendBean);
        }

        /**
         * Recipients depend on "result_type". Groups send team ids with type 1, and friends send
         * account names with type 0; any other value sets no type and no recipients. An exception
         * is only printed, so the bean that is returned may be partly filled.
         */
        protected FileSendFriendBean buildSendBean() {
            FileSendFriendBean result = null;
            List<String> sendTo = null;

            try {
                result = new FileSendFriendBean();
                // A missing result_type defaults to TYPE_FRIENDS, the friends branch.
                int type = intent.getIntExtra("result_type", AppConfigConstants.TYPE_FRIENDS);
                switch (type) {
                    case AppConfigConstants.TYPE_GROUP: {
                        List<Team> teams = (List<Team>) intent.getSerializableExtra("friendgroup");
                        if (!CollectionUtils.isEmpty(teams)) {
                            sendTo = new ArrayList<>();
                            for (Team team : teams) {
                                sendTo.add(team.getId());
                            }
                        }
                        result.setType(1);
                        break;
                    }

                    case AppConfigConstants.TYPE_FRIENDS: {
                        List<UserInfoBean> friendBeen = (List<UserInfoBean>) intent.getSerializableExtra("friends");
                        if (!CollectionUtils.isEmpty(friendBeen)) {
                            sendTo = new ArrayList<>();
                            for (UserInfoBean friend : friendBeen) {
                                sendTo.add(friend.getAccount());
                            }
                        }
                        result.setType(0);
                    }

                    default:
                        break;
                }
                // The file ids always come from the adapter's current selection, whatever the
                // recipient type.
                List<FileBean> selected = fileAdapter.getSelectedFiles();
                List<String> fileIds = new ArrayList<>();
                for (FileBean file : selected) {
                    fileIds.add(file.get_id());
                }
                result.setFile_ids(fileIds);

                // to_uids is set only when recipients were found, so an empty or missing picker
                // list sends the request without recipients.
                if (!CollectionUtils.isEmpty(sendTo)) {
                    result.setTo_uids(sendTo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Whether the send succeeds or fails, onFinish closes the dialog and leaves select mode;
         * only success shows a toast.
         */
        protected void sendFiles(FileSendFriendBean sendFriendBean) {
            if (sendFriendBean != null) {
                ChatApi.getInstance().sendFiles(sendFriendBean.getType(), sendFriendBean.getTo_uids(),
                        sendFriendBean.getFile_ids(), new ApiCallback() {
                            @Override
                            public void onFinish() {
                                LoadingDialog.dismissLoading();
                                exitSelectMode();
                            }

                            @Override
                            public void onSuccess(String data) {
                                UiUtils.showToastSafely("发送成功");
                            }
                        });
            } else {
                LoadingDialog.dismissLoading();
            }
        }
    }
}
