/*
 * Gson type token capturing ApiResult<List<ContactVO>>, so ContactLoadTask can parse the contacts
 * reply into a typed list of ContactVO.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class ContactListTypeToken extends TypeToken<ApiResult<List<ContactVO>>> {
    final ContactLoadTask task;

    ContactListTypeToken(ContactLoadTask task) {
        this.task = task;
    }
}
