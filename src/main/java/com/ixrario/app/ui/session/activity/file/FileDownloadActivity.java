/*
 * Shows one file attachment carried by an IM message and lets the user download it through the NIM
 * SDK. start passes the message as an intent extra. onCreate reads it, inflates the layout, fills
 * in the file name and button state, then registers a message status observer, which onDestroy
 * removes again. A tap on the button asks the SDK to download and shows a progress dialog. The
 * outcome arrives later through the observer, which closes the dialog and switches the button
 * between its downloaded and download states.
 */
package com.ixrario.app.ui.session.activity.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrario.app.R;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 文件下载页面
 */
public class FileDownloadActivity extends UI {

	// extras
	private static final String EXTRA_MESSAGE = "INTENT_EXTRA_DATA";

	// 带文件附件的消息，用于为页面填充内容
	private IMMessage message;

	private TextView fileNameText;

	private Button downloadButton;

	//静态开始浏览下载方法
	public static void start(Context context, IMMessage message) {
		Intent intent = new Intent();
		// Stored as a Serializable extra under the same key that loadMessage reads back with
		// getSerializableExtra.
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.setClass(context, FileDownloadActivity.class);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: updateViews needs both the message loaded here and the views found by
		// setupViews, and the observer is registered only once the views it updates exist.
		loadMessage();
		setupViews();
		updateViews();
		observeStatus(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the same observer instance, so SDK status events stop reaching this screen
		// after it is destroyed.
		observeStatus(false);
	}

	//获取传递过来的数据
	private void loadMessage() {
		message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
	}

	private void setupViews() {
		setContentView(R.layout.activity_file_download);
		fileNameText = (TextView) findViewById(R.id.tv_file_download_name);
		downloadButton = (Button) findViewById(R.id.btn_file_download);
		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDownload();
			}
		});
	}

	private void updateViews() {

		//如果文件附件存在
		FileAttachment attachment = (FileAttachment) message.getAttachment();
		if (attachment != null) {
			//将附件的展示名称显示到名称文本框中
			fileNameText.setText(attachment.getDisplayName());
		}

		// The button state comes only from whether a local path is already recorded, so a file
		// fetched earlier opens straight into the disabled downloaded state.
		if (isDownloaded(message)) {
			showDownloaded();
		} else {
			showDownloadAction();
		}
	}

	private boolean isDownloaded(IMMessage message) {
		// A null or empty local path counts as not downloaded; for example a path of "" gives
		// false and the download button stays enabled.
		return !TextUtils.isEmpty(((FileAttachment) message.getAttachment()).getPath());
	}

	private void startDownload() {
		// 直接调用SDK下载附件接口，并弹出进度弹框
		DialogMaker.showProgressDialog(this, "loading");
		// The outcome is reported later through statusObserver, which is what dismisses this
		// progress dialog.
		NIMClient.getService(MsgService.class).downloadAttachment(message, false);
	}

	private void observeStatus(boolean observe) {
		NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, observe);
	}
	//SDK的消息状态变化观察者,改变显示文字和按钮状态
	private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
		@Override
		public void onEvent(IMMessage msg) {
			handleMessage(msg);
		}

		//收到当前消息的状态改变通知时，关闭进度弹框并更新按钮状态
		public void handleMessage(IMMessage msg){
			// Events for other messages are ignored, as are any that arrive after the activity is
			// destroyed.
			if (msg.isTheSame(message) && !isDestroyedCompatible()) {
				if (msg.getAttachStatus() == AttachStatusEnum.transferred) {
					// A transferred event counts only once the event's message carries a local
					// path.
					if (isDownloaded(msg)) {
						DialogMaker.dismissProgressDialog();
						showDownloaded();
					}
				} else if (msg.getAttachStatus() == AttachStatusEnum.fail) {
					DialogMaker.dismissProgressDialog();
					Toast.makeText(FileDownloadActivity.this, "download failed",Toast.LENGTH_SHORT).show();
					showDownloadAction();
				}
			}
		}
	};

	private void showDownloaded() {
		downloadButton.setText("已下载");
		downloadButton.setEnabled(false);
	}

	private void showDownloadAction() {
		downloadButton.setText("下载");
		downloadButton.setEnabled(true);
		downloadButton.setBackgroundResource(R.drawable.nim_team_create_btn_selector);

	}
}
