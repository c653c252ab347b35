package cn.com.tx.aus;

import cn.com.tx.aus.dao.domain.UserDo;

/**
 * 全局参数
 */
public class F {
	/** 服务器地址, 指向本机 */
	public static String SERVER_URL = "http://localhost:8086";

	/** 当前登录用户 */
	public static UserDo user;
}
