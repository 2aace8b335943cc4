/*
 * Serializable post tag with ID, name, description text and a Long count, all nullable public
 * fields.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

public class GarreZaTagVO implements Serializable {
	private static final long serialVersionUID = 1829348041501398839L;

	/** ID */
	public String id;
	
	/** 名字 */
	public String name;
	
	/** 内容 */
	public String desc;
	
	/** 数量 */
	public Long count;
	
}
