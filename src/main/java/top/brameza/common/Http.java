/*
 * Sends form-encoded POST requests through HttpURLConnection and returns the response body as
 * UTF-8 text.
 */
package top.brameza.common;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.util.StreamUtils;

public class Http {

	//表单POST, 失败返回null
	public static String post(String url, Map<String, Object> params) {
		try {
			StringBuilder body = new StringBuilder();
			for(Map.Entry<String, Object> e : params.entrySet()) {
				if(e.getValue() != null) {
					// Null values are skipped and only values are URL-encoded; every pair ends
					// with '&', so the body keeps a trailing ampersand.
					body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue().toString(), "UTF-8")).append('&');
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
			// Reading the response also sends the request, and a status of 400 or above makes
			// getInputStream throw, which ends in null.
			return StreamUtils.copyToString(conn.getInputStream(), StandardCharsets.UTF_8);
		} catch(Exception e) {
			return null;
		}
	}

}
