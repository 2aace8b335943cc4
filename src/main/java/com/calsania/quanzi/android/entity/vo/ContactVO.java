/*
 * Serializable contact entry with name, phone, avatar, nickname and friend flag, sortable by the
 * first letter of a sort key built from its name.
 */
package com.calsania.quanzi.android.entity.vo;

import android.annotation.SuppressLint;

import com.calsania.quanzi.android.util.SortKeyUtils;

import java.io.Serializable;

@SuppressLint("DefaultLocale")
public class ContactVO implements Serializable,Comparable<ContactVO>{

	private static final long serialVersionUID = -8739895282856422957L;
	
	/** ID */
	public String id;
	
	/** 名字 */
	public String name;
	
	/** 手机号  */
	public String phone;
	
	/** 头像 */
	public String headImg;
	
	/** 昵称 */
	public String nickName;
	
	/** 关注标识 */
	public Boolean isFriend;
	
	public ContactVO() {
	}
	
	public ContactVO(String name,String phone) {
		this.name = name;
		this.phone = phone;
	}
	
	/**
	 * Compares only the first character of each name's lowercased sort key, so names sharing that
	 * letter compare equal; for keys "bob" and "alice", 'a' < 'b' and this returns AFTER (1). Any
	 * exception while building either key, such as charAt(0) on an empty key, falls through to
	 * EQUAL.
	 */
	@Override
	public int compareTo(ContactVO aAnotherPerson) {

		int BEFORE = -1;
		int EQUAL = 0;
		int AFTER = 1;

		char codePoint;
		char otherCodePoint;
		try {
			// 按名字转换后的首字母排序
			codePoint = SortKeyUtils.toSortKey(this.name).toLowerCase().charAt(0);
			otherCodePoint = SortKeyUtils.toSortKey(aAnotherPerson.name).toLowerCase().charAt(0);

			if (otherCodePoint < codePoint) {
				return AFTER;
			} else if (otherCodePoint == codePoint) {
				return EQUAL;
			} else {
				return BEFORE;
			}
		} catch (Exception e) {
		}

		return EQUAL;

	
	}
	
}
