/*
 * Contract for a task pool: callers submit XThreadRunnable tasks through execute, read worker and
 * queue counts, tune worker limits and timeouts, and call initialize to start it.
 */
package cn.com.sysalia.xthread;

public interface XThreadPool {
	public void execute(XThreadRunnable xrunner);
	public int getWorkerCount();
	public int getQueueSize();
	public int getMaxWorkerCount();
	public void setMaxWorkerCount(int maxWorkerCount);
	public int getMinWorkerCount();
	public void setMinWorkerCount(int minWorkerCount);
	public int getMaxQueueSize();
	public long getExecTimeout();
	public void setExecTimeout(long execTimeout);
	public long getIdleTimeout();
	public void setIdleTimeout(long idleTimeout);
	public boolean overLoaded();
	public void initialize();
}
