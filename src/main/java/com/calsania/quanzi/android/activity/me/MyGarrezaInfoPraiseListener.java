/*
 * Click handler on the praise count that opens the praise list for the post, but only when
 * praiseCount is above zero. It passes the activity's garreZaId, the size of detail.praise as
 * counts, and the fixed where value 我.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoPraiseListener implements OnClickListener {

	private final MyGarrezaInfoLoadTask owner;

	MyGarrezaInfoPraiseListener(MyGarrezaInfoLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (owner.activity.detail.garreZa.praiseCount > 0) {
			Intent intent = new Intent(owner.activity, PraiseMeActivity.class);
			intent.putExtra("garreZaId", owner.activity.garreZaId);
			intent.putExtra("counts", owner.activity.detail.praise.size());
			intent.putExtra("where", "我");
			owner.activity.startActivity(intent);

		}
	}
}
