/*
 * The search filter, saved as JSON under searchOption and sent as the sex and locate form fields
 * of search requests.
 */
package cn.com.tx.aus.dao.domain;

import java.io.Serializable;

/**
 * 搜索条件
 */
public class SearchDo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 1 男, 2 女 */
	private Byte sex;
	/** 省份 */
	private String locate;

	public Byte getSex() {
		return sex;
	}

	public void setSex(Byte sex) {
		this.sex = sex;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}
}
