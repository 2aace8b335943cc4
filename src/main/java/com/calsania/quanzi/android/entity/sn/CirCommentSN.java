package com.calsania.quanzi.android.entity.sn;

/**
 * Field-path keys; dotted names address a field of a nested object.
 */
public class CirCommentSN {
	/** id */
	public static final String ID = "id";
	
	/** garreZa id */
	public static final String CIRSAIDID = "garreZa.id";
	
	/** from id */
	public static final String FROMID = "from.id";
	
	/** to id */
	public static final String TOID = "to.id";
	
	/** 评论内容 */
	public static final String CONTENT = "content";
}
