package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

/**
 * Carries author display data with each post; distance is preformatted text, not a number.
 */
public class GarreZaVO implements Serializable {
	public static final long serialVersionUID = -3082956049818249197L;
	
	 /** 用户ID */
	 public String userId;
	 
	 /** 用户头像 */
	 public String headImg;
	 
	 /** 用户昵称 */
	 public String nickName;
	 
	 /** 动态内容 */
	 public String content;
	 
	 /** 图片地址 */
	 public String images;
	 
	 /** 动态主键  */
	 public String garreZaId;
	 
	 /** 动态时间 */
	 public Long pubDateTime;
	 
	 /** 朋友圈标签 id */
	 public String garreZaTag;
	 
	 /** 点赞数量 */
	 public Integer praiseCount;
	 
	 /** 是否关注 */
	 public Boolean isFocus;
	 
	 /** 是否赞过 */
	 public Boolean isParise;
	 
	 /** 距离多远 */
	 public String distance;
	 
	 /** 经 */
	 public Double longitude;
	 
	 /** 纬 */
	 public Double latitude;
}
