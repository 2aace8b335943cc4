/*
 * Fetches contacts for Contact. On an accepted reply it parses the raw JSON into ContactVO
 * entries, passes them to showContacts and then calls showGroupList. A network error or refused
 * reply goes to showError instead.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class ContactLoadTask extends ApiTask {
    final Contact contact;

    ContactLoadTask(Contact contact, Context context,
                    String contactUrl, List params) {
        super(context, contactUrl, params);
        this.contact = contact;
    }

    @Override
    protected void onFailure(String error) {
        contact.showError(error);
    }

    @Override
    protected void onSuccess(String rawData, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            ApiResult<List<ContactVO>> target = gson.fromJson(rawData,
                new ContactListTypeToken(this).getType());
            // showContacts runs before showGroupList, so the group list is shown only after the
            // new contacts are handed over.
            contact.showContacts(target.message);
            contact.showGroupList();
        } else {
            contact.showError(result.message.toString());
        }
    }
}
