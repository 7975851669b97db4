package cn.com.sysalia.spring;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;

import cn.com.sysalia.util.Award;

public class ApplicationContextTest {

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
