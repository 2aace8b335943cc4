/*
 * Backs a scrolling list of posts. getView binds each GarreZaVO to a recycled row whose child
 * views are cached in a GarreZaViewHolder, and it gives each row new click listeners that hold the
 * adapter and that row's position or post. Those listeners call back into the adapter's action
 * methods. These check the login session, build form parameters and start callback tasks against
 * server paths. The tasks then edit the shared cirSaids list or post fields and refresh the rows.
 * One Dialog field holds the current popup: showMoreDialog replaces it, and the option listeners
 * cancel it before they act.
 */
package com.calsania.quanzi.android.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.AlertDialogBuilder;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.TextStyleUtils;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.FixGridLayout;
import com.calsania.quanzi.android.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GarreZaAdapter extends BaseAdapter {
	/**
	 * Read directly by the listener and task classes in this package, for toasts, resources and
	 * starting activities.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy. Tasks remove posts from it by identity, so the caller
	 * sees those removals.
	 */
	List<GarreZaVO> cirSaids ;
	/**
	 * Static, so it is filled on the first fillImages call and reused by every adapter after that.
	 */
	public static DisplayMetrics displayMetrics=null;
	private boolean headClickEnabled=true;
	/**
	 * The popup most recently built by showMoreDialog. It stays null until the first call.
	 */
	Dialog dialog;
	private TextView focusTextView;
	/**
	 * Decides whether the popup offers collect or remove-collection, and is passed to the detail
	 * screen.
	 */
	public boolean collected=false;
	
	public GarreZaAdapter(List<GarreZaVO> cirSaids, Context context) {
		this.inflater=LayoutInflater.from(context);
		this.cirSaids=cirSaids;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return cirSaids.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getGarreZa(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Positions double as ids, so an id says nothing stable about the post.
		return arg0;
	}

	 public GarreZaVO getGarreZa(int position) {
		return cirSaids.get(position);
	}

	 //删除朋友圈
	 public void deleteGarreZa(int position,String garreZaId,String userId){
			// The position is handed to DeleteGarreZaTask only so it can capture the post as it is
			// now.
			List<NameValuePair> param=new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("garreZaId", garreZaId));
			param.add(new BasicNameValuePair("userId", userId));
			new DeleteGarreZaTask(this,position).execute("/garreza/deletecirsaid", param);
	 }
	 
	/**
	 * 填充要显示的图片
	 * @param grid
	 * @param garreZa
	 */
	public void fillImages(FixGridLayout grid,GarreZaVO garreZa){
		if(displayMetrics==null){
			displayMetrics = context.getResources()
					.getDisplayMetrics();
		}
		// The grid may belong to a recycled row that still holds another post's images.
		grid.removeAllViews();	
		String url = ApiTask.BASE_URL + "/uploads/crisaidImages/";
		// images is a comma-separated list of file names appended to the upload folder URL.
		String[] image = garreZa.images.split(",");
		int cellWidth = displayMetrics.widthPixels-DensityUtil.dipToPx(context, 100);// 图片展示的总宽度
		if (1 == image.length) {
			grid.setCellWidthAndCloumn(cellWidth / 3 * 2, 1);
		} else if (2 == image.length || 4 == image.length) {
			grid.setCellWidthAndCloumn(cellWidth / 2, 2);
		} else {
			grid.setCellWidthAndCloumn(cellWidth / 3, 3);
		}
		for(int i=0;i<image.length;i++){
			final ImageView iv=new ImageView(context);
			iv.setBackgroundColor(Color.WHITE);
			iv.setScaleType(ScaleType.CENTER_CROP);
			// Square cells, sized from the width the grid just computed.
			iv.setLayoutParams(new  ViewGroup.LayoutParams(grid.getmCellWidth(), grid.getmCellWidth()));
			ImageLoader.display(url + image[i],iv);
			// The loop index becomes the viewer's starting image.
			iv.setOnClickListener(new ImageClickListener(this, i, garreZa));
			grid.addView(iv);
		}
	}
	
	/**
	 * Sends the current isParise value with the request; the server is expected to flip it, and
	 * PraiseTask updates the post and, while it still shows it, the row.
	 */
	public void togglePraise(final Object holder,int position){
		// A logged-out user only gets the login dialog. No request is sent.
		if(!new UserSession(context).isLoggedIn()){
			UserSession.showLoginDialog(context);
		}else{
			List<NameValuePair> param=new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("garreZaId", this.getGarreZa(position).garreZaId));
			param.add(new BasicNameValuePair("userId", new UserSession(context).getUserId()));
			param.add(new BasicNameValuePair("isPraise", String.valueOf(this.getGarreZa(position).isParise)));
			new PraiseTask(this, position, holder).execute("/garreza/praiseexecute", param);
		}
	}

	
	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	/**
	 * A login check wrapped around updateFriend.
	 */
	public void toggleFriend(int position){
		if(!new UserSession(context).isLoggedIn()){
			UserSession.showLoginDialog(context);
		}else{
			updateFriend(position);
		}
	}
	
	//取消赞同
	public void togglePraiseWithFeedback(final Object holder,int position){
		if(!new UserSession(context).isLoggedIn()){
			UserSession.showLoginDialog(context);
		}else{
			// The same request as togglePraise. Only the reply handler differs: PraiseCancelTask
			// sets the post to not praised and lowers its count.
			List<NameValuePair> param=new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("garreZaId", this.getGarreZa(position).garreZaId));
			param.add(new BasicNameValuePair("userId", new UserSession(context).getUserId()));
			param.add(new BasicNameValuePair("isPraise", String.valueOf(this.getGarreZa(position).isParise)));
			new PraiseCancelTask(this, position, holder).execute("/garreza/praiseexecute", param);
		}
	}
	
	/**
	 * Only affects rows bound after the call.
	 */
	public void setHeadClickEnabled(boolean headClickEnabled) {
		this.headClickEnabled = headClickEnabled;
	}

	@Override
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		GarreZaViewHolder holder;
		final GarreZaVO garreZa=cirSaids.get(position);
		// A row is inflated once, and its child views are cached in the holder through the view
		// tag. Recycled rows reuse them.
		if (null == convertView) {
			view = inflater.inflate(R.layout.activity_garreza_item, null);
			holder = new GarreZaViewHolder();
			holder.moreButton = (ImageView)view.findViewById(R.id.more);
			holder.praiseCountText = (TextView)view.findViewById(R.id.praiseCount);
			holder.commentButton = (ImageView)view.findViewById(R.id.comment);
			holder.imageGrid = (FixGridLayout)view.findViewById(R.id.imagegrid);
			holder.praiseIcon=(ImageView) view.findViewById(R.id.heartimg);
			holder.headImage = (ImageView)view.findViewById(R.id.head);
			holder.nickNameText = (TextView)view.findViewById(R.id.nickname);
			holder.distanceText = (TextView)view.findViewById(R.id.distance);
			holder.timeText = (TextView)view.findViewById(R.id.time);
			holder.contentText = (FontTextView) view.findViewById(R.id.text);
			
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(GarreZaViewHolder)view.getTag();		
		}		
		// Praise replies compare this field with their own post to tell whether the holder still
		// shows it.
		holder.garreZa=garreZa;
		//为FontTextView加载自定义样式
		TextStyleUtils.setTextStyle(holder.contentText, context);		
		//评论
		holder.commentButton.setOnClickListener(new GarreZaCommentClickListener(this, garreZa));	
		// Listeners are rebuilt on every bind so they hold this row's current position and post.
		holder.praiseIcon.setOnClickListener(new PraiseClickListener(this, position, holder));
		//更多
		holder.moreButton.setOnClickListener(new MoreButtonListener(this, position));
		if(headClickEnabled){
			// The poster's id is compared with the session user: your own post opens your home
			// page, anyone else's opens theirs.
			if (garreZa.userId.equals(new UserSession(context).getUserId())) {
				//我的主页
				holder.headImage.setOnClickListener(new MyHomeClickListener(this));
			}else{ 
				//他人的主页
				holder.headImage.setOnClickListener(new OtherHomeClickListener(this, garreZa));
			}
		}
		holder.distanceText.setText(garreZa.distance);
		// The branches differ only in the heart icon. A count of 0 shows nothing, and 5 shows
		// "(5)".
		if(this.getGarreZa(position).isParise){
			DrawableUtil.setDrawable(holder.praiseIcon, context.getResources().getDrawable(R.drawable.ic_garreza_praise_red));
			if(this.getGarreZa(position).praiseCount==0){
				holder.praiseCountText.setText("");
			}else{
				holder.praiseCountText.setText("("+this.getGarreZa(position).praiseCount+")");
			}		
		}else{
			DrawableUtil.setDrawable(holder.praiseIcon, context.getResources().getDrawable(R.drawable.ic_garreza_praise));
			if(this.getGarreZa(position).praiseCount==0){
				holder.praiseCountText.setText("");
			}else{
				holder.praiseCountText.setText("("+this.getGarreZa(position).praiseCount+")");
			}			
		}
		holder.nickNameText.setText(garreZa.nickName);
		holder.timeText.setText(TimeUtil.formatRelativeTime(garreZa.pubDateTime.longValue()));
		// A non-null tag is formatted through a string resource and put before the content. A null
		// tag adds nothing.
		final String tag = garreZa.garreZaTag != null ? context.getString(R.string.garreza_tag, garreZa.garreZaTag) : "";
		holder.contentText.setText(EmojiResources.replaceEmoji(context,tag+garreZa.content,DensityUtil.dipToPx(context, 16)));
		String url = ApiTask.BASE_URL + "/uploads/headImages/";
		ImageLoader.displayHead(url+garreZa.headImg, holder.headImage);	
		// Without images the grid is emptied, so a recycled row drops its old pictures.
		if(garreZa.images!=null){
			//展示图片
			fillImages(holder.imageGrid, garreZa);
		}else{
			//删除图片
			holder.imageGrid.removeAllViews();
		}
		return view;
	}

		//显示更多
    public void showMoreDialog(int position){
    	// A new Dialog is built on every call and replaces the field the option listeners cancel.
    	this.dialog=new Dialog(context, R.style.popup_dialog);
    	View moreLayout=null;
    	// Your own post gets only a delete menu. Others get follow, detail, collect or
    	// remove-collection, and blacklist options.
    	if(this.getGarreZa(position).userId.equals(new UserSession(context).getUserId())){
    		//我自己的说
    		moreLayout = LayoutInflater.from(context).inflate(R.layout.popup_delete_menu, null);
			moreLayout.findViewById(R.id.delete).setOnClickListener(new DeleteDialogListener(this, position));
    	}else{
    		//别人的说
    		moreLayout = LayoutInflater.from(context).inflate(R.layout.activity_garreza_more_dialog, null);
    		focusTextView=(TextView)moreLayout.findViewById(R.id.friend);
    		TextView favoriteText=(TextView)moreLayout.findViewById(R.id.favorite);
    		if (this.getGarreZa(position).isFocus) {
    			focusTextView.setText("取消关注");
	        } else {
	        	focusTextView.setText("关注");
	        }
    		((TextView)moreLayout.findViewById(R.id.datail)).setOnClickListener(new DetailClickListener(this, position));
    		if(collected){
    			favoriteText.setText("取消收藏");
    			moreLayout.findViewById(R.id.favorite).setOnClickListener(new CancelCollectListener(this, position));
    		}else{
    			favoriteText.setText("收藏");
    			moreLayout.findViewById(R.id.favorite).setOnClickListener(new CollectListener(this, position));
    		}
    		moreLayout.findViewById(R.id.friend).setOnClickListener(new FriendToggleListener(this, position));
    		moreLayout.findViewById(R.id.black_list).setOnClickListener(new BlacklistListener(this, position));
    	}
		dialog.setContentView(moreLayout);
		dialog.setCanceledOnTouchOutside(false);
		Window dialogWindown=dialog.getWindow();
		// This later call is the one that counts, so a touch outside closes the popup.
		dialog.setCanceledOnTouchOutside(true);
		dialogWindown.setGravity(Gravity.CENTER_VERTICAL);
		WindowManager.LayoutParams p = dialogWindown.getAttributes(); // 获取对话框当前的参数值
		// The width is fixed at 200dp, converted to pixels for this screen.
		p.width=DensityUtil.dipToPx(context, 200);
		dialog.onWindowAttributesChanged(p);
		dialog.show();    	
    }
	
	//取消收藏
	public void removeCollect(int position) {
		List<NameValuePair> param=new ArrayList<NameValuePair>();
		// The collection endpoints use dotted keys for the post and user ids, unlike the delete
		// and praise endpoints.
		param.add(new BasicNameValuePair("garreZa.id", this.getGarreZa(position).garreZaId));
		param.add(new BasicNameValuePair("userDetail.id", new UserSession(context).getUserId()));
		new CancelCollectTask(this, position).execute("/garreza/collectremove", param);
	}

	//关注或取消关注
	 public void updateFriend(int position){
		List<NameValuePair> param=new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("initiative.id",new UserSession(context).getUserId()));
		param.add(new BasicNameValuePair("passive.id", this.getGarreZa(position).userId));	
		// The current follow flag is sent as isFriend. FocusTask flips the local flag only after
		// the server confirms.
		param.add(new BasicNameValuePair("isFriend", String.valueOf(this.getGarreZa(position).isFocus)));	
		new FocusTask(this, position).execute("/friend/friendupdate", param);
	 }

	 //拉黑
	public void addToBlacklist(int position){
		// There are three outcomes: logged out shows the login dialog, your own post shows a
		// toast, and otherwise the blacklist request is sent.
		if (!new UserSession(context).isLoggedIn()) {
			UserSession.showLoginDialog(context);
		} else if(this.getGarreZa(position).userId.equals(new UserSession(context).getUserId())){
			ToastUtil.show(context,"不能拉黑自己！");
		}else{
			List<NameValuePair> param=new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("initiative.id",new UserSession(context).getUserId()));
			param.add(new BasicNameValuePair("passive.id", this.getGarreZa(position).userId));				
			new BlacklistAddTask(this,position).execute("/blacklist/addblacklist", param);
		}
	}
	
	//添加收藏
	public void addCollect(int position) {
		if(!new UserSession(context).isLoggedIn()){
			UserSession.showLoginDialog(context);
		}else{
			List<NameValuePair> param=new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("garreZa.id", this.getGarreZa(position).garreZaId));
			param.add(new BasicNameValuePair("userDetail.id", new UserSession(context).getUserId()));
			// Unlike the other tasks, CollectAddTask is given no position.
			new CollectAddTask(this).execute("/garreza/collectadd", param);
		}
	}
	
	//显示删除圈说对话框
    public void showDeleteDialog(int position){
		// Its confirm listener dismisses this dialog, then calls deleteGarreZa with the session's
		// user id.
		AlertDialogBuilder dialog=new AlertDialogBuilder(context);
		dialog.setTitle("删除圈说后将删除与该圈说所有相关的信息！确定要这样做么？", 16);
		dialog.setConfirmText("残忍删除");
		dialog.setConfirmListener(new DeleteConfirmListener(this, dialog, position));
		dialog.setWidth(260);
		dialog.show();
     }
    
 
	
}
