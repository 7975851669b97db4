/*
 * Lists and extracts the entries of a zip archive. Both methods first open the file with ZipFile
 * and close it at once, so an unreadable or malformed archive fails before any streaming starts;
 * they then walk the entries in order with a ZipInputStream. extract2Dir writes each file entry
 * under the target directory and skips any entry whose canonical path leaves it. Errors inside the
 * reading try block are logged when debug is set and lead to partial or empty results rather than
 * thrown exceptions.
 */
package cn.com.sysalia.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ZipHelper
{
	/**
	 * Only controls logging; the error handling behaves the same either way.
	 */
	public static boolean debug = true;
	private static final Log logger = LogFactory.getLog(ZipHelper.class);

	/**
	 * 获得压缩文件中的所有条目名称
	 * 
	 * @param zipFile
	 * @return 所有条目名称
	 */
	public static String[] getAllFileName(File zipFile)
	{
		ArrayList allFileNames = new ArrayList();
		ZipInputStream in = null;
		try
		{
			// A missing or malformed file throws here, before in is assigned, and the method
			// returns an empty array.
			ZipFile zip = new ZipFile(zipFile);
			zip.close();
			in = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry zipEntry = null;
			// Names come in stream order and include directory entries, whose names end in "/".
			while ((zipEntry = in.getNextEntry()) != null)
			{
				allFileNames.add(zipEntry.getName());
			}
		}
		catch (ZipException e)
		{
			if (debug)
			{
				logger.error("ERROR:ZipException-->" + e.getMessage(), e);
			}
		}
		catch (IOException e)
		{
			if (debug)
			{
				logger.error("ERROR:IOException-->" + e.getMessage(), e);
			}
		}
		catch (Exception e)
		{
			if (debug)
			{
				logger.error("ERROR:Exception-->" + e.getMessage(), e);
			}
		}
		finally
		{
			try
			{
				// When opening failed, in is still null; the NullPointerException from close is
				// swallowed by the empty catch.
				in.close();
			}
			catch (Exception e)
			{
			}
		}
		// If reading stops partway, the names gathered so far are still returned.
		String[] names = new String[allFileNames.size()];
		for (int i = 0; i < allFileNames.size(); i++)
		{
			names[i] = (String) allFileNames.get(i);
		}
		return names;
	}

	/**
	 * 解压缩到指定目录中
	 * 
	 * @param zipFile
	 * @param extractDir
	 * @return
	 */
	public static File[] extract2Dir(File zipFile, File extractDir)
	{
		// The mkdirs result is not checked; the isDirectory test below covers a failed create as
		// well as a target that is an existing plain file.
		if (!extractDir.exists())
		{
			extractDir.mkdirs();
		}
		if (!extractDir.isDirectory())
		{
			if (debug)
			{
				logger.info("不是有效的目录地址:" + extractDir.getAbsolutePath());
			}
			return null;
		}
		ArrayList extractFiles = new ArrayList();
		ZipInputStream in = null;
		try
		{
			ZipFile zip = new ZipFile(zipFile);
			zip.close();
			in = new ZipInputStream(new FileInputStream(zipFile));
			// The trailing separator stops a sibling such as "/out2" from passing the prefix check
			// for "/out".
			String extractBase = extractDir.getCanonicalPath() + File.separator;
			ZipEntry zipEntry = null;
			while ((zipEntry = in.getNextEntry()) != null)
			{
				String zipEntryName = zipEntry.getName();
				if (zipEntry.isDirectory())
				{
					// 目录条目只在解压目录内创建对应目录
					File entryDir = new File(extractDir.getAbsolutePath() + "/" + zipEntryName);
					// A directory entry that resolves outside the root is skipped without logging.
					if ((entryDir.getCanonicalPath() + File.separator).startsWith(extractBase))
					{
						entryDir.mkdirs();
					}
					continue;
				}
				String zipPath = zipFile.getParent();
				// sourceFile is used only in the log line below.
				String sourceFile = zipPath + "/" + zipEntryName;
				String targetFile = extractDir.getAbsolutePath() + "/" + zipEntryName;
				logger.info("sourceFile=" + sourceFile + ",targetFile=" + targetFile);
				// Canonical paths resolve "..", so an entry such as "../x.txt" resolves outside
				// extractBase and is skipped.
				File extractFile = new File(targetFile);
				// 跳过指向解压目录之外的条目
				if (!extractFile.getCanonicalPath().startsWith(extractBase))
				{
					if (debug)
					{
						logger.warn("skip entry outside extract dir:" + zipEntryName);
					}
					continue;
				}
				// Parent directories are created here because the archive may not hold directory
				// entries for them, or may list them later.
				if (!extractFile.getParentFile().exists())
				{
					extractFile.getParentFile().mkdirs();
				}
				FileOutputStream out = null;
				byte[] c = new byte[1024];
				int slen;
				try
				{
					out = new FileOutputStream(extractFile);

					// in.read returns -1 at the end of the current entry, not the whole archive,
					// so this loop copies exactly one entry.
					while ((slen = in.read(c, 0, c.length)) != -1)
						out.write(c, 0, slen);
					out.close();
				}
				catch (ZipException e)
				{
					if (debug)
					{
						logger.error("ERROR:ZipException-->" + e.getMessage(), e);
					}
				}

				catch (IOException e)
				{
					if (debug)
					{
						logger.error("ERROR:IOException-->" + e.getMessage(), e);
					}
				}
				finally
				{
					try
					{
						// If the FileOutputStream constructor threw, out is null and this close
						// fails silently; otherwise the stream is already closed and closing it
						// again has no effect.
						out.close();
					}
					catch (Exception e)
					{
					}
				}
				// The file is added after the inner try whatever its outcome, so the array can
				// list files whose copy failed.
				extractFiles.add(extractFile);
			}
		}
		catch (ZipException e)
		{
			if (debug)
			{
				logger.error("ERROR:ZipException-->" + e.getMessage(), e);
			}
		}
		catch (IOException e)
		{
			if (debug)
			{
				logger.error("ERROR:IOException-->" + e.getMessage(), e);
			}
		}
		catch (Exception e)
		{
			if (debug)
			{
				logger.error("ERROR:Exception-->" + e.getMessage(), e);
			}
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (Exception e)
			{
			}
		}
		// Files keep archive order, and directory entries are never included.
		File[] files = new File[extractFiles.size()];
		for (int i = 0; i < extractFiles.size(); i++)
		{
			files[i] = (File) extractFiles.get(i);
		}
		return files;
	}

	public static void main(String[] args)
	{
		String[] allFileNames = getAllFileName(new File("e:/test.zip"));
		for (int i = 0; i < allFileNames.length; i++)
		{
			System.out.println(allFileNames[i]);
		}
		File[] files = extract2Dir(new File("e:/test.zip"), new File(
				"e:/test01"));
		for (int i = 0; i < files.length; i++)
		{
			System.out.println(files[i].getAbsolutePath());
		}
	}
}
