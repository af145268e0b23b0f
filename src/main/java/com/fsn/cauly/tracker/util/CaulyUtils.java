/*
 * String helpers for number checks and for reducing referrer query strings to their non-empty
 * key=value pairs.
 */
package com.fsn.cauly.tracker.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CaulyUtils  {
	public static boolean isNumberformat(String value) {
		String doublePatten = "\\d+(?:\\.\\d+)?";
		// Matches digits with an optional fractional part: "12" and "12.5" pass, while "-1", ".5"
		// and "1e3" fail.
		if (value.matches(doublePatten)) {
			return true;
		}
		return false;
	}
	
	public static String filterReferrer(String referrerStr) {
		if (TextUtils.isEmpty(referrerStr))
			return null;

		// 앞에 '?' 가 붙어있다면 삭제한다.
		if (referrerStr.contains("?")) {
			// Keeps the text after the first '?'. For example, "app?a=1" becomes "a=1".
			referrerStr = referrerStr.split("[\\?]")[1];
		}

		// Percent-encoded input such as "a%3D1" is decoded to "a=1". Otherwise input without any
		// '=' is rejected with null.
		if (referrerStr.contains("%3D")) {
			try {
				referrerStr = URLDecoder.decode(referrerStr, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return null;
			}
		} else if (!referrerStr.contains("=")) {
			return null;
		}

		Map<String, String> params = parseURLParameters(referrerStr);

		StringBuilder sb = new StringBuilder();
		// Drops keys with empty or null values, so "a=1&b=&c" yields "a=1". Pair order follows
		// HashMap iteration, not the input order.
		for (String key : params.keySet()) {
			String val = params.get(key);
			if (!TextUtils.isEmpty(val)) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(key).append("=").append(val);
			}
		}

		return sb.toString();
	}
	
	public static Map<String, String> parseURLParameters(String param) {
		Map<String, String> map = new HashMap<String, String>();

		String[] pairs = param.split("&");
		for (String pair : pairs) {
			// "k=v" maps k to v, a bare "k" or "k=" maps k to null, and "k=v=w" keeps only v.
			// Empty pairs are skipped, and a repeated key keeps its last value.
			String[] keyVal = pair.split("=");
			if (keyVal.length > 1) {
				map.put(keyVal[0], keyVal[1]);
			} else if (keyVal.length == 1 && keyVal[0].length() != 0) {
				map.put(keyVal[0], null);
			}
		}

		return map;
	}	
}
