// Stand-in for Baidu Kirin's PostChoiceListener.
package com.baidu.kirin;

import org.json.JSONObject;

public interface PostChoiceListener {
	void PostUpdateChoiceResponse(JSONObject result);
}
