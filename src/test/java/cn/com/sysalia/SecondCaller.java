package cn.com.sysalia;

import java.util.concurrent.Callable;

/**
 * For the tests of what is made once, on first use: the made object's constructor calls {@link #askWhileCreating},
 * so that a second thread asks for the same object while the first is still making it.
 */
public class SecondCaller {

	/** How many objects were made since a test set it to 0. */
	public static int created;

	private static Thread thread;
	private static Object answer;

	/** The first time, asks in another thread, and returns once that thread waits at a lock. */
	public static void askWhileCreating(final Callable ask) {
		if (created++ > 0) return;
		thread = new Thread() {
			public void run() {
				try {
					answer = ask.call();
				} catch (Exception e) {
					answer = e;
				}
			}
		};
		thread.start();
		while (thread.isAlive() && thread.getState() != Thread.State.BLOCKED) Thread.yield();
	}

	/** What the second thread got. */
	public static Object answer() throws InterruptedException {
		thread.join();
		return answer;
	}
}
