package com.ixrorio.hsp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the shared helpers that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	/** FailedDataCacheManager stores AES128 output and later finds/removes entries by it. */
	@Test
	public void aes128RoundTripsAndIsStable() throws Exception {
		String enc = AES128.encrypt("ENCRYPTION_SEED", "achievement-01");
		assertFalse(enc.contains("achievement"));
		assertEquals(enc, AES128.encrypt("ENCRYPTION_SEED", "achievement-01"));
		assertEquals("achievement-01", AES128.decrypt("ENCRYPTION_SEED", enc));
		try {
			assertFalse("achievement-01".equals(AES128.decrypt("OTHER_SEED", enc)));
		} catch (Exception expected) {
			// a wrong key usually fails the padding check
		}
	}

	/** A reply may unlock before the waiter locks; HSPCore waits inside the monitor the worker needs. */
	@Test(timeout = 5000)
	public void mutexLockRemembersEarlyUnlockAndReleasesMonitor() throws Exception {
		MutexLock early = MutexLock.createLock();
		early.unlock();
		early.lock();

		final Object monitor = new Object();
		final MutexLock lock = MutexLock.createLock(monitor);
		final boolean[] ran = new boolean[1];
		synchronized (monitor) {
			new Thread(new Runnable() {
				public void run() {
					synchronized (monitor) {
						ran[0] = true;
						lock.unlock();
					}
				}
			}).start();
			lock.lock();
			assertTrue(ran[0]);
		}

		long start = System.currentTimeMillis();
		MutexLock.createLock().lock(200);
		assertTrue(System.currentTimeMillis() - start >= 150);
	}

	@Test
	public void requestUrlEncodesParameters() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("gameNo", "1");
		params.put("q", "a b&c=\uD55C");
		assertEquals("http://h/x.json?gameNo=1&q=a+b%26c%3D%ED%95%9C", StringUtil.makeRequestURLString("http://h/x.json", params));
		assertEquals("http://h/x?a=1&gameNo=1&q=a+b%26c%3D%ED%95%9C", StringUtil.makeRequestURLString("http://h/x?a=1", params));
	}

	/** LncInfoManager reads nested maps and Number values; LncNoticeManager parses lists. */
	@Test
	public void jsonParsesNestedMapsAndLists() {
		Map<String, Object> map = SimpleJsonParser.json2Map("{\"a\":{\"b\":5},\"l\":[1]}");
		assertEquals(5L, ((Map<?, ?>) map.get("a")).get("b"));
		List<Map<String, Object>> list = SimpleJsonParser.json2MapList("[{\"x\":\"y\"}]");
		assertEquals("y", list.get(0).get("x"));
		assertNull(SimpleJsonParser.json2Map("not json"));
	}
}
