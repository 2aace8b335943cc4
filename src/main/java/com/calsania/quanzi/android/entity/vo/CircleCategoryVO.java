/*
 * Serializable circle category carrying an ID, name, description, icon, a Long member count and a
 * nullable userCreate flag.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

public class CircleCategoryVO implements Serializable {
	private static final long serialVersionUID = -339622592167426648L;
	
	/** ID */
	public String id;
	
	/** 名称 */
	public String name;
	
	/** 描述 */
	public String desc;
	
	/** 图标 */
	public String icon;
	
	/** 人数 */
	public Long numbers;
	
	/** 创建 */
	public Boolean userCreate;
	
	
}
