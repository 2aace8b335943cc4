/*
 * Serializable record pairing an ID and a name with a numeric state and an SSO flag; every field
 * is nullable.
 */
package com.calsania.quanzi.android.entity.po;

import java.io.Serializable;

public class LicenseApplicationModel implements Serializable {
	private static final long serialVersionUID = 1356144278736709099L;
	
	/** ID */
	public String id;
	
	/** 名字 */
	public String name;

	/** 状态 */
	public Integer state;
	
	/** SSO */
	public Boolean sso;
}
