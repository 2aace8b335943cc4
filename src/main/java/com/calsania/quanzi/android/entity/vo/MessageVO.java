/*
 * Message record parsed from JSON by getMessageVO and convertible into a CirCommentVO through
 * toCirCommentVO.
 */
package com.calsania.quanzi.android.entity.vo;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 消息实体类
 *
 */
public class MessageVO implements Serializable {
	public static final long serialVersionUID = -8802155397169902966L;
	
	/** ID */
	public Integer id;
	
	 /** 类型 */
	 public Integer type;
	 
	 /** 内容 */
	 public String content;
	 
	 /** from_id */
	 public String from_id;
	 
	 /** from_nickName */
	 public String from_nickName;
	 
	 /** from_headImg */
	 public String from_headImg;
	 
	 /** to_id */
	 public String to_id;
	 
	 /** 朋友圈内容 */
	 public String garreZaContent;
	 
	 /** 圈世/评论 消息 id */
	 public String otherId;
	 
	 /** 状态 */
	 public int state;
	 
	 /** 时间 */
	 public Long time;
	 
	/**
	 * Gson maps JSON keys onto fields by their exact names, so keys must read from_id,
	 * from_nickName and so on; unknown keys are ignored and absent ones leave fields null, or 0
	 * for state. Null input returns null, and malformed JSON throws JsonSyntaxException.
	 */
	public static MessageVO getMessageVO(String content) {
		return new Gson().fromJson(content, MessageVO.class);
	}
	 
	/**
	 * otherId becomes the comment's post ID (garreZaId); id, type and state are not carried over,
	 * so the returned comment's id stays null.
	 */
	public CirCommentVO toCirCommentVO(){
		CirCommentVO cirCommentVO = new CirCommentVO();
		cirCommentVO.garreZaId = this.otherId;//动态id
		cirCommentVO.content = this.content;//内容
		cirCommentVO.fromHeadImg = this.from_headImg;
		cirCommentVO.fromNickName = this.from_nickName;
		cirCommentVO.fromUserId = this.from_id;
		cirCommentVO.time = this.time;//评论时间
		cirCommentVO.toUserId = this.to_id;//被评论用户ID
		return cirCommentVO;
	 }
}
