/*
 * Lazily creates one shared XThreadPoolImpl behind a synchronized accessor; the demo main
 * initializes it, submits one task, then sleeps 25 seconds so the daemon workers can run.
 */
package cn.com.sysalia.xthread;

public class XThreadFactory {
	private static XThreadPool pool = null;
	public static synchronized XThreadPool getPool(){
		if(pool == null){
			pool = new XThreadPoolImpl();
		}
		return pool;
	}
	public static void main(String[] args) {
		System.out.println("main.start");
		XThreadFactory.getPool().initialize();
		XThreadFactory.getPool().execute(new ExampleXRunner());
		System.out.println("main.end");
		try {
			Thread.sleep(25 * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
