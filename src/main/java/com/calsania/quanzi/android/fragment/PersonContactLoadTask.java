/*
 * Loads the user's contacts, hands the parsed ContactVO list to the fragment and switches to the
 * list view. A refused result shows the server message as a toast.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import org.apache.http.NameValuePair;

import java.util.List;

class PersonContactLoadTask extends ApiTask {

	final PersonContactFragment fragment;

	PersonContactLoadTask(PersonContactFragment fragment, Context context, String url,
			List<NameValuePair> params) {
		super(context, url, params);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String result) {
		// The base failure handling is not invoked here. The fragment's showError receives the raw
		// failure text instead.
		fragment.showError(result);
	}

	@Override
	protected void onSuccess(String result, ApiResult<Object> fwResult) {
		if (fwResult.state) {
			Gson gson = new Gson();
			fwResult = gson.fromJson(result, new ContactListTypeToken(this)
					.getType());
			
			// The contacts are passed in before showList, so the list already has its content when
			// it becomes visible.
			fragment.showContacts((List<ContactVO>) fwResult.message);
			fragment.showList();
		} else {
			ToastUtil.showMessage(fragment.getActivity(), fwResult.message.toString());
		}
	}
	
}
