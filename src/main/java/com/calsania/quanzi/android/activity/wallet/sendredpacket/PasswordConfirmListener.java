/*
 * When the confirm button is tapped, takes the text typed into the password input, turns it into
 * an MD5 digest string, and hands that digest, not the raw text, to PackRedPacket through
 * setPayPassword.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

import com.calsania.quanzi.android.util.Md5;
import com.calsania.quanzi.android.view.PasswordInputView;

class PasswordConfirmListener implements View.OnClickListener {
    final PackRedPacket activity;
    private final PasswordInputView passwordInput;

    PasswordConfirmListener(PackRedPacket activity,
                            PasswordInputView passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        Md5 md5 = new Md5();
        String endodePassword = md5.digest(passwordInput.getText().toString());
        activity
                .setPayPassword(endodePassword);
    }
}
