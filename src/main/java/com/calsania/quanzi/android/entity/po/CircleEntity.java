/*
 * Serializable holder for a circle's name, introduction, category ID, longitude, latitude and
 * place text, kept in public fields with no behaviour.
 */
package com.calsania.quanzi.android.entity.po;

import java.io.Serializable;

public class CircleEntity implements Serializable {
	private static final long serialVersionUID = 6085190622601159706L;
	
	/** 圈子名称 */
	public String name;
	
	/** 圈子介绍 */
	public String introduce;
	
	/** 圈子类型ID */
	public String classes;
	
	/** 经 */
	public Double longitude;
	
	/** 纬 */
	public Double latitude;

	/** 地址 */
	public String place;
}
