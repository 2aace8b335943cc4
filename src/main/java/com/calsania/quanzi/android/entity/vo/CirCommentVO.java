/*
 * Serializable view of one comment on a post: the writer's ID, avatar and nickname, the user it
 * answers, its text and a Long timestamp. MessageVO.toCirCommentVO fills every field here except
 * id.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

public class CirCommentVO implements Serializable {
	 public static final long serialVersionUID = -6339450565790259788L;

	 /** id */
	 public String id;
	 
	 /** garreZa_id */
	 public String garreZaId;
	 
	 /** from_id */
	 public String fromUserId;
	 
	 /** from_headImg */
	 public String fromHeadImg;
	 
	 /** from_nickName */
	 public String fromNickName;
	 
	 /** to_id */
	 public String toUserId;
	 
	 /** 内容 */
	 public String content;
	 
	 /** 时间 */
	 public Long time;
}
