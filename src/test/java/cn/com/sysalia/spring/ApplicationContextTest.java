/*
 * Tests ApplicationContext.lookup on its shared Spring bean factory: configured beans are
 * returned, a missing name throws NoSuchBeanDefinitionException, and two callers that race during
 * creation get one bean.
 */
package cn.com.sysalia.spring;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;

import cn.com.sysalia.SecondCaller;
import cn.com.sysalia.util.Award;

public class ApplicationContextTest {

	/** A bean of application-context.xml that a second caller looks up while the first is making the context. */
	public static class Racing {
		public Racing() {
			// This runs while the racing bean is being constructed, so the second lookup arrives
			// before the first caller's context is finished.
			SecondCaller.askWhileCreating(new Callable() {
				public Object call() {
					return ApplicationContext.lookup("racing");
				}
			});
		}
	}

	@Test
	public void oneContextWhenTwoLookUpAtOnce() throws Exception {
		Field factory = ApplicationContext.class.getDeclaredField("factory");
		factory.setAccessible(true);
		// Clearing the static field makes the next lookup build the context again, so the Racing
		// constructor runs inside this test.
		factory.set(null, null);
		SecondCaller.created = 0;
		assertSame(ApplicationContext.lookup("racing"), SecondCaller.answer());
		// The second caller must get the very same Racing instance, and it must have been made
		// only once.
		assertEquals(1, SecondCaller.created);
	}

	@Test
	public void lookupConfiguredBeans() {
		Award award = (Award) ApplicationContext.lookup("award");
		assertEquals(7, award.getId());
		assertEquals("prize", award.getDescription());
		try {
			ApplicationContext.lookup("missing");
			fail();
		} catch (NoSuchBeanDefinitionException e) {
			assertEquals("missing", e.getBeanName());
		}
	}
}
