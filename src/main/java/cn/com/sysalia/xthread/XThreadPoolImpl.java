/*
 * Keeps a FIFO queue of XThreadRunnable tasks served by daemon Worker threads, plus a daemon
 * Monitor thread that resizes the worker set. execute appends a task, adds a worker when none is
 * idle and the maximum isn't reached, then wakes one waiter; workers take tasks from the queue
 * head, run and then stop them, and flag themselves active meanwhile. Every monitorInterval the
 * Monitor drops workers whose task ran past execTimeout, or that idled past idleTimeout while
 * above minWorkerCount, and may add one when all are busy and tasks wait. The queueList monitor is
 * the one lock guarding both lists. initialize starts minWorkerCount workers and the Monitor.
 */
package cn.com.sysalia.xthread;

import cn.com.sysalia.helper.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class XThreadPoolImpl implements XThreadPool {
	/**
	 * Shared by Monitor as well; the log category comes from the Worker class, not the pool.
	 */
	private final static Log logger = LogFactory.getLog(Worker.class);
	
	static class Worker extends Thread {
		private boolean active;
		/**
		 * Stays 0 until the first task, so a worker that has never run a task passes the
		 * idle-timeout test at its first check.
		 */
		private long activeTime;
		private XThreadRunnable xrunnable;
		private boolean shutdown;
		final XThreadPoolImpl pool;

		public void run() {
			// shutdown is only read between tasks, so a timed-out worker leaves after its current
			// run returns.
			while(shutdown == false){
				synchronized(pool.queueList) {
					// The loop re-checks after waking because another worker may have taken the
					// task first.
					while(pool.queueList.isEmpty()) {
						try {
							pool.queueList.wait();
						} 
						catch(InterruptedException ie) {
							// An interrupt during the wait is how Monitor retires an idle worker;
							// the thread simply ends.
							return;
						}
					}
					// Taken under the lock, so each task goes to exactly one worker.
					xrunnable = (XThreadRunnable) pool.queueList.removeFirst();
				}
				active = true;
				activeTime = System.currentTimeMillis();
				try {
					xrunnable.run();
					// stop follows a normal run; a RuntimeException from run skips stop, is only
					// printed, and the worker keeps looping.
					xrunnable.stop();
				} catch (RuntimeException e) {
					System.err.println(e);
				}
				active = false;
				activeTime = System.currentTimeMillis();
			}
		}

		public Worker(XThreadPoolImpl pool) {
			// The name has one-second resolution, so workers created in the same second share a
			// name.
			super("worker:" + DateHelper.toString(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss"));
			this.pool = pool;
			active = false;
			shutdown = false;
			xrunnable = null;
			super.setDaemon(true);
		}
		
		public XThreadRunnable getXRunnable(){
			return xrunnable;
		}

		public long getActiveTime() {
			return activeTime;
		}

		public boolean isActive() {
			return active;
		}
		
		
		public void setShutdown(boolean shutdown) {
			this.shutdown = shutdown;
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(new StringBuffer("[name=").append(this.getName()).toString());
			buffer.append(new StringBuffer(";active=").append(this.isActive()).toString());
			buffer.append(new StringBuffer(";activeTime=").append(DateHelper.toString(new Date(this.getActiveTime()), "yyyy-MM-dd HH:mm:ss")).toString());
			if (xrunnable != null) {
				buffer.append(";xrunnable=yes");
			}
			buffer.append("]");
			return buffer.toString();
		}
	}

	static class Monitor extends Thread {
		final XThreadPoolImpl pool;
		public void run() {
			while(true) {
				try {
					// monitorInterval is read on every cycle, so setMonitorInterval takes effect
					// at the next sleep.
					Thread.sleep(pool.monitorInterval);
					checkWorkers();
				} catch (Exception ex) {
					// Any exception is logged and the loop continues, so the Monitor runs for the
					// life of the JVM.
					logger.error(new StringBuffer("error:").append(ex.getMessage()).toString(),ex);
				}
			}
		}

		public void checkWorkers() {
			int activeCount = 0;
			Worker worker = null;
			// execute takes the same lock, so workerList cannot change while it is iterated here.
			synchronized (pool.queueList) {
				Iterator ir = pool.workerList.iterator();
				while (ir.hasNext()) {
					worker = (Worker) ir.next();
					if (worker.isActive() == true) {
						// An execTimeout of 0 turns this check off; with the default 150000 ms, a
						// task started at t and checked at t+150001 is over.
						if (pool.execTimeout != 0 && System.currentTimeMillis() - worker.getActiveTime() > pool.execTimeout) {
							try {
								// stop asks the task to end and shutdown lets the thread exit
								// afterwards; the worker leaves the list at once, so a replacement
								// may start while it still runs.
								worker.getXRunnable().stop();
								worker.setShutdown(true);
							} catch (Exception e) {
								System.err.println(e);
							}
							if( pool.debug == true){
								System.err.println(new StringBuffer("[").append(worker).append("]: worker timeout for execution").toString());
							}
							worker = null;
							ir.remove();
							continue;
						} else {
							activeCount++;
						}
					} else {
						// The size shrinks as each worker is removed, so with min 2 and 4 idle
						// workers at most 2 are retired per check.
						if (pool.idleTimeout != 0 && pool.workerList.size() > pool.minWorkerCount) {
							if (System.currentTimeMillis() - worker.getActiveTime() > pool.idleTimeout) {
								worker.interrupt();
								if( pool.debug == true){
									System.err.println(new StringBuffer("[").append(worker).append("]: worker timeout for idle").toString());
								}
								worker = null;
								ir.remove();
								continue;
							}
						}
					}
				}

				// Same rule as execute: add one worker when none is idle, the count is below
				// maxWorkerCount and tasks are queued; at most one per check.
				if (pool.workerList.size() - activeCount <= 0) {
					if (pool.workerList.size() < pool.maxWorkerCount && pool.queueList.size() > 0) {
						worker = new Worker(pool);
						pool.workerList.add(worker);
						worker.start();
						if( pool.debug == true ){
							System.err.println(new StringBuffer("[").append(pool.name).append("] new worker created ").append(pool.workerList.size()).append(" ").append(pool.queueList.size()).toString());
						}
					}
				}
			}
			if( pool.debug == true ){
				System.err.println(new StringBuffer("[").append(pool.name).append("] ").append(DateHelper.toString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss")).append(":active=").append(activeCount).append(",queue=").append(pool.queueList.size()).append(",worker=").append(pool.workerList.size()).toString());
			}
		}
		
		public Monitor(XThreadPoolImpl pool){
			this.pool = pool;
			super.setDaemon(true);
		}
	}

	/**
	 * Holds every live Worker; changed only while holding the queueList lock.
	 */
	private final ArrayList workerList = new ArrayList();
	/**
	 * Pending tasks in FIFO order; its intrinsic lock guards both lists and is what idle workers
	 * wait on.
	 */
	private final LinkedList queueList = new LinkedList();
	private int maxWorkerCount = 5;
	private int minWorkerCount = 2;
	private int maxQueueSize = 100;
	private long execTimeout = 150 * 1000;
	private long idleTimeout = 30 * 1000;
	/**
	 * All times are in milliseconds.
	 */
	public XThreadPoolImpl() {
		this.debug = false;
		this.name = "XThreadPool";
		this.maxWorkerCount = 5;
		this.minWorkerCount = 2;
		this.maxQueueSize = 100;
		this.execTimeout = 150 * 1000;
		this.idleTimeout = 30 * 1000;
		this.monitorInterval = 5 * 1000; //default 5 seconds for montior thread
	}
	/**
	 * Each call starts minWorkerCount more workers and another Monitor.
	 */
	public void initialize() {
		logger.info(new StringBuffer("maxWorkerCount=").append(maxWorkerCount)
		.append(",minWorkerCount=").append(minWorkerCount)
		.append(",execTimeout=").append(execTimeout)
		.append(",idleTimeout=").append(idleTimeout)
		.append(",monitorInterval=").append(monitorInterval).toString());
		for (int i = 0; i < minWorkerCount; i++) {
			Worker worker = new Worker(this);
			workerList.add(worker);
			worker.start();
		}
		Monitor monitor = new Monitor(this);//integrate monitor in initialize method
		monitor.start();
	}

	/**
	 * Appends without checking maxQueueSize; overLoaded reports that limit separately.
	 */
	public void execute(XThreadRunnable xrunner) {
		synchronized (queueList) {
			queueList.addLast(xrunner);
			int activeCount = 0;
			Iterator ir = workerList.iterator();
			while (ir.hasNext()) {
				Worker worker =  (Worker)ir.next();
				if( worker.isActive() ==true ){
					activeCount++;
				}
			}
			// Example: 3 workers, all active, max 5, so a fourth starts; with 5 of 5 active the
			// task waits in the queue.
			if (workerList.size() - activeCount <= 0&&workerList.size()<maxWorkerCount) {
				Worker worker = new Worker(this);
				workerList.add(worker);
				worker.start();
				if( this.debug == true){
					System.err.println(new StringBuffer("[").append(name).append("] : new worker created ").append(workerList.size()).append(" ").append(queueList.size()).toString());
				}
			}
			// One task was added, so waking a single waiting worker is enough.
			queueList.notify();
		}
	}

	public String toString() {
		Worker worker = null;
		StringBuffer buffer = new StringBuffer();
		// These two sizes are read before the lock is taken.
		buffer.append(queueList.size()).append(" queued\t");
		buffer.append(workerList.size()).append(" running\r\n");
		synchronized (queueList) {
			try {
				java.util.Iterator ir = workerList.iterator();
				while (ir.hasNext()) {
					worker = (Worker) ir.next();
					buffer.append(worker.toString()).append("\r\n");
				}
			} catch (Exception e) {
				logger.info(new StringBuffer("error:").append(e.getMessage()).toString(), e);
			}
		}
		return buffer.toString();
	}

	public int getWorkerCount() {
		return workerList.size();
	}
	
	public int getQueueSize() {
		return queueList.size();
	}
	
	/**
	 * The new limit applies at the next execute or Monitor check; existing workers are not
	 * touched.
	 */
	public void setMaxWorkerCount(int maxWorkerCount) {
		this.maxWorkerCount = maxWorkerCount;
	}

	public int getMaxWorkerCount() {
		return maxWorkerCount;
	}

	public void setMinWorkerCount(int minWorkerCount) {
		this.minWorkerCount = minWorkerCount;
	}

	public int getMinWorkerCount() {
		return minWorkerCount;
	}

	public void setMaxQueueSize(int maxQueueSize) {
		this.maxQueueSize = maxQueueSize;
	}

	public int getMaxQueueSize() {
		return maxQueueSize;
	}

	public void setExecTimeout(long execTimeout) {
		this.execTimeout = execTimeout;
	}

	public long getExecTimeout() {
		return execTimeout;
	}

	public void setIdleTimeout(long idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	public long getIdleTimeout() {
		return idleTimeout;
	}

	public boolean overLoaded() {
		// Example: with the default limit of 100, the result turns true at the 100th queued task.
		if (queueList.size() >= maxQueueSize) {
			return true;
		} else {
			return false;
		}
	}
	private String name = null;
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	/**
	 * The constructor replaces this 0 with 5000.
	 */
	private long monitorInterval = 0;
	public void setMonitorInterval(long monitorInterval) {
		this.monitorInterval = monitorInterval;
	}
	public long getMonitorInterval(){
		return monitorInterval;
	}
	private boolean debug = false;
	public void setDebug(boolean debug){
		this.debug = debug;
	}
	public boolean getDebug(){
		return this.debug;
	}
}
