/*
 * Shows the app version and lets the user run an update check. The check view's listener,
 * VersionCheckThread and UpdateHandler all receive this activity, and showLoading, hideLoading,
 * checkVersion, showUpdateDialog and showUpdateTip are package-visible. Both dialogs are
 * non-cancelable, and their listeners receive the dialog.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrevio.model.AppConfig;
import com.zenrevio.test.LoadingDialog;
import com.cdairport.www.R;

public class UpdateActivity extends Activity {
	String updateInfo;
	private LoadingDialog loadingDialog = null;// 加载框状态初始值为null
	Handler handler = new UpdateHandler(this);

	private void initViews() {
		LinearLayout updctl = (LinearLayout) findViewById(R.id.update_click);
		TextView tvversion = (TextView) findViewById(R.id.tv_version);
		ImageView back = (ImageView) findViewById(R.id.update_iv_back);

		tvversion.setText("版本 Version:" + AppConfig.appVersionName);

		back.setOnClickListener(new MoreOpenClickListener(UpdateActivity.this));

		updctl.setOnClickListener(new UpdateCheckClickListener(
				UpdateActivity.this));
	}

	// dialog显示
	final void showUpdateDialog(String msg) {
		final AlertDialog alertDialog = new AlertDialog.Builder(
				UpdateActivity.this).create();
		alertDialog.setCancelable(false);
		alertDialog.show();

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.update_alertdialog_show);

		TextView title = (TextView) window.findViewById(R.id.update_tv_title);
		TextView msg_display = (TextView) window
				.findViewById(R.id.update_tv_msg_display);
		TextView ok = (TextView) window.findViewById(R.id.update_show_tv_ok);
		TextView cancel = (TextView) window
				.findViewById(R.id.update_show_tv_cancel);

		title.setText("版本更新 Version Update");
		// An empty msg leaves the layout's message text and AppConfig.apkUrl as they were.
		// Otherwise msg needs at least three '#'-separated parts: "1.2#a.apk#notes" shows version
		// "1.2" with details "notes" and stores "a.apk" in AppConfig.apkUrl, while fewer parts
		// throw ArrayIndexOutOfBoundsException.
		if (msg.equals("")); // 已经是最新的版本
		else {
			String content[] = msg.split("#");
			AppConfig.apkUrl = content[1];
			msg_display.setText("版本号：" + content[0] + "\n\n更新详情：" + "\n"
					+ content[2]);
		}
		ok.setOnClickListener(new UpdateConfirmClickListener(
				UpdateActivity.this, ok, alertDialog));

		cancel.setOnClickListener(new UpdateCancelClickListener(
				UpdateActivity.this, cancel, alertDialog));

	}

	// 等待加载框
	final void showLoading() {
		// The dialog is built once and reused until hideLoading clears the field.
		if (null == loadingDialog) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage("正在检测中...");

		}
		loadingDialog.show();
	}

	// 加载框隐藏
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	// 检测版本
	final void checkVersion() {
		new VersionCheckThread(this).start();// 一次只能start一次，两次报错
	}

	/**
	 * Shows a fixed non-cancelable notice; its single wired view closes it through
	 * DialogDismissClickListener.
	 */
	final void showUpdateTip() {
		final AlertDialog alertDialog = new AlertDialog.Builder(
				UpdateActivity.this).create();
		alertDialog.setCancelable(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog_update);
		TextView update = (TextView) window.findViewById(R.id.show_tv_update);

		update.setOnClickListener(new DialogDismissClickListener(
				UpdateActivity.this, alertDialog));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);

		initViews();

	}// onCreate
}
