/*
 * Composes and sends a post: text typed with emoji from a five-page pager, images held in
 * BitmapLoader's static caches, an optional tag picked in GarreZaTagActivity and, when the user
 * has circles, the target circles. On send, publishGarreZa builds the form, starts PublishCallback
 * on the thread pool, sets the static published flag, broadcasts and finishes, so the result
 * arrives after the screen is gone. A one-shot AMap location request started in onCreate supplies
 * coordinates, and UserSession's stored location is the fallback. Static fields keep the draft
 * text, the tag and the publishing state across instances of the screen.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.AlertDialogBuilder;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.fragment.PersonCircleListFragment;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.BitmapLoader;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.KeyboardListenEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GarreZaPublishActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener,AMapLocationListener {

	/**
	 * Request codes for startActivityForResult; the camera uses 0 directly in takePhoto.
	 * Activity_Tag also doubles as the result code expected back from the tag screen.
	 */
	private static final int Image_Item_Click = 1;
	private static final int Activity_Tag = 10;

	private ImageView	
		sendButton,
		backButton, 
		emojiToggle;

	ImageView tagAddIcon;
	
	private TextView countText;

	TextView
		tagNameView,
		tagAddText;

	private CheckBox
		qzoneCheck,
		sinaCheck,
		wechatCheck;

	KeyboardListenEditText contentEdit;
	GridView emojiGrid;
	ImageGridAdapter emojiAdapter;
	private ViewPager emojiPager;
	boolean located=false;
	private String photoPath = "";
	/**
	 * Refers to the list held by PersonCircleListFragment.circles at construction. Its size
	 * decides whether send opens the circle dialog.
	 */
	List<CircleVO> circles = PersonCircleListFragment.circles;
	
	/**
	 * Row i holds the icon resource ids and the matching names of emoji page i; initEmojiPager
	 * fills all five rows.
	 */
	int emojiIcons[][] = new int[5][];
	String emojiNames[][] = new String[5][];
	ArrayList<GridView> gridList;
	private GridView emojiGrids[] = new GridView[5];
	
	private LocationManagerProxy mLocationManagerProxy;
	/**
	 * Set only by the first error-free AMap fix, which also sets located. publishGarreZa uses it
	 * only when both are set.
	 */
	AMapLocation location;
	/**
	 * 是否后台发表中
	 */
	static boolean published = false;

	/**
	 * 是否有未发表草稿
	 */
	static CharSequence pendingText;
	/**
	 * Static, so a reopened screen shows the same tag. It is set from the tag screen's result and
	 * read when the form is built.
	 */
	static GarreZaTagVO selectedTag;
	Boolean pendingFlag = false;
	
	/**
	 * Builds one map per icon of page index, with the key "image" bound to R.id.emoji_image. It
	 * attaches an EmojiItemClickListener that carries the page index. initEmojiPager binds only
	 * page 0.
	 */
	void bindEmojiPage(int index){
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();  
		for(int i=0;i<emojiIcons[index].length;i++){
			Map<String, Object> map = new HashMap<String, Object>(); 
			map.put("image", emojiIcons[index][i]);
			data.add(map);
		}
		
		SimpleAdapter adapter = new SimpleAdapter(this,  
				data,  
                R.layout.layout_garreza_emoji,  
                new String[]{"image"},  
                new int[]{R.id.emoji_image});
		emojiGrids[index].setAdapter(adapter);
		
		emojiGrids[index].setOnItemClickListener(new EmojiItemClickListener(this,index));
	}
	
	private void initEmojiPager(){
		emojiIcons[0] = com.calsania.quanzi.android.util.EmojiResources.pageOneIcons;
		emojiIcons[1] = com.calsania.quanzi.android.util.EmojiResources.pageTwoIcons;
		emojiIcons[2] = com.calsania.quanzi.android.util.EmojiResources.pageThreeIcons;
		emojiIcons[3] = com.calsania.quanzi.android.util.EmojiResources.pageFourIcons;
		emojiIcons[4] = com.calsania.quanzi.android.util.EmojiResources.pageFiveIcons;
		emojiNames[0] = com.calsania.quanzi.android.util.EmojiResources.pageOneNames;
		emojiNames[1] = com.calsania.quanzi.android.util.EmojiResources.pageTwoNames;
		emojiNames[2] = com.calsania.quanzi.android.util.EmojiResources.pageThreeNames;
		emojiNames[3] = com.calsania.quanzi.android.util.EmojiResources.pageFourNames;
		emojiNames[4] = com.calsania.quanzi.android.util.EmojiResources.pageFiveNames;
		emojiPager = (ViewPager) findViewById(R.id.emojiPager);
		// Uses contentEdit, so this method must run after initViews has looked it up.
		contentEdit.setOnClickListener(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		gridList = new ArrayList<GridView>();
		// Each page is its own inflation of layout_grid with no parent, and gridList then holds
		// the five pages in page order.
		emojiGrids[0] = (GridView) inflater.inflate(R.layout.layout_grid, null);
		emojiGrids[1] = (GridView) inflater.inflate(R.layout.layout_grid, null);
		emojiGrids[2] = (GridView) inflater.inflate(R.layout.layout_grid, null);
		emojiGrids[3] = (GridView) inflater.inflate(R.layout.layout_grid, null);
		emojiGrids[4] = (GridView) inflater.inflate(R.layout.layout_grid, null);
		for(int i=0;i<emojiGrids.length;i++){
			gridList.add(emojiGrids[i]);
		}

		bindEmojiPage(0);

		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(GarreZaPublishActivity.this);
		emojiPager.setAdapter(pagerAdapter);
		emojiPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
		
	}
	
	/**
	 * Called from shareContent, so the share check boxes are looked up only when sharing.
	 */
	private void initShareChecks(){
		qzoneCheck=(CheckBox)findViewById(R.id.qzoneShare);
		sinaCheck=(CheckBox)findViewById(R.id.sinaShare);
		wechatCheck=(CheckBox)findViewById(R.id.wechatShare);
	}
	
	public void initViews() {
		countText = (TextView) findViewById(R.id.countText);
		contentEdit = (KeyboardListenEditText) findViewById(R.id.contentEditText);
		emojiGrid = (GridView) findViewById(R.id.emojiGrid);
		emojiToggle = (ImageView) findViewById(R.id.emoji_toggle);
		sendButton = (ImageView) findViewById(R.id.sendButton);
		backButton = (ImageView) findViewById(R.id.backButton);

		emojiToggle.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		emojiAdapter = new ImageGridAdapter(this, this);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		emojiAdapter.refresh();

		// Restores the static draft and puts the cursor at its end. This runs before the text
		// watcher is added, so the restore neither rewrites the draft nor updates countText.
		if (pendingText != null) {
			contentEdit.setText(pendingText);
			contentEdit.setSelection(pendingText.length());
		}

		contentEdit.addTextChangedListener(this);
		emojiGrid.setOnItemClickListener(new PublishImageItemClickListener(this));

		tagAddIcon=(ImageView)findViewById(R.id.imageCircleSaidTag);
		tagAddIcon.setOnClickListener(this);
		
		tagNameView=(TextView)findViewById(R.id.txt_garreZaTagName);
		tagNameView.setOnClickListener(this);
		
		tagAddText=(TextView)findViewById(R.id.txt_garreZaTagAdd);
		tagAddText.setOnClickListener(this);
		// The tag row shows either the chosen tag's name or the add icon and add text, never both
		// at once; onActivityResult repeats the same toggle.
		if(selectedTag!=null){
			tagNameView.setText(selectedTag.name);
			tagNameView.setVisibility(View.VISIBLE);
			tagAddIcon.setVisibility(View.GONE);
			tagAddText.setVisibility(View.GONE);
		}else{
			tagNameView.setVisibility(View.GONE);
			tagAddIcon.setVisibility(View.VISIBLE);
			tagAddText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	public void takePhoto(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		// The output file sits under DCIM/camera and is named by the current time in milliseconds
		// plus .jpg.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/DCIM/camera/",String.valueOf(System.currentTimeMillis())+".jpg");
		// Creates the folder if it is missing, so the camera has somewhere to write.
		file.getParentFile().mkdirs();
		// Remembered because onActivityResult reads it back for request 0 to add the photo to the
		// cache.
		photoPath = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
		startActivityForResult(intent, 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 0:
			// Caps the photos at nine: a photo is added only on RESULT_OK and while fewer than
			// nine paths are cached. For example, with 8 cached the photo becomes the ninth; with
			// 9 cached it is dropped.
			if(BitmapLoader.pathCache.size()<9 && resultCode==RESULT_OK){
				BitmapLoader.pathCache.add(photoPath);
				emojiAdapter.refresh();
			}
			break;
		// This case has no break, so request 1 falls through into the tag case below, which acts
		// only when resultCode is 10.
		case Image_Item_Click:
			if(-2==resultCode){
				emojiAdapter.notifyDataSetChanged();
			}
        case Activity_Tag:
        	// The tag screen reports a choice with result code 10 and the tag in the "vo" extra. A
        	// null extra resets the row to its add state.
        	if(Activity_Tag==resultCode){
        		selectedTag=(GarreZaTagVO)data.getSerializableExtra("vo");
        		if(selectedTag!=null){
        			tagNameView.setText(selectedTag.name);
        			tagNameView.setVisibility(View.VISIBLE);
        			tagAddIcon.setVisibility(View.GONE);
        			tagAddText.setVisibility(View.GONE);
        		}else{
        			tagNameView.setVisibility(View.GONE);
        			tagAddIcon.setVisibility(View.VISIBLE);
        			tagAddText.setVisibility(View.VISIBLE);
        		}
        	}
        	break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Boolean emojiPanelOpen = false;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Closing the panel switches the window to adjust-resize and forces the keyboard up.
		// Opening it hides an active keyboard under adjust-pan first, then shows emojiPager.
		// emojiPanelOpen flips after either branch.
		if (emojiToggle.getId() == id) {
			if (emojiPanelOpen) {
				emojiPager.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.emoji);
				
				InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);	
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				imm.showSoftInput(contentEdit,InputMethodManager.SHOW_FORCED);
			} else {
				emojiToggle.setImageResource(R.drawable.switch_keyboard);
				InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMgr.isActive()) {
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
					inputMgr.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),0);
				}
				emojiPager.setVisibility(View.VISIBLE);
			}
			emojiPanelOpen = !emojiPanelOpen;
		} else if (contentEdit.getId() == id) {
			// A tap on the text while the panel is open closes the panel and brings the keyboard
			// back. With the panel closed, this branch does nothing.
			if (emojiPanelOpen) {
				emojiPager.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.emoji);
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
				InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);	
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				imm.showSoftInput(contentEdit,InputMethodManager.SHOW_FORCED);
				
				emojiPanelOpen = !emojiPanelOpen;
			}
		} else if (sendButton.getId() == id) {
			// While the static published flag is true, send only closes the screen and does not
			// post again.
			if (published){
				finish();
			}else{
				// The text is trimmed, so whitespace-only input counts as empty. The trimmed text
				// is what publishGarreZa sends.
				content = contentEdit.getText().toString().trim();
				if (content == null || content.isEmpty()){
					Toast.makeText(getApplicationContext(),"内容不可为空", Toast.LENGTH_LONG).show();
				}else if(circles.size()>0){
					showCircleDialog();
				}else{
					publishGarreZa(null);
				}
			}
		} else if (backButton.getId() == id) {
			finish();
		} else if(tagAddIcon.getId() == id || tagAddText.getId()==id){
			// The "url" extra tells the tag screen which path to load tags from, and the choice
			// returns as request Activity_Tag.
			Intent intent = new Intent(GarreZaPublishActivity.this,GarreZaTagActivity.class);
			intent.putExtra("url", "/garreza/findcirsaidtag");
			startActivityForResult(intent, Activity_Tag);
		}else if(tagNameView.getId()==id){
			showTagOptions();
		}
	}
	
	private String content;

	

	
	/**
	 * The parameter shadows the circles field. A null list adds no circleId; otherwise each id
	 * adds its own pair under the repeated key "circleId". The tag id is added only when a tag is
	 * selected.
	 */
	void publishGarreZa(List<String> circles) {
		UserSession session = new UserSession(getApplicationContext());
		String userId = session.getUserId();
		List<NameValuePair> postParam = new ArrayList<NameValuePair>();
		postParam.add(new BasicNameValuePair("content", content));
		postParam.add(new BasicNameValuePair("userDetail.id", userId));
		if(GarreZaPublishActivity.selectedTag!=null){
			postParam.add(new BasicNameValuePair("tag.id",GarreZaPublishActivity.selectedTag.id));
		}
		if(circles!=null)for(String id:circles){
			postParam.add(new BasicNameValuePair("circleId",id));
		}
		// A live fix is preferred. Otherwise UserSession's stored location is sent, with loc[0] as
		// latitude and loc[1] as longitude. If neither exists, no coordinates are sent.
		if(location!=null && located){
			postParam.add(new BasicNameValuePair("latitude",String.valueOf(location.getLatitude())));
			postParam.add(new BasicNameValuePair("longitude",String.valueOf(location.getLongitude())));
		}else{
			String[] loc=new UserSession(this).getLocation();
			if(null!=loc){
				postParam.add(new BasicNameValuePair("latitude",loc[0]));
				postParam.add(new BasicNameValuePair("longitude",loc[1]));
			}
		}
		// The connect timeout is 40 s (the read timeout stays 20 s). The cached bitmaps are sent with the form,
		// and the result is handled by PublishCallback after this activity has finished.
		new PublishCallback(this).setConnectTimeout(40000)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"/garreza/addcirsaid", postParam, BitmapLoader.bitmapCache);

		// Set before finish so onDestroy shows the background-publishing toast. While it stays
		// true, send in any instance only finishes.
		GarreZaPublishActivity.published = true;
		sendBroadcast(new Intent("com.calsania.quanzi.android.garreza_publishing"));
		finish();
	}

	/**
	 * The shared text gets shareSuffix appended. appUrl and siteLink both point to the app package
	 * under ApiTask.BASE_URL.
	 */
	private final String shareSuffix = "@圈子";
	private final String shareTitle = "来着圈子的分享";
	private final String appUrl = ApiTask.BASE_URL + "/apk/quanzi.apk";
	private final String siteName = "圈子";
	private final String siteLink = ApiTask.BASE_URL + "/apk/quanzi.apk";

	/**
	 * Shares to each checked platform. imagesString is split on commas and only the first name
	 * becomes the image: "a.jpg,b.jpg" gives /uploads/crisaidImages/a.jpg. A null value falls back
	 * to the app icon URL.
	 */
	void shareContent(String imagesString) {
		initShareChecks();
		ShareSDK.initSDK(this);
        Platform.ShareParams sp = new Platform.ShareParams();
        String content=contentEdit.getText().toString();
        // 设置公用参数
        sp.setText(content+shareSuffix);
        sp.setTitle(shareTitle);
        sp.setTitleUrl(appUrl); // 标题的超链接
        sp.setSite(siteName);
        sp.setSiteUrl(siteLink);
        String img=null;
        if(imagesString!=null){
        	img=imagesString.split(",")[0];
        }
        if (img != null)
        	sp.setImageUrl(ApiTask.BASE_URL + "/uploads/crisaidImages/"+img);
        else {
            sp.setImageUrl(ApiTask.BASE_URL + "/share/crisaid/images/app_ic.png");
        }
        // QZone gets its own params with the same text, image and site values, but its own title
        // string and a comment field.
        if(qzoneCheck.isChecked())
        {
        // 创建QZone分享参数 
        QZone.ShareParams qzone = new QZone.ShareParams();
        qzone.comment = "this is comment";
        if(img!=null)
        	qzone.setImageUrl(ApiTask.BASE_URL + "/uploads/crisaidImages/"+img);
        else
        	qzone.setImageUrl(ApiTask.BASE_URL + "/share/crisaid/images/app_ic.png");
        qzone.site = siteName;
		qzone.siteUrl =siteLink;
	    qzone.text = content+shareSuffix;
	    qzone.title = "来自圈子的分享";
	    qzone.titleUrl = appUrl;
	    Platform pQz = new QZone(this);
	    pQz.share(qzone);
        }
        if(sinaCheck.isChecked()){
        	Platform plat = new SinaWeibo(this);
            plat.share(sp);
        }
        // Runs after the Sina share, so Sina receives sp before it is switched to image type. With
        // no uploaded image, WeChat Moments also gets the decoded app icon bitmap.
        if(wechatCheck.isChecked()){
        	sp.setShareType(Platform.SHARE_IMAGE);
        	if(img==null)
        		sp.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.app_ic));
        	Platform plat2 = new WechatMoments(this);
        	plat2.share(sp);
        }
        // The screen closes right after the share calls are issued; this method does not wait for
        // the share results.
        finish();
	}

	private void showTagOptions(){
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle("你想对该标签做什么操作呢？", 18.0F);
		builder.setConfirmText("更改标签");
		builder.setCancelText("删除标签");
		// The confirm button goes to TagSelectClickListener and the cancel button to
		// ResetPublishClickListener; both receive the builder so they can close it.
		builder.setConfirmListener(new TagSelectClickListener(GarreZaPublishActivity.this, builder));
		builder.setCancelListener(new ResetPublishClickListener(GarreZaPublishActivity.this, builder));
		builder.setWidth(260);
		builder.getDialog().setCanceledOnTouchOutside(true);
		builder.show();
	}
	
	/**
	 * 发表时弹出对话框，选择要发表的圈子
	 */
	private void showCircleDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.layout_garreza_select,null);
		CircleSelectAdapter adapter = new CircleSelectAdapter(this);
		final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		Button buttonPublish = (Button) view.findViewById(R.id.dialog_button_positive);
		Button buttonCancel = (Button) view.findViewById(R.id.dialog_button_negative);
		// The same adapter instance backs the list and is passed to the confirm listener together
		// with the dialog and its view.
		buttonPublish.setOnClickListener(new CircleConfirmClickListener(GarreZaPublishActivity.this,adapter,dialog,view));
		buttonCancel.setOnClickListener(new DialogCancelClickListener(this,dialog));
		
		ListView listView = (ListView) view.findViewById(R.id.cirSelectList);
		TextView textTitle = (TextView) view.findViewById(R.id.dialog_title);
		textTitle.setText("请选择需要发布的圈子");
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		Window dialogWindow = dialog.getWindow();
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

		// The dialog is fixed at 250 by 350 dp, converted to pixels by DensityUtil.dipToPx.
		p.width = DensityUtil.dipToPx(GarreZaPublishActivity.this,
				250.0F);
		p.height = DensityUtil.dipToPx(GarreZaPublishActivity.this,
				350.0F);
		dialog.onWindowAttributesChanged(p);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cir_said_publish);
		
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		//每隔2000ms发起一次定位请求，定位成功后在onLocationChanged()中移除请求并调用destroy()方法
		mLocationManagerProxy.requestLocationData(
				LocationProviderProxy.AMapNetwork, 2000, 15, this);
		
		// initViews must run before initEmojiPager, which registers a listener on contentEdit.
		initViews();
		initEmojiPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A publish in progress gets the background-publishing toast. Otherwise the draft toast
		// appears when images were loaded (loadCount above 0) or draft text exists; with neither,
		// no toast is shown.
		if (GarreZaPublishActivity.published)
			ToastUtil.show(GarreZaPublishActivity.this,"后台发表中");
		else if (!GarreZaPublishActivity.published
				&& (BitmapLoader.loadCount > 0 || GarreZaPublishActivity.pendingText != null))
			ToastUtil.show(GarreZaPublishActivity.this,"已保存成草稿");
		// Updates may already have been removed and destroyed in onLocationChanged, so this second
		// teardown is wrapped to catch any exception.
		try {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first closes a visible emoji pager, and only a later press finishes the screen;
		// both paths consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (emojiPager.getVisibility() == View.VISIBLE) {
				emojiPager.setVisibility(View.GONE);
				return true;
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Keeps only the first fix whose error code is 0. The located flag ignores later
		// callbacks, and the updates are then stopped so no more arrive.
		if(location!=null&&!located){
			if (location.getAMapException().getErrorCode() == 0 ) {
				this.location=location;
				
				located=true;
				//定位结束后，在合适的生命周期调用destroy()方法     
				mLocationManagerProxy.removeUpdates(this);
				mLocationManagerProxy.destroy();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	protected void onRestart() {
		
		// Refreshes the image grid whenever the screen restarts from the stopped state, before the
		// base class's onRestart.
		emojiAdapter.refresh();
		super.onRestart();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// countText shows the current length through the word_count string resource, rendered as
		// HTML.
		countText.setText(Html.fromHtml(getString(R.string.word_count,
				s.length())));
		// Every edit is copied into the static draft, without the view's own watchers, and an
		// empty edit clears the draft.
		pendingText = s.length() > 0 ? new SpannableStringBuilder(s) : null;
	}
}
