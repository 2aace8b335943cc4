/*
 * Handles the server reply for the chat partner's profile. A failed request or a false state shows
 * a long toast and closes ChatActivity. A good reply is parsed again as ApiResult<UserDetailVO>,
 * stored in chatActivity.userDetail and shown in the title. Its nickname and head image are then
 * copied onto outgoing messages in the conversation that lack a fromnickname attribute.
 */
package com.calsania.quanzi.android.activity;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class ChatUserInfoTask extends ApiTask {
    @Override
    protected void onFailure(String reason) {
        ToastUtil.showLongToast(chatActivity, reason);
        chatActivity.finish();
    }

    @Override
    protected void onSuccess(String content, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            // The raw JSON is read a second time with ChatUserInfoTypeToken, so that message comes
            // back as a UserDetailVO rather than the plain Object that result carries.
            ApiResult<UserDetailVO> apiResult = gson.fromJson(content, new ChatUserInfoTypeToken(this).getType());


            chatActivity.userDetail = apiResult.message;
            chatActivity.titleText.setText(chatActivity.userDetail.nickName);
            // Messages sent before the profile came get the peer's name and avatar now, for the conversation row.
            for (EMMessage m : EMChatManager.getInstance().getConversation(chatActivity.conversationId).getAllMessages())
                if (m.direct == EMMessage.Direct.SEND && m.getStringAttribute("fromnickname", null) == null) {
                    // Only messages with direct SEND and no fromnickname are touched, so messages
                    // that are already tagged keep their values when this runs again.
                    m.setAttribute("fromnickname", chatActivity.userDetail.nickName);
                    m.setAttribute("fromheadimage", chatActivity.userDetail.headImg);
                }

        } else {
            ToastUtil.showLongToast(chatActivity, result.message.toString());
            chatActivity.finish();
        }
    }


    final ChatActivity chatActivity;

    ChatUserInfoTask(ChatActivity chatActivity, Context context, String url, List paramList) {
        super(context, url, paramList);
        this.chatActivity = chatActivity;
    }
}
