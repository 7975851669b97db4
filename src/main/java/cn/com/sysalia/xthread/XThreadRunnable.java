/*
 * A Runnable with stop, which the pool calls after run or on timeout.
 */
package cn.com.sysalia.xthread;

public interface XThreadRunnable extends Runnable{
	/**
	 * 停止线程的执行
	 */
	public void stop();
}
