/*
 * A user record parsed from server JSON. List rows show the nick, age and province, and the
 * current user is sent as JSON with each new post.
 */
package cn.com.tx.aus.dao.domain;

import java.io.Serializable;

/**
 * 用户
 */
public class UserDo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String nick;
	/** 1 男, 2 女 */
	private Byte sex;
	/**
	 * Boxed types, so fields missing from the JSON stay null instead of becoming 0.
	 */
	private Integer age;
	private String province;
	/** 0 普通用户, 1 VIP, 2 SVIP */
	private Integer vip;
	/** 身份证验证后的编号, 未验证为 null */
	private String VId;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Byte getSex() {
		return sex;
	}

	public void setSex(Byte sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public Integer getVip() {
		return vip;
	}

	public void setVip(Integer vip) {
		this.vip = vip;
	}

	public String getVId() {
		return VId;
	}

	public void setVId(String VId) {
		this.VId = VId;
	}
}
