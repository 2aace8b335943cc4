/*
 * Swaps the chat input buttons as the text changes: any text shows sendButton and hides
 * moreButton, and an empty field does the reverse. onTextChanged is the only callback that acts.
 */
package com.calsania.quanzi.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and an empty sequence alike, so clearing the field always
        // brings the more button back.
        if (!TextUtils.isEmpty(s)) {
            chatActivity.moreButton.setVisibility(View.GONE);
            chatActivity.sendButton.setVisibility(View.VISIBLE);
        } else {
            chatActivity.sendButton.setVisibility(View.GONE);
            chatActivity.moreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    private final ChatActivity chatActivity;

    InputTextWatcher(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
