/*
 * Tests TimeCacheManager, which keeps one cache per class or per class and key, syncs it when made
 * and again once its life cycle has passed, and drops it on clear. Counter and Keyed record their
 * syncs; Racing and RacingKeyed use SecondCaller to ask for the same cache from another thread
 * while the first is still constructing it. TimeHashMap is checked for per-entry expiry.
 */
package cn.com.sysalia.cache;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.Test;

import cn.com.sysalia.SecondCaller;

public class TimeCacheTest {

	/** A caller's cache: counts its syncs, lives 500 ms. */
	public static class Counter extends TimeCache {
		/**
		 * Number of sync calls, so a test can tell a fresh sync from reuse of the stored instance.
		 */
		int syncs;

		protected boolean sync() {
			syncs++;
			return true;
		}

		public long getLifeCycle() {
			return 500;
		}
	}

	/** A caller's keyed cache: remembers the key it synced with. */
	public static class Keyed extends TimeKeyCache {
		String synced;

		protected boolean sync() {
			// Recording the key at sync time shows the key is already set before the first sync.
			synced = getKey();
			return true;
		}

		public long getLifeCycle() {
			return ONE_HOUR;
		}
	}

	/** Caches that a second caller asks for while the first is making them. */
	public static class Racing extends Counter {
		public Racing() {
			// Runs while the manager is building this cache; SecondCaller returns only once its
			// thread blocks or ends, so the second request overlaps the first.
			SecondCaller.askWhileCreating(new Callable() {
				public Object call() {
					return TimeCacheManager.getCache(Racing.class);
				}
			});
		}
	}

	public static class RacingKeyed extends Keyed {
		public RacingKeyed() {
			SecondCaller.askWhileCreating(new Callable() {
				public Object call() {
					return TimeCacheManager.getCache(RacingKeyed.class, "k");
				}
			});
		}
	}

	@Test
	public void oneCacheWhenTwoAskAtOnce() throws Exception {
		// Reset so only the next construction starts a second caller; both callers must then
		// receive the same instance.
		SecondCaller.created = 0;
		assertSame(TimeCacheManager.getCache(Racing.class), SecondCaller.answer());
		SecondCaller.created = 0;
		assertSame(TimeCacheManager.getCache(RacingKeyed.class, "k"), SecondCaller.answer());
	}

	@Test
	public void oneCachePerClassResyncedAfterItsLifeCycle() throws Exception {
		Counter cache = (Counter) TimeCacheManager.getCache(Counter.class);
		assertEquals(1, cache.syncs);
		assertSame(cache, TimeCacheManager.getCache(Counter.class));
		assertEquals(1, cache.syncs);
		// 600 ms is past the 500 ms life cycle, so the next get resyncs the same instance,
		// bringing syncs to 2.
		Thread.sleep(600);
		assertSame(cache, TimeCacheManager.getCache(Counter.class));
		assertEquals(2, cache.syncs);
		TimeCacheManager.clear(Counter.class);
		assertNotSame(cache, TimeCacheManager.getCache(Counter.class));
	}

	@Test
	public void oneCachePerKey() {
		Keyed a = (Keyed) TimeCacheManager.getCache(Keyed.class, "a");
		Keyed b = (Keyed) TimeCacheManager.getCache(Keyed.class, "b");
		assertEquals("a", a.synced);
		assertEquals("b", b.synced);
		assertSame(a, TimeCacheManager.getCache(Keyed.class, "a"));
		TimeCacheManager.clear(Keyed.class, "a");
		assertNotSame(a, TimeCacheManager.getCache(Keyed.class, "a"));
		assertSame(b, TimeCacheManager.getCache(Keyed.class, "b"));
	}

	@Test
	public void timeHashMapValuesExpire() throws Exception {
		TimeHashMap map = new TimeHashMap();
		map.put("short", "s", 500);
		// A life of 0 never expires, unlike the 500 ms entry.
		map.put("forever", "f", 0);
		assertEquals("s", map.get("short"));
		Thread.sleep(600);
		assertNull(map.get("short"));
		assertEquals("f", map.get("forever"));
		assertNull(map.get("missing"));
	}
}
