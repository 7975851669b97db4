/*
 * Renders Velocity templates to strings through one engine, built once at class load, whose file
 * loader is rooted at ClassHelper.getWebAppRootPath. merge resolves a template relative to that
 * root, fills a context from the caller's map and writes the output to a StringWriter. Any failure
 * is logged when debug is set and turns into a null result.
 */
package cn.com.sysalia.helper;

import java.io.StringWriter;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

public class VelocityHelper
{
	/**
	 * This public mutable flag only controls logging; exceptions are swallowed whether or not it
	 * is set.
	 */
	public static boolean debug = true;
	private static final Log logger = LogFactory.getLog(VelocityHelper.class);
	private static VelocityEngine ve;

	/**
	 * An exception during init is logged but not rethrown, so class loading still succeeds.
	 */
	static
	{
		ve = new VelocityEngine();
		try
		{
			Properties p = new Properties();
			p.setProperty("file.resource.loader.path", ClassHelper.getWebAppRootPath());
			ve.init(p);
		}
		catch (Exception e)
		{
			if (debug)
			{
				logger.error("Velocity init error:" + e.getMessage());
			}
		}
	}

	/**
	 * 使用模板文件和变量序列，组织文本内容
	 * 
	 * @param templateFile
	 *            模板文件，应该是相对目录地址，此路径相对于网站的根路径
	 * @param map
	 * @return 文本内容
	 */
	public static String merge(String templateFile, Map map)
	{
		// GBK is the default character set used to read the template file.
		return merge(templateFile, map, "GBK");
	}

	public static String merge(String templateFile, Map map, String encoding)
	{
		try
		{
			Template template = ve.getTemplate(templateFile, encoding);
			// Template references are resolved against the keys of the caller's map.
			VelocityContext context = new VelocityContext(map);
			StringWriter writer = new StringWriter();
			template.merge(context, writer);
			return writer.toString();
		}
		catch (ResourceNotFoundException e)
		{
			// The specific catch blocks differ only in their log prefix; every path ends at the
			// null return.
			if (debug)
			{
				logger.warn("ResourceNotFoundException-->" + e.getMessage());
			}
		}
		catch (ParseErrorException e)
		{
			if (debug)
			{
				logger.warn("ParseErrorException-->" + e.getMessage());
			}
		}
		catch (MethodInvocationException e)
		{
			if (debug)
			{
				logger.warn("MethodInvocationException-->" + e.getMessage());
			}
		}
		catch (Exception e)
		{
			if (debug)
			{
				logger.warn("Exception-->" + e.getMessage());
			}
		}
		// Null tells the caller that rendering failed, which an empty rendered template would not.
		return null;
	}
}
