/*
 * Prints a numbered line about once a second, up to five times, ending early when stop() sets the
 * volatile flag or the thread is interrupted.
 */
package cn.com.sysalia.xthread;

/**
 * 示例任务：每隔一秒打印一次计数，共五次，调用stop()后停止
 */
public class ExampleXRunner implements XThreadRunnable {

	private volatile boolean stopped = false;

	public void run() {
		for (int i = 1; i <= 5 && !stopped; i++) {
			System.out.println(new StringBuffer("ExampleXRunner.run:").append(i).toString());
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void stop() {
		stopped = true;
	}
}
