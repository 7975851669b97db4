/*
 * Lazily builds a Spring context from a classpath XML file and hands out its beans by id through
 * one static factory shared by all callers.
 */
package cn.com.sysalia.spring;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ApplicationContext {
    /**
     * Read only by init, so changing it has effect only before the first lookup or before a direct
     * init call.
     */
    public static String APPLICATION_CONTEXT = "application-context.xml";

    private static volatile BeanFactory factory = null;

    private static final Object LOCK = new Object();

    public synchronized static void init() {
        ClassPathXmlApplicationContext applicationContext = new ClassPathXmlApplicationContext(new String[] { APPLICATION_CONTEXT });
        factory = applicationContext;
    }

    public static Object lookup(String id) {
        if (factory == null) {
            synchronized (LOCK) {
                if (factory == null)
                    init();
            }
        }

        return factory.getBean(id);
    }
}
