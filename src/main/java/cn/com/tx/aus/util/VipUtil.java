/*
 * Tells whether a vip level is SVIP; null gives false instead of failing to unbox.
 */
package cn.com.tx.aus.util;

/**
 * 会员等级: 0 普通用户, 1 VIP, 2 SVIP
 */
public class VipUtil {
	public static final int SVIP = 2;

	public static boolean isSvipUser(Integer vip) {
		return vip != null && vip == SVIP;
	}
}
