/*
 * Thin wrappers over fastjson that turn an object into JSON text, and JSON text into one object or
 * a list.
 */
package cn.com.tx.aus.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 与对象互转
 */
public class JsonUtil {

	public static String Object2Json(Object obj) {
		return JSON.toJSONString(obj);
	}

	public static <T> T Json2T(String json, Class<T> clazz) {
		// Null text gives null, which callers use to detect that a setting was never saved.
		if (json == null) {
			return null;
		}
		return JSON.parseObject(json, clazz);
	}

	public static <T> List<T> Json2List(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}
}
