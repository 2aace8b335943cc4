/*
 * Serializable login result with user ID, phone, numeric state, and a list of license entries
 * given as application ID strings.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户登入信息
 * 
 * 
 */
public class UserInfoVO implements Serializable {
	private static final long serialVersionUID = 31319985143887831L;

	/** ID */
	public String id;

	/** 手机号 */
	public String phone;

	/** 状态 */
	public Integer state;

	/** 证照信息列表(应用id) */
	public List<String> licenses;

}
