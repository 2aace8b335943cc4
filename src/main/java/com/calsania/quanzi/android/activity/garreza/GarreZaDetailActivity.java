/*
 * Shows one item's detail. onCreate reads the id and the follow and collect extras, builds an
 * expandable list whose header holds the content, an image grid, a praise-head grid and counters,
 * and hands the shared detail object to the list adapter. onStart then calls loadDetail, which
 * shows the loading state and passes the id to a callback object for the request. The praised,
 * focused, collected and blacklisted flags carry local state between the network actions and the
 * views. togglePraise sends the current praised value, and updatePraiseCount flips it while
 * editing the head list and counter in place. togglePraise, collect, toggleFriend, blacklist and
 * showMoreDialog each show the login dialog instead of acting when no user is logged in.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaDetailAdapter2;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.UserBasicVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.FixGridLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Detail screen for one item: a header with content, images and praise heads above an expandable
 * comment list. Needs a "garreZaId" extra; "isFocus" and "isCollect" extras seed the follow and
 * collect states shown in the more dialog.
 */
public class GarreZaDetailActivity extends BaseActivity {
	private ImageView backButton, commentButton;
	private TextView titleText,reloadText;
	private LinearLayout loadingLayout, errorLayout;
	private ExpandableListView listView;
	
	/**
	 * Read from the "garreZaId" extra and sent as "id" by loadDetail and as "garreZaId" by
	 * togglePraise.
	 */
	String garreZaId;
	/**
	 * The adapter is built from this instance in onCreate, and updatePraiseCount edits its praise
	 * list and praiseCount in place rather than replacing the object.
	 */
	GarreZaDetailVO detail = new GarreZaDetailVO();
	GarreZaDetailAdapter2 adapter;

	TextView contentText,timeText, addressText, commentCountText, praiseCountText;
	FixGridLayout imageGrid, praiseGrid;
	ImageView avatarView, praiseButton;
	TextView tipText;
	View divider;
	
	/**
	 * Becomes true in refreshPraiseState when the logged-in user's id is in detail.praise, is
	 * flipped by updatePraiseCount, and is sent as "isPraise" by togglePraise.
	 */
	boolean praised = false;

	/**
	 * Static, so the metrics are read from resources once and then reused by every instance of
	 * this activity.
	 */
	private static DisplayMetrics screenMetrics;
	/**
	 * focused and collected start from the intent extras, and showMoreDialog uses all three to
	 * choose between an active entry and a disabled done label.
	 */
	boolean focused = false, collected = false, blacklisted = false;
	
