/*
 * Groups media-library images under a bucket name, with count starting at zero.
 */
package com.calsania.quanzi.android.entity.vo;

import java.util.List;

/**
 * 
 * 媒体库照片传输类
 */
public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageGrid> imageList;
}
