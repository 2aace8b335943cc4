/*
 * Serializable bundle of one post, the users who liked it, and its comments nested as a list of
 * comment lists.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;
import java.util.List;

public class GarreZaDetailVO implements Serializable {
	private static final long serialVersionUID = -120769613021423169L;
	
	 /** 动态 */
	 public GarreZaVO garreZa;
	 
	 /** 赞 */
	 public List<UserBasicVO> praise;
	
	 /** 评论 */
	 public List<List<CirCommentVO>> cirComments;
}
