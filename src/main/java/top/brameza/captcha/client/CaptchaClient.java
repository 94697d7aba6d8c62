/*
 * Checks captcha and SMS codes against a remote HTTP service and turns each JSON reply into a
 * boolean. setConfig must run first, because both checks build the endpoint URL and an MD5
 * signature from the stored base URL, key and secret. Each request signs appKey, mobile and the
 * current millisecond time joined with the secret. It then posts the fields and returns true only
 * when the reply has code 0 and data true.
 */
package top.brameza.captcha.client;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.StringUtils;

import top.brameza.common.Encrypt;
import top.brameza.common.Http;

public class CaptchaClient {

	private String apiUrl;
	private String appKey;
	private String appSecret;

	//设置配置
	public void setConfig(String apiUrl, String appKey, String appSecret) {
		this.apiUrl = apiUrl;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	//验证码验证
	public boolean verify(String mobile, String code, String code1, String code2, String code3, Integer type) {
		boolean ret = false;
		Map<String, Object> params = new HashMap<>();
		Long time = System.currentTimeMillis();
		// The secret is hashed into the signature but not sent as a parameter, and the same time
		// value goes into both the signature and params.
		String sign = Encrypt.md5("appKey=" + this.appKey + "&mobile=" + mobile + "&time=" + time + "&" + this.appSecret);
		params.put("appKey", this.appKey);
		params.put("sign", sign);
		params.put("time", time);
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("code1", code1);
		params.put("code2", code2);
		params.put("code3", code3);
		params.put("type", type);
		String text = Http.post(this.apiUrl + "/captcha/verify", params);
		if(StringUtils.hasText(text)) {
			JSONObject body = JSONObject.parseObject(text);
			// A blank reply, a nonzero code or a false data field all leave ret false.
			if(0 == body.getIntValue("code") && body.getBooleanValue("data")) {
				ret = true;
			}
		}
		return ret;
	}

	//短信验证码验证
	public boolean checksms(String mobile, String code) {
		boolean ret = false;
		Map<String, Object> params = new HashMap<>();
		Long time = System.currentTimeMillis();
		// The signature is the same as in verify, so the SMS code itself is not signed.
		String sign = Encrypt.md5("appKey=" + this.appKey + "&mobile=" + mobile + "&time=" + time + "&" + this.appSecret);
		params.put("appKey", this.appKey);
		params.put("sign", sign);
		params.put("time", time);
		params.put("mobile", mobile);
		params.put("code", code);
		String text = Http.post(this.apiUrl + "/captcha/checksms", params);
		if(StringUtils.hasText(text)) {
			JSONObject body = JSONObject.parseObject(text);
			if(0 == body.getIntValue("code") && body.getBooleanValue("data")) {
				ret = true;
			}
		}
		return ret;
	}

}
