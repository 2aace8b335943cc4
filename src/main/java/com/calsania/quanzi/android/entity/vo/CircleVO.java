package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

/**
 * Carries both the owner ID and a builder field; distance is text, while ceiling and mark are
 * integer flags.
 */
public class CircleVO implements Serializable {
	private static final long serialVersionUID = -3941803837529430485L;
	
	/** id */
	public String id;
	
	/** 圈主ID */
	public String buildId;

	/** 创建圈子者 */
	public String builder;
	
	/** 圈子名称 */
	public String name;
	
	/** 圈子LOGO */
	public String headImg;
	
	/** 圈子描述 */
	public String introduce;
	
	/** 圈子所属ID */
	public String classes;
	
	/** 是否公开 */
	public Boolean isPublic;
	
	/** 是否验证 */
	public Boolean validation;
	
	/** 子圈 */
	public Long circleCount;
	
	/** 人数 */
	public Long peopleCount;
	
	/** 经 */
	public Double longitude;
	
	/** 纬 */
	public Double latitude;
	
	/** 地址 */
	public String address;
	
	/** 建立时间 */
	public Long buildDate;
	
	/** 距离 */
	public String distance;
	
	/** 置顶标识 */
	public Integer ceiling;
	
	/** 标识 */
	public Integer mark;
	
	/** 是否关注 */
	public Boolean isFocus;
}
