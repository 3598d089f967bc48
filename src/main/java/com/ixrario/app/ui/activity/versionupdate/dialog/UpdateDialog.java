/*
 * Shows a new app version's title and change notes. The confirm button downloads the install
 * package into the app's external downloads folder and then opens the system installer on it. show
 * must run before that button is tapped, because it stores the url and the force flag that
 * download and its callbacks read. In forced mode the dialog can't be cancelled and has no cancel
 * button. It also stays open after a successful download.
 */
package com.ixrario.app.ui.activity.versionupdate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 版本更新对话框：显示新版本标题和更新内容，"立即更新"下载安装包后打开系统安装界面。
 * 强制更新时不能取消。
 */
public class UpdateDialog extends Dialog {

    private final Activity activity;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;
    private String url;
    private boolean force;

    public UpdateDialog(Activity activity) {
        super(activity, R.style.myDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_update);
        titleView = (TextView) findViewById(R.id.dialog_update_title);
        contentView = (TextView) findViewById(R.id.dialog_update_content);
        cancelView = (TextView) findViewById(R.id.dialog_update_cancel);
        sureView = (TextView) findViewById(R.id.dialog_update_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    /**
     * @param url     安装包地址
     * @param force   是否强制更新
     * @param title   新版本标题
     * @param changes 更新内容
     */
    public void show(String url, boolean force, String title, String changes) {
        this.url = url;
        this.force = force;
        titleView.setText(title);
        contentView.setText(changes);
        // In forced mode neither the back key nor a tap outside can close the dialog.
        setCancelable(!force);
        cancelView.setVisibility(force ? View.GONE : View.VISIBLE);
        show();
    }

    private void download() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage isn't available. With no url or
        // no folder, only the failure toast is shown and nothing is downloaded.
        if (TextUtils.isEmpty(url) || dir == null) {
            ToastUtils.show("下载失败");
            return;
        }
        // The button is disabled while the download runs, so repeated taps don't start another
        // one. Both callbacks turn it back on.
        sureView.setEnabled(false);
        sureView.setText("正在下载...");
        // Every download uses this same file name in that folder.
        File apk = new File(dir, "update.apk");
        new HttpUtils().download(url, apk.getPath(), new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                resetSureView();
                install(responseInfo.result);
                // In forced mode the dialog stays open behind the installer.
                if (!force) {
                    dismiss();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg, ResponseInfo<File> responseInfo) {
                resetSureView();
                ToastUtils.show("下载失败");
            }
        });
    }

    private void resetSureView() {
        sureView.setEnabled(true);
        sureView.setText("立即更新");
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The Android package MIME type on the file uri makes the system offer its package
        // installer for it.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
