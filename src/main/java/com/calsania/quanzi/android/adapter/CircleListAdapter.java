/*
 * Backs a list of circles in which each row shows the name, distance, member and circle counts,
 * description and a cover image, with a click listener bound to that row's circle. Tapping a
 * non-public circle calls back into showJoinDialog, whose buttons either close the dialog or hand
 * off to the login-and-join flow. The inflater, context and list are set together by the
 * two-argument constructor and are shared by getView, the dialog and the listeners.
 */
package com.calsania.quanzi.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.RoundBitmapUtils;

import java.util.List;

public class CircleListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    
    Context context;
    private List<CircleVO> circles; 
    
    /**
     * An adapter built this way has no list, context or inflater, so getCount and getView need the
     * two-argument constructor.
     */
    public CircleListAdapter() {
        
    }

    public CircleListAdapter(List<CircleVO> data, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.circles = data;
    }
    
    /**
     * Builds a new dialog on each call and gives that same dialog to both button listeners, so
     * either one can close it.
     */
    final void showJoinDialog(CircleVO circle){
        // 创建Dialog  
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);  
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_need_permission, null);  
        TextView messageTv = (TextView)view.findViewById(R.id.textView1);  
        messageTv.setText("该圈子没有公开\n你可以");
        
        Button positiveBn = (Button)view.findViewById(R.id.positive);  
        positiveBn.setText("马上加入");  
        Button negativeBn = (Button)view.findViewById(R.id.negative);  
        negativeBn.setText("稍后加入");  
       
        
        positiveBn.setOnClickListener(new LoginCheckClickListener(this, dialog, circle));
        negativeBn.setOnClickListener(new DismissDialogClickListener(this, dialog));  
        
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();  
        dialogWindow.setGravity(Gravity.CENTER);  
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
        // Converts 220dp to pixels for the current screen density, so the dialog keeps the same
        // physical width across devices.
        lp.width = DensityUtil.dip2px(context, 220.0F); // 宽度  
        dialog.onWindowAttributesChanged(lp);  
        dialog.show();  
    }
    
	@Override
	public int getCount() {
		return circles.size();
	}

	@Override
	public Object getItem(int position) {
		return circles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    CircleViewHolder holder;
		// Inflates and looks up the six views only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if(convertView == null){
			convertView = this.inflater.inflate(R.layout.list_item_circle_ext, null);
			holder = new CircleViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.textview_circle_title);
			holder.distanceView = (TextView) convertView.findViewById(R.id.textview_distance);
			holder.peopleCountView = (TextView) convertView.findViewById(R.id.textview_people_count);
			holder.circleCountView = (TextView) convertView.findViewById(R.id.textview_circle_count);
			holder.introduceView = (TextView) convertView.findViewById(R.id.textview_circle_desc);
			holder.coverView = (ImageView) convertView.findViewById(R.id.imageView_cover);
			convertView.setTag(holder);
		}
		else{
		    holder = (CircleViewHolder) convertView.getTag();
		}
		
		CircleVO item = circles.get(position);
		
        holder.nameView.setText(item.name);
        holder.distanceView.setText(item.distance);
		// peopleCount and circleCount are objects turned into text with toString, so both must be
		// non-null for every item.
		holder.peopleCountView.setText(item.peopleCount.toString());
        holder.circleCountView.setText(item.circleCount.toString());
        holder.introduceView.setText(item.introduce);
        // Without a head image, the bundled default picture is decoded and rounded. Otherwise the
        // image name is appended to the server's circle image path, so "a.png" becomes BASE_URL +
        // "/uploads/circleImages/a.png".
        if(item.headImg == null){
            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(),
                    R.drawable.default_head);
            bitmap = RoundBitmapUtils.toRoundBitmap(bitmap);
            holder.coverView.setImageBitmap(bitmap);
        }
        else{
            final String url = ApiTask.BASE_URL + "/uploads/circleImages/" + item.headImg;
            ImageLoader.load(url, holder.coverView);
        }
	
		// Set on every bind so that a recycled row's listener points to the circle now shown, not
		// the one it showed before.
		convertView.setOnClickListener(new CircleItemClickListener(this, item));
		return convertView;
	}
}