	/**
	 * Adds one square image view per comma-separated name in garreZa.images, with the cell size
	 * taken from the screen width less 100dp. For example, on a 1080px screen where dpToPx(100)
	 * gives 300, innerWidth is 780: one image gets a 780/3*2 = 520px cell, two or four get 390px
	 * cells, and three get 260px cells.
	 */
	void showImages(final FixGridLayout imageGrid,final GarreZaVO garreZa){
		// Clears the grid first, so calling this again replaces the images instead of appending to
		// them.
		imageGrid.removeAllViews();
		String[] imageNames = garreZa.images.split(",");
		if(screenMetrics == null)screenMetrics = this.getResources().getDisplayMetrics();
		int innerWidth = screenMetrics.widthPixels - DensityUtil.dpToPx(this, 100);
		// one image is shown large, two or four in two columns, anything else in three columns
		if(1 == imageNames.length){
			imageGrid.setCellWidthAndCloumn(innerWidth/3*2, 1);
		}else if(2 == imageNames.length || 4 == imageNames.length){
			imageGrid.setCellWidthAndCloumn(innerWidth/2, 2);
		}else{
			imageGrid.setCellWidthAndCloumn(innerWidth/3, 3);
		}
		
		for(int i = 0; i < imageNames.length; i++){
			ImageView imageView=new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The view takes the cell width the grid was just given for both width and height.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imageGrid.getmCellWidth(), imageGrid.getmCellWidth());
			imageView.setLayoutParams(layoutParams);
			
			ImageLoader.display(ApiTask.BASE_URL + "/uploads/crisaidImages/" + imageNames[i], imageView);

			// The position is passed with the item to the click listener, so each view carries its
			// own index into the image names.
			final int imageIndex = i;
			imageView.setOnClickListener(new ImagePreviewClickListener(this, imageIndex, garreZa));

			imageGrid.addView(imageView);
		}
	}
	
	/**
	 * Draws at most the first six heads in a six-column grid of 32dp cells, so a list of 9 users
	 * shows only 6. A head whose id matches the logged-in user gets no click listener.
	 */
	void showPersons(FixGridLayout layout, List<UserBasicVO> heads){
		layout.removeAllViews();
		layout.setCloumnumber(6);
		int headSize = 32;
		layout.setmCellWidth(DensityUtil.dpToPx(this, headSize));
		
		int count = heads.size() > 6 ? 6 : heads.size();
		
		for(int i = 0; i < count; i++){
			ImageView head = new ImageView(this);
			ImageLoader.displayHead(ApiTask.BASE_URL + "/uploads/headImages/" + heads.get(i).headImg, head);
			if(!heads.get(i).id.equals(new UserSession(this).getUserId())){
				head.setOnClickListener(new UserBasicClickListener(this, heads, i));
			}
			layout.addView(head);
		}
	}
	
	/**
	 * Shows the loading state before starting the request with the item id under "id". The
	 * callback object, which receives this activity, handles the response.
	 */
	final void loadDetail(){
		showLoading();
		
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("id", garreZaId));
		
		 new GarreZaDetailLoadCallback(this, this, "/circomment/findcirsaiddetailbyid",values).execute();
	}
	
	/**
	 * Scans detail.praise for the logged-in user's id and sets praised when it finds a match. It
	 * then chooses the filled or empty praise image from the flag.
	 */
	final void refreshPraiseState(){
		if(new UserSession(this).isLoggedIn()){
			String currentUserId = new UserSession(this).getUserId();
			for(UserBasicVO user: detail.praise){
				if(currentUserId.equals(user.id)){
					praised = true;
				}
			}
		}
		
		if(praised)
			praiseButton.setImageResource(R.drawable.praised_state);
		else
			praiseButton.setImageResource(R.drawable.praise_state);
		
	}
	
	/**
	 * Sends the state from before the toggle as "isPraise" along with the item and user ids. It
	 * does not change praised or any view itself; updatePraiseCount does that.
	 */
	final void togglePraise(){
		if(!new UserSession(GarreZaDetailActivity.this).isLoggedIn()){
			UserSession.showLoginDialog(this);
			return;
		}
		
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("garreZaId",garreZaId));
		values.add(new BasicNameValuePair("userId",new UserSession(GarreZaDetailActivity.this).getUserId()));
		values.add(new BasicNameValuePair("isPraise",String.valueOf(praised)));
		
		new IllegalOperationCallback(this).execute("/garreza/praiseexecute",values);
	}
	
	/**
	 * Applies a praise toggle locally and flips praised only at the end, so each branch reads the
	 * state from before the toggle.
	 */
	final void updatePraiseCount(){
		
		if(!praised){
			praiseButton.setImageResource(R.drawable.praised_state);
			if(detail.praise == null){
				detail.praise = new ArrayList<UserBasicVO>();
			}
			// The user's head is appended only while fewer than six are held, in line with
			// showPersons drawing no more than six.
			if(detail.praise.size() < 6){
				detail.praise.add(new UserBasicVO(new UserSession(GarreZaDetailActivity.this).getUserId(), new UserSession(GarreZaDetailActivity.this).getHeadImgPath()));
				showPersons(praiseGrid, detail.praise);
			}
			detail.garreZa.praiseCount = detail.garreZa.praiseCount + 1;
			int praiseCount = detail.garreZa.praiseCount;
			// Counts of 10 or more show as "9+". For example, raising 8 shows "9", while raising 9
			// gives 10 and shows "9+".
			String count = praiseCount < 10 ? String.valueOf(detail.garreZa.praiseCount) : "9+";
			praiseCountText.setText(count);
		}else{
			// When removing, the head list is searched and redrawn only if it holds six or fewer
			// entries.
			if(detail.praise.size() <= 6){
				String currentUserId = new UserSession(GarreZaDetailActivity.this).getUserId();
				for(UserBasicVO user: detail.praise){
					if(currentUserId.equals(user.id)){
						detail.praise.remove(user);
						// Stopping right after remove keeps the for-each loop from continuing over
						// the modified list, which would throw ConcurrentModificationException.
						break;
					}
				}
				showPersons(praiseGrid, detail.praise);
			}
			detail.garreZa.praiseCount = detail.garreZa.praiseCount - 1;
			int praiseCount = detail.garreZa.praiseCount;
			String count = praiseCount < 10 ? String.valueOf(detail.garreZa.praiseCount) : "9+";
			praiseCountText.setText(count);
			praiseButton.setImageResource(R.drawable.praise_state);
		}
		praised = !praised;
		
	}
	
	/**
	 * Builds a centered dialog 200dp wide with follow, collect and blacklist entries. An entry
	 * whose flag is set shows its done label and is disabled; otherwise it gets a click listener
	 * that receives the dialog.
	 */
	final void showMoreDialog(){
		final Dialog moreDialog = new Dialog(this,R.style.MyDialog);
		View dialogView = null;
		if(!new UserSession(GarreZaDetailActivity.this).isLoggedIn()){
			UserSession.showLoginDialog(this);
			return;
		}else{
			dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_choice, null);
			
			TextView focusCir = (TextView)dialogView.findViewById(R.id.focus);
			TextView collectCir = (TextView)dialogView.findViewById(R.id.collect);
			if(focused){
				focusCir.setText("已关注");
				focusCir.setEnabled(false);
			}else{
				focusCir.setText("关注");
				dialogView.findViewById(R.id.focus).setOnClickListener(new FirstDialogClickListener(this,moreDialog));
			}
			if(collected){
				collectCir.setText("已收藏");
				collectCir.setEnabled(false);
			}else{
				collectCir.setText("收藏");
				collectCir.setOnClickListener(new SecondDialogClickListener(this,moreDialog));
			}
			
			TextView blacklistCir = (TextView)dialogView.findViewById(R.id.blacklist);
			if(blacklisted){
				blacklistCir.setText("已拉黑");
				blacklistCir.setEnabled(false);
			}else{
				blacklistCir.setText("拉黑");
				blacklistCir.setOnClickListener(new DialogDismissClickListener(this,moreDialog));
			}
		}
		
		moreDialog.setContentView(dialogView);
		moreDialog.setCanceledOnTouchOutside(false);
		Window dialogWindow = moreDialog.getWindow();
		moreDialog.setCanceledOnTouchOutside(true);
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		  
		// The width is written into the window's attributes and then applied with
		// onWindowAttributesChanged.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
		lp.width = DensityUtil.dpToPx(this, 200);
		moreDialog.onWindowAttributesChanged(lp);
		
		moreDialog.show();
	}
	
	/**
	 * Sends the item id from detail.garreZa and the logged-in user id, so it needs detail.garreZa
	 * to be loaded already.
	 */
	final void collect(){
		if(!new UserSession(this).isLoggedIn()){
			UserSession.showLoginDialog(this);
		}else{
			String loginUserId = new UserSession(this).getUserId();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("garreZa.id", detail.garreZa.garreZaId));
			params.add(new BasicNameValuePair("userDetail.id",loginUserId));
			new CollectCallback(this).execute("/garreza/collectadd", params);
		}
	}
	
	/**
	 * showLoading, showContent and showError each leave exactly one of the loading layout, list
	 * and error layout visible.
	 */
	private void showLoading(){
		listView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	final void showContent(){
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	final void showError(){
		loadingLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sends the current focused value as "isFriend", with the logged-in user as initiative and the
	 * item's author as passive. focused itself is not changed here.
	 */
	public void toggleFriend(){
		if(!new UserSession(this).isLoggedIn()){
			UserSession.showLoginDialog(this);
		}else{
			String loginUserId = new UserSession(this).getUserId();
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("initiative.id", loginUserId));
			params.add(new BasicNameValuePair("passive.id", detail.garreZa.userId));
			params.add(new BasicNameValuePair("isFriend", String.valueOf(focused)));		
			new FollowCallback(GarreZaDetailActivity.this).execute("/friend/friendupdate", params);
		}	
	}
	
	
	/**
	 * Shows a toast instead of sending a request when the author's id equals the logged-in user's
	 * id.
	 */
	public void blacklist(){
		String loginUserId = new UserSession(this).getUserId();
		if(!new UserSession(this).isLoggedIn()){
			UserSession.showLoginDialog(this);
		}else if(loginUserId.equals(detail.garreZa.userId)){
			ToastUtil.show(this, "不能拉黑自己！");
		}else{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("initiative.id", loginUserId));
			params.add(new BasicNameValuePair("passive.id", detail.garreZa.userId));
			new BlacklistCallback(GarreZaDetailActivity.this).execute("/blacklist/addblacklist", params);
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		garreZaId = this.getIntent().getStringExtra("garreZaId");
		focused = this.getIntent().getBooleanExtra("isFocus", false);
		collected = this.getIntent().getBooleanExtra("isCollect", false);
		// finish() does not return from this method, so the view setup below still runs.
		if(garreZaId == null){
			finish();
		}

		setContentView(R.layout.activity_detail);
		ImageLoader.init(this);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		errorLayout = (LinearLayout) findViewById(R.id.layout_error);
		reloadText = (TextView) findViewById(R.id.txt_reload);
		reloadText.setOnClickListener(new DetailClickListener(this));
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("圈说详情");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CloseActivityClickListener(this));
		
		listView = (ExpandableListView) findViewById(R.id.list);
		View header = LayoutInflater.from(this).inflate(R.layout.header_detail, null);
		contentText = (TextView) header.findViewById(R.id.text_content);
		timeText = (TextView) header.findViewById(R.id.txt_time);
		addressText = (TextView) header.findViewById(R.id.txt_address);
		praiseButton = (ImageView) header.findViewById(R.id.img_praise);
		avatarView = (ImageView) header.findViewById(R.id.img_avatar);
		commentCountText = (TextView) header.findViewById(R.id.txt_comment_count);
		imageGrid = (FixGridLayout) header.findViewById(R.id.grid);
		commentButton = (ImageView) header.findViewById(R.id.img_comment);
		commentButton.setOnClickListener(new SecondaryClickListener(this));
		praiseGrid = (FixGridLayout) header.findViewById(R.id.grid_praise);
		praiseCountText = (TextView) header.findViewById(R.id.txt_praise_count);
		divider = header.findViewById(R.id.divider);
		
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		listView.addHeaderView(header);
		
		adapter = new GarreZaDetailAdapter2(detail, this);
		listView.setAdapter(adapter);
		
		tipText = (TextView) header.findViewById(R.id.text_tip);
		// The tip string resource is parsed as HTML, so markup in it is rendered.
		tipText.setText(Html.fromHtml(getString(R.string.comment_tip)));
		tipText.setOnClickListener(new CommentClickListener(this));
		praiseButton.setOnClickListener(new ReloadClickListener(this));
		
	}

	/**
	 * Reloads the detail each time the activity becomes visible, including on a return from
	 * another screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		loadDetail();
	}

	
}
