/*
 * Builds and shows an update prompt. show hands its arguments to showDialog, which inflates the
 * layout, fills in the installed version, the latest version and the notes, and wires the confirm
 * and later buttons to listeners. Those listeners receive this object as owner and read its
 * context and choiceListener, which is why those two fields are package-private. The dialog is 250
 * dp wide, centred vertically and cannot be closed by touching outside it.
 */
package com.calsania.quanzi.android.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.kirin.PostChoiceListener;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.DensityUtil;

public class UpdateDialog {
    Context context = null;
    private String downloadUrl = null;
    private String latestVersion = null;
    private String updateNotes = null;
    final PostChoiceListener choiceListener;

    public UpdateDialog(Context context, String downloadUrl, PostChoiceListener choiceListener) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.choiceListener = choiceListener;
    }

    /**
     * Reads versionName from the installed package info; if the package cannot be found it prints
     * the stack trace and returns "1.0".
     */
    private String getVersionName(Context context) {
        String versionName = "1.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void showDialog(String downloadUrl, String updateNotes, String latestVersion) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View dialogRoot = inflater.inflate(
                R.layout.update_dialog, null);
        // Uses CustomDialogTheme, with the inflated view as its whole content.
        final Dialog updateDialog = new Dialog(context, R.style.CustomDialogTheme);
        updateDialog.setContentView(dialogRoot);

        TextView currentVersion = (TextView) dialogRoot
                .findViewById(R.id.dialog_update_current_version);
        TextView newestVersion = (TextView) dialogRoot
                .findViewById(R.id.dialog_update_newestversion);
        TextView updateContentTv = (TextView) dialogRoot
                .findViewById(R.id.dialog_update_content);

        currentVersion.setText("当前版本:" + getVersionName(context));
        newestVersion.setText("最新版本:" + latestVersion);
        updateContentTv.setText("更新内容:\n" + updateNotes);

        TextView updateConfirm = (TextView) dialogRoot
                .findViewById(R.id.dialog_update_confirm);
        TextView updateLater = (TextView) dialogRoot
                .findViewById(R.id.dialog_update_later);

        // The confirm listener gets the URL passed to show, not the one stored by the constructor.
        updateConfirm.setOnClickListener(new UpdateConfirmClickListener(this,
                downloadUrl, updateDialog));
        updateLater
                .setOnClickListener(new UpdateLaterClickListener(this, updateDialog));
        if (updateDialog != null) {
            // The user has to choose a button; a touch outside the dialog does not close it.
            updateDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = updateDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // DensityUtil converts 250 dp to pixels, so the width keeps the same physical size
            // across screen densities.
            lp.width = DensityUtil.dipToPx(context, 250f);
            // Pushes the changed attributes to the window before the dialog is shown.
            updateDialog.onWindowAttributesChanged(lp);
            updateDialog.show();
        }
    }

    /**
     * 打开提示框
     * 
     * @param downloadUrl
     *            安装包下载URL
     * @param updateNotes
     *            本次更新内容提示语
     * @param latestVersion
     *            最新的版本名
     */
    public void show(String downloadUrl, String updateNotes, String latestVersion){

        showDialog(downloadUrl, updateNotes, latestVersion);

    }

}
