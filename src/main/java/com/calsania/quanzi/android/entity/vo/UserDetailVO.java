package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

/**
 * Many profile fields are free text; distance is preformatted and birth and lastTime are Long
 * values.
 */
public class UserDetailVO implements Serializable {
	public static final long serialVersionUID = -485205020914880599L;
	
	/** id */
	public String id;
	
	/** 手机号 */
	public String phone;
	
	/** 头像 */
	public String headImg;
	
	/** 昵称 */
	public String nickName;
	
	/** 真实名 */
	public String trueName;
	
	/** 个性签名 */
	public String signature;
	
	/** 性别 */
	public String gender;
	
	/** 出生日期 */
	public Long birth;
	
	/** 城市 */
	public String city;
	
	/** 地址 */
	public String address;
	
	/** 情感 */
	public String emotion;
	
	/** 职位 */
	public String profession;
	
	/** 职位简介 */
	public String occupation;
	
	/** 学校 */
	public String school;
	
	/** 学院 */
	public String college;
	
	/** 就读年级 */
	public String grade;
	
	/** 学历 */
	public String education;
	
	/** 老家 */
	public String home;
	
	/** 求职意向 */
	public String jobIntension;
	
	/** 工作经历 */
	public String workExperience;
	
	/** 联系方式 */
	public String contactWay;
	
	/** 自我介绍 */
	public String selfDescription;
	
	/** 活跃度 */
	public Integer moods;
	
	/** 是否是好友 */
	public Boolean isFriend;
	
	/** 经 */
	public Double longitude;
	
	/** 纬 */
	public Double latitude;
	
	/** 距离 */
	public String distance;
	
	/** 关注数量 */
	public Integer focus;
	
	/** 关注我 */
	public Boolean isFocusMe;
	
	/** 最后登入时间 */
	public Long lastTime;
}
