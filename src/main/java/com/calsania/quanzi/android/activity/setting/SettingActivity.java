/*
 * Lists the settings entries and routes each row click to its screen or action: feedback, password
 * change, message reminders, cache clearing, update checking, logout and about. One onClick serves
 * the rows and both buttons of the logout confirmation dialog, which is built once in onCreate and
 * shown only when the logout row is tapped. An update check shows a loading dialog and calls the
 * update agent with this activity as listener; checkUpdateResponse closes that dialog and either
 * opens the update prompt or shows a toast. Logout clears the session, closes this and the
 * personal data screen, and opens the visitor home.
 */
package com.calsania.quanzi.android.activity.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.PostChoiceListener;
import com.baidu.kirin.StatUpdateAgent;
import com.baidu.kirin.objects.KirinCheckState;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.VisitorIndexActivity;
import com.calsania.quanzi.android.activity.me.ChangePassActivity1;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.manager.UpdateDialog;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.CustomToast;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
		CheckUpdateListener,PostChoiceListener {
	private ImageView backButton;
	private RelativeLayout feedbackRow;
	private RelativeLayout clearCacheRow;
	private RelativeLayout logoutRow;
	private RelativeLayout messageRemindRow;
	private RelativeLayout changePassRow;
	private RelativeLayout updateRow;
	private RelativeLayout aboutRow;
	private Dialog logoutDialog;
	private Button dialogCancelButton;
	private Button dialogConfirmButton;
	private Dialog updateDialog;
	/**
	 * Refers to this activity; used as the Context for the loading dialog, the update helper and
	 * toasts.
	 */
	private Context context = this;
	/**
	 * Created in onCreate; shown by checkUpdateResponse when a newer version is reported.
	 */
	private UpdateDialog updateHelper;

	/**
	 * Runs every step in order on the calling thread: disk and memory image caches, all stored
	 * messages, then a broadcast with flag "clear"; the loading toast is hidden before the success
	 * toast.
	 */
	private void clearCache() {
		CustomToast loading = new CustomToast(this);
		loading.show("正在清除缓存,请稍后&#8230;", -1);
		ImageLoader.getLoader().clearDiscCache();
		ImageLoader.getLoader().clearMemoryCache();
		// 清除聊天文件

		MessageDao mDao = new MessageDao(this);
		mDao.deleteAll();

		// 清除掉聊天内容后，通知栏的通知也要一起被清除
		Intent intent = new Intent("com.garreza.p2p.MESSAGE_REMIND_ACTION");
		intent.putExtra("flag", "clear");
		this.sendBroadcast(intent);

		loading.hide();
		ToastUtil.show(this, "清除成功！");
	}

	@Override
	public void PostUpdateChoiceResponse(JSONObject jsonobject) {
		
	}
	
	@Override
	public void checkUpdateResponse(final KirinCheckState state,
			HashMap<String, String> details) {
		// Every result state cancels the loading dialog shown in onClick.
		if (state == KirinCheckState.NEWER_VERSION_FOUND) {
			// A key missing from the details map yields null, which is passed on to the update
			// prompt unchanged.
			String note = details.get("note");
			String url = details.get("appurl");
			String newversion =details.get("version");
			updateDialog.cancel();
			updateHelper.show(url,note,newversion);
		} else if (state == KirinCheckState.ALREADY_UP_TO_DATE) {
			updateDialog.cancel();
			// The toast appends the installed versionName after -v; if the package lookup fails no
			// toast appears, though the loading dialog is already closed.
			PackageManager pm=getPackageManager();
			try {
				PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
				String version=pi.versionName;
				ToastUtil.show(context, "已经是最新版本了-v "+version);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
		} else if (state == KirinCheckState.ERROR_CHECK_VERSION) {
			updateDialog.cancel();
			ToastUtil.show(context, "更新出错");
		} else {
			updateDialog.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view's id with one field's id in turn; the dialog
		// buttons are tested after all rows.
		if (v.getId() == this.feedbackRow.getId()) {

			this.startActivity(new Intent(this, FeedbackActivity.class));

		} else if (v.getId() == this.changePassRow.getId()) {

			this.startActivity(new Intent(this, ChangePassActivity1.class));

		} else if (v.getId() == this.messageRemindRow.getId()) {

			this.startActivity(new Intent(this, MessageRemindSettingActivity.class));

		} else if (v.getId() == this.clearCacheRow.getId()) {

			clearCache();
		} else if (v.getId() == this.updateRow.getId()) {
			// A new loading dialog is created for each check and stored in updateDialog, which
			// checkUpdateResponse cancels when the result arrives.
			updateDialog = LoadingDialogFactory.create(this.context);
			updateDialog.show();
			StatUpdateAgent.checkUpdate(this, false, this);
		} else if (v.getId() == this.logoutRow.getId()) {
			// logoutDialog is always built in onCreate, so this check passes once creation has
			// finished; its window is centred vertically and resized before each show.
			if (logoutDialog != null) {
				logoutDialog.setCanceledOnTouchOutside(false);
				Window dialogWindow = logoutDialog.getWindow();
		        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		        p.width = DensityUtil.dip2px(this, 220.0F); // 宽度设置为220dp
		        logoutDialog.onWindowAttributesChanged(p);
				logoutDialog.show();
			}
		}  else if (v.getId() == this.dialogCancelButton.getId()) {
			if (logoutDialog != null && logoutDialog.isShowing()) {
				logoutDialog.cancel();
			}
		} else if (v.getId() == this.dialogConfirmButton.getId()) {
			// The session is cleared and the dialog closed first, then this screen and the
			// personal data screen are finished before the visitor home is started.
			UserSession session = new UserSession(this);
			session.logout2();
			if (logoutDialog  != null && logoutDialog.isShowing()) {
				logoutDialog.cancel();
			}
			this.finish();
			PersonDataIndexActivity.finishCurrentActivity();
			this.startActivity(new Intent(this, VisitorIndexActivity.class));
		} else if (v.getId() == this.aboutRow.getId()){
			Intent intent = new Intent();
			intent.setClass(this, AboutCircle.class);
			this.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting_list);
		this.updateHelper = new UpdateDialog(this.context,"圈说",this);
		this.feedbackRow = (RelativeLayout) this
				.findViewById(R.id.list_item_feedback);
		this.clearCacheRow = (RelativeLayout) this
				.findViewById(R.id.list_item_clear_cache);
		this.logoutRow = (RelativeLayout) this.findViewById(R.id.list_item_logout);
		this.messageRemindRow = (RelativeLayout) this.findViewById(R.id.list_item_message_remind);
		this.changePassRow = (RelativeLayout) this
				.findViewById(R.id.list_item_change_pass);
		this.updateRow = (RelativeLayout) this
				.findViewById(R.id.list_item_update);
		this.aboutRow = (RelativeLayout) this
				.findViewById(R.id.list_item_about_circle);
		this.backButton = (ImageView) this
				.findViewById(R.id.back);
		this.backButton.setOnClickListener(new SettingCloseListener(this));
		this.feedbackRow.setOnClickListener(this);
		this.clearCacheRow.setOnClickListener(this);
		this.logoutRow.setOnClickListener(this);
		this.messageRemindRow.setOnClickListener(this);
		this.changePassRow.setOnClickListener(this);
		this.updateRow.setOnClickListener(this);
		this.aboutRow.setOnClickListener(this);

		// The confirmation layout is inflated without a parent and becomes the dialog's content;
		// its buttons are found on that view, not on the activity, and share this onClick.
		View dialog = LayoutInflater.from(this).inflate(
				R.layout.logout_confirm_dialog, null);
		this.logoutDialog = new Dialog(this, R.style.normal_Dialog);

		logoutDialog.setContentView(dialog);
		
		this.dialogCancelButton = (Button) dialog
				.findViewById(R.id.logout_confirm_dialog_cancel);
		this.dialogConfirmButton = (Button) dialog
				.findViewById(R.id.logout_confirm_dialog_confirm);
		this.dialogCancelButton.setOnClickListener(this);
		this.dialogConfirmButton.setOnClickListener(this);
	}

}
