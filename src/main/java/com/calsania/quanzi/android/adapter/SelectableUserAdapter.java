/*
 * Lists users with an avatar, nickname, signature and checkbox, and reports which ones are
 * checked. Checkbox state lives in checkedStates keyed by position; each row's
 * CheckedChangeListener writes it and the bind reads it back, so it survives row recycling.
 * Positions added after construction get entries only when notifyDataSetChanged runs.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectableUserAdapter extends BaseAdapter {
    private List<UserDetailVO> users;
    
    /**
     * Maps position to a checked flag and is package-visible so CheckedChangeListener can write to
     * it. It starts with false for each initial user.
     */
    Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

    public SelectableUserAdapter(List<UserDetailVO> users) {
        super();
        this.users = users;
        for(int i=0; i<users.size(); i++){
            this.checkedStates.put(i, false);
        }
    }
    
    public UserDetailVO getUser(int pos){
        return users.get(pos);
    }
    
    /**
     * Walks positions from 0 up to the map size and collects the ids of checked users in position
     * order. For example, {0:false, 1:true, 2:true} gives the ids of users 1 and 2.
     */
    public List<String> getSelectedIds(){
        List<String> result = new ArrayList<String>();
        for(int i=0; i<checkedStates.size(); i++){
            if(checkedStates.get(i)){
               result.add(users.get(i).id);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        final UserDetailVO user = this.getUser(position);
        SelectableUserViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_selectable_user, null);
            holder = new SelectableUserViewHolder();

            holder.avatarView = (ImageView) convertView.findViewById(R.id.imageView_head);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.textView_nickName);
            holder.signatureView = (TextView) convertView.findViewById(R.id.textView_signature);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            
            convertView.setTag(holder);
        } else {
            holder = (SelectableUserViewHolder) convertView.getTag();
        }
        final String url = ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg;
        ImageLoader.load(url, holder.avatarView);
        
        // Compares against the logged-in user's id, so a tap on the user's own avatar opens their
        // own home page and any other avatar opens that user's page.
        if(user.id.equals(new UserSession(context).getUserId())){
            holder.avatarView.setOnClickListener(new MyHomePageClickListener(this, context));
        }
        
        else{
            holder.avatarView.setOnClickListener(new OtherHomePageClickListener(this, context, user));
        }
        holder.nicknameView.setText(user.nickName);
        if (user.signature == null || user.signature.isEmpty()) {
            holder.signatureView.setText(R.string.default_signature);
        } else {
            holder.signatureView.setText(user.signature);
        }
        
        // The listener is replaced before setChecked because, on a recycled row, the old listener
        // would otherwise store this row's state under the previous position. setChecked then
        // writes the stored value back to the same key, which changes nothing.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        // Unboxing needs an entry for this position, so positions past the initial size need
        // notifyDataSetChanged before they are bound.
        holder.checkBox.setChecked(this.checkedStates.get(position));
        
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        
        // Only grows the map: new positions get false and existing flags stay. For example,
        // growing from 3 users to 5 adds keys 3 and 4.
        if (this.users.size() > this.checkedStates.size()) {

            for (int i=this.checkedStates.size(); i < this.users.size(); i++) {
                this.checkedStates.put(i, false);
            }
        }
    }

}
