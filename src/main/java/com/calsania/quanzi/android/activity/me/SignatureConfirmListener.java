/*
 * Sends the trimmed text of one profile field back to the caller and closes the editor. fieldFlag
 * picks both the extra key and the result code, which lets one screen serve several fields. For
 * example, flag 5 returns the text under education with result code 5.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

class SignatureConfirmListener implements View.OnClickListener {
    final MyDataSignatureModifyActivity activity;

    SignatureConfirmListener(MyDataSignatureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // A flag other than 0 or 4 through 9 adds no extra, yet setResult below still sends that
        // flag as the result code.
        switch (activity.fieldFlag) {
            case 0://个人签名
                intent.putExtra("signatureBack", activity.contentEdit.getText().toString().trim());
                break;
            case 4://现任职务
                intent.putExtra("occupation", activity.contentEdit.getText().toString().trim());
                break;
            case 5://教育经历
                intent.putExtra("education", activity.contentEdit.getText().toString().trim());
                break;
            case 6://求职意向
                intent.putExtra("jobintension", activity.contentEdit.getText().toString().trim());
                break;
            case 7://联系方式
                activity.contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                intent.putExtra("contactway", activity.contentEdit.getText().toString().trim());
                break;
            case 8://工作经验
                intent.putExtra("workexperience", activity.contentEdit.getText().toString().trim());
                break;
            case 9://说说你自己
                intent.putExtra("selfdescription", activity.contentEdit.getText().toString().trim());
                break;
        }
        // The result code equals fieldFlag, so the caller can tell which field came back without
        // reading the extras.
        activity.setResult(activity.fieldFlag, intent);
        activity.finish();
    }
}
