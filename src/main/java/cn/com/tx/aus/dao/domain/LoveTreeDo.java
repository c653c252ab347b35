/*
 * A post record parsed from server JSON and stored whole as JSON in the post cache: its author,
 * text and posting time in ms.
 */
package cn.com.tx.aus.dao.domain;

import java.io.Serializable;

/**
 * 征友帖子
 */
public class LoveTreeDo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The nested user is kept with the post, so the adapter can show the author without another
	 * lookup.
	 */
	private UserDo user;
	private String content;
	/** 发表时间(ms) */
	private Long utime;

	public UserDo getUser() {
		return user;
	}

	public void setUser(UserDo user) {
		this.user = user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getUtime() {
		return utime;
	}

	public void setUtime(Long utime) {
		this.utime = utime;
	}
}
