/*
 * Wraps fastjson to turn objects into JSON and parse JSON into a given class.
 */
package com.ixrario.app.core.utils;

import com.alibaba.fastjson.JSON;
import com.ixrario.app.api.callback.ApiResponse;

public class JsonUtils {

	public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}

	public static <T> T parseApiResponse(final ApiResponse response, Class<T> clazz) {
		// A null response or a blank body returns null without parsing. A parse failure is logged
		// and also returns null, so callers get the same result either way.
		if ((response == null) || response.getBody().trim().equals("")) {
			return null;
		}
		T result = null;
		try {
			result = JSON.parseObject(response.getBody(), clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static <T> T fromJson(String jsonString, Class<T> clazz) {
		T result = null;
		try {
			result = JSON.parseObject(jsonString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
