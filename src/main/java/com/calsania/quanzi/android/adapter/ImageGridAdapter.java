/*
 * Flattens the comma-separated image names of every item into one list and shows each name as a
 * square thumbnail in a three-column grid. The list is built in the constructor and rebuilt in
 * notifyDataSetChanged, so getCount, getItem and getView all read the same rebuilt list.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so items added to or removed from the caller's list show up only after
     * notifyDataSetChanged rebuilds the image list.
     */
    private List<GarreZaVO> cirSaids;
    /**
     * Holds one entry per image, not per item, so grid positions index images across all items in
     * order.
     */
    public ArrayList<ImageUrlModel> imageUrls = new ArrayList<ImageUrlModel>();
    public ImageGridAdapter(Context context, List<GarreZaVO> cirSaids) {
        this.inflater = LayoutInflater.from(context);
        this.cirSaids = cirSaids;
        loadImageUrls();
    }
    /**
     * For each item with a non-null images string, adds one entry per name holding the name, the
     * item's image count, a 1-based index and the item. For example, "a.jpg,b.jpg" yields (a.jpg,
     * 2, 1) and (b.jpg, 2, 2), and items with null images add nothing.
     */
    private void loadImageUrls(){
        for(int i = 0; i < this.cirSaids.size(); i++){
            String imgPaths = this.cirSaids.get(i).images;
            if(imgPaths != null){
                String[] array = imgPaths.split(",");
                for(int j = 0; j < array.length; j++){
                    ImageUrlModel imageUrlModel = new ImageUrlModel(array[j], array.length, j + 1, cirSaids.get(i));
                    imageUrls.add(imageUrlModel);
                }
            }
            
        }
        
    }
    /**
     * Runs the same walk as loadImageUrls after clearing the list, so repeated rebuilds do not
     * duplicate entries.
     */
    private void reloadImageUrls(){
        imageUrls.clear();
        for(int i = 0; i < this.cirSaids.size(); i++){
            String imgPaths = this.cirSaids.get(i).images;
            if(imgPaths != null){
                String[] array = imgPaths.split(",");
                for(int j = 0; j < array.length; j++){
                    ImageUrlModel imageUrlModel = new ImageUrlModel(array[j], array.length, j + 1, cirSaids.get(i));
                    imageUrls.add(imageUrlModel);
                }
            }
            
        }
    }
    public ImageUrlModel getImageUrl(int pos){
        return imageUrls.get(pos);
    }
    /**
     * Returns the live list, not a copy, so callers see later rebuilds.
     */
    public ArrayList<ImageUrlModel> getImageUrls(){
        return this.imageUrls;
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getImageUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = this.inflater
                    .inflate(R.layout.list_item_grid_pic, parent, false);
            imageView = (ImageView) convertView.findViewById(R.id.picture);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Makes each cell a square a third of the parent's width less 10 pixels; a 310-pixel
        // parent gives 100 by 100.
        layoutParams.height = (parent.getWidth() - 10)/3;
        layoutParams.width = (parent.getWidth() - 10) / 3;
        imageView.setLayoutParams(layoutParams);
        
       
        String imageUrl = ApiTask.BASE_URL + "/uploads/crisaidImages/";
        imageUrl +=  this.imageUrls.get(position).imageUrl;
        ImageLoader.loadThumbnail(imageUrl, imageView);
        
        return convertView;
    }
    
    @Override  
    public void notifyDataSetChanged() {  
        // Rebuilds before notifying, so the grid's following getCount and getView calls see the
        // new entries.
        this.reloadImageUrls();
        super.notifyDataSetChanged();  
    }  
}
