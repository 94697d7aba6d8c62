/*
 * Tests CaptchaClient against a local Python stub server that starts once before the class and is
 * destroyed after it; each test builds a fresh client pointed at the stub.
 */
package top.brameza.captcha.client;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.*;

import top.brameza.common.Http;

public class CaptchaClientTest {

	static final String URL = "http://127.0.0.1:18731";
	static Process server;

	@BeforeClass
	public static void start() throws Exception {
		// The port matches URL, key and secret match the setConfig calls below, and the phone=code
		// pair is what the tests expect to pass.
		server = new ProcessBuilder("python3", "stubs/captcha_server.py", "18731", "key", "secret", "13800000000=1234").start();
		// Polls every 100 ms, at most 50 times, until an empty POST gets any response instead of
		// null.
		for(int i = 0; i < 50 && Http.post(URL, new HashMap<>()) == null; i++) Thread.sleep(100);
	}

	@AfterClass
	public static void stop() {
		server.destroy();
	}

	@Test
	public void verify() {
		CaptchaClient client = new CaptchaClient();
		client.setConfig(URL, "key", "secret");
		assertTrue(client.verify("13800000000", "1234", null, null, null, 1));
		assertFalse(client.verify("13800000000", "4321", null, null, null, 1));
	}

	@Test
	public void checksms() {
		CaptchaClient client = new CaptchaClient();
		client.setConfig(URL, "key", "secret");
		assertTrue(client.checksms("13800000000", "1234"));
		client.setConfig(URL, "key", "wrong");
		assertFalse(client.checksms("13800000000", "1234"));
		// Nothing is expected to listen on port 1, so checksms has to report false.
		client.setConfig("http://127.0.0.1:1", "key", "secret");
		assertFalse(client.checksms("13800000000", "1234"));
	}

}
