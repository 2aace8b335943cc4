/*
 * Shows a tag list in a window sized to part of the screen, loaded from the path passed in the
 * launching intent. onCreate reads the extras, sizes the window and binds GarreZaTagAdapter and a
 * TagItemClickListener. It then calls loadTags, which posts the user id, plus an optional circle
 * id, through GarreZaTagLoadTask.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GarreZaTagActivity extends BaseActivity{
	
	private ListView tagList;
	
	private String url,circleId;
	
	List<GarreZaTagVO> tags=new ArrayList<GarreZaTagVO>();
	
	GarreZaTagAdapter tagAdapter;
	
	private void loadTags(){
		List<NameValuePair> postParam = new ArrayList<NameValuePair>();
		UserSession session = new UserSession(GarreZaTagActivity.this);
		String userId = session.getUserId();
		postParam.add(new BasicNameValuePair("userId", userId));
		// The circle id is sent only when the intent carried one; the publish screen launches this
		// activity with "url" alone.
		if(circleId!=null)postParam.add(new BasicNameValuePair("circleId", circleId));
		// The activity is passed twice, as the task's first two arguments.
		new GarreZaTagLoadTask(GarreZaTagActivity.this,
				GarreZaTagActivity.this, url,postParam).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cir_said_tag);
		
		url = getIntent().getStringExtra("url");
		if(url==null){
			finish();
		}
		circleId=getIntent().getStringExtra("circleId");
		Display d = this.getWindowManager().getDefaultDisplay(); 
	    WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
	    // Example: on a 1080 by 1920 display, the window becomes 1344 pixels high and 648 wide;
	    // the int cast drops any fraction.
	    p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
	    p.width = (int) (d.getWidth() * 0.6);    //宽度设置为屏幕的0.6
	    p.alpha = 1.0f;      //设置本身透明度
	    p.dimAmount = 0.6f;      //设置黑暗度

	    getWindow().setAttributes(p);     //设置生效
		
		tagList=(ListView)findViewById(R.id.garreza_tag_list);
		TextView title=(TextView)findViewById(R.id.garreZaTitle);
		title.setText("圈说标签");
		tagAdapter=new GarreZaTagAdapter(this);
		
		tagList.setAdapter(tagAdapter);
		tagList.setOnItemClickListener(new TagItemClickListener(GarreZaTagActivity.this));
		loadTags();
	}
}
