/*
 * Hashes text as UTF-8 bytes and returns its MD5 digest as hex.
 */
package top.brameza.common;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

public class Encrypt {

	//md5加密
	public static String md5(String text) {
		return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
	}

}
