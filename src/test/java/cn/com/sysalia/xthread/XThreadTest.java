/*
 * Tests XThreadFactory's shared pool in two ordered steps. The first step checks that the pool
 * starts workers up to a maximum, queues the remaining tasks and reports overload against the
 * queue limit. The second step checks that the factory's main prints its example run. Sorting by
 * name makes the pool test run first.
 */
package cn.com.sysalia.xthread;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Both tests share XThreadFactory's one pool: the pool's own test runs first, on a pool nothing has started. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class XThreadTest {

	@Test
	public void test1PoolRunsGrowsAndOverloads() throws Exception {
		final XThreadPool pool = XThreadFactory.getPool();
		pool.setMaxWorkerCount(3);
		// started counts tasks that have begun, release holds every task until the counts are
		// checked, and done counts the tasks that finished.
		final Semaphore started = new Semaphore(0);
		final CountDownLatch release = new CountDownLatch(1);
		final CountDownLatch done = new CountDownLatch(5);
		for (int i = 0; i < 5; i++) {
			pool.execute(new XThreadRunnable() {
				public void run() {
					started.release();
					try {
						release.await();
					} catch (InterruptedException e) {
						return;
					}
					done.countDown();
				}

				public void stop() {
				}
			});
			// Each of the first three tasks must start on its own worker; the fourth and fifth
			// stay queued because all three workers are blocked.
			if (i < 3) assertTrue(started.tryAcquire(5, TimeUnit.SECONDS));
		}
		assertEquals(3, pool.getWorkerCount());
		assertEquals(2, pool.getQueueSize());
		((XThreadPoolImpl) pool).setMaxQueueSize(2);
		assertTrue(pool.overLoaded());
		((XThreadPoolImpl) pool).setMaxQueueSize(3);
		assertFalse(pool.overLoaded());
		release.countDown();
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(0, pool.getQueueSize());
	}

	@Test
	public void test2MainRunsTheExample() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Thread main = new Thread() {
				public void run() {
					XThreadFactory.main(new String[0]);
				}
			};
			// main may not return, so it runs on a daemon thread that cannot keep the JVM alive.
			main.setDaemon(true);
			main.start();
			// Polls for up to about five seconds, until the example's second run line appears.
			for (int i = 0; i < 50 && printed.toString().indexOf("ExampleXRunner.run:2") < 0; i++) {
				Thread.sleep(100);
			}
		} finally {
			// System.out is restored before the assertions, even if the waiting fails.
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().startsWith("main.start"));
		assertTrue(printed.toString(), printed.toString().indexOf("ExampleXRunner.run:2") > 0);
	}
}
