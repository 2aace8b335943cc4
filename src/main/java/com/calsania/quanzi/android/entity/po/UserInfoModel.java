/*
 * Serializable login record of user ID, password, phone number and numeric state, all held in
 * public mutable fields.
 */
package com.calsania.quanzi.android.entity.po;

import java.io.Serializable;

/**
 * 用户登入信息
 * 
 *
 */
public class UserInfoModel implements Serializable {
	public static final long serialVersionUID = -5747102521042506710L;
	
	/** ID */
	public String id;
	
	/** 密码 */
	public String pass;
	
	/** 手机号  */
	public String phone;
	
	/** 状态 */
	public Integer state;
}
