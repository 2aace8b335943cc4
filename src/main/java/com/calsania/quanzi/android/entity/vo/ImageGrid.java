/*
 * Serializable media-library image entry holding its ID, thumbnail path and full path, plus a
 * selection flag that starts false.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

/**
 * 
 * 媒体库照片信息
 * 
 */
public class ImageGrid implements Serializable{
	private static final long serialVersionUID = 6740079237119307389L;

	/** 图片原始 ID */
	public String imageId;
	  
	/** 缩略图路径 */
	public String thumbnailPath;
	
	/** 原始路径 */
	public String imagePath;
	  
	/** 是否被选中 */
	public boolean isSelected = false;
}
