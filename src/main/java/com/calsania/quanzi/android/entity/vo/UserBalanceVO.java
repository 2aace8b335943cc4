/*
 * Serializable account balance as a nullable Integer, with a flag telling whether a password is
 * set.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

public class UserBalanceVO implements Serializable {
	private static final long serialVersionUID = 7113528882563715017L;
	
	/** 余额 */
	public Integer balance;
	
	/** 是否有密码 */
	public Boolean hasPwd;
}
