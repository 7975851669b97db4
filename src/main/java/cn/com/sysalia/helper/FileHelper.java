/*
 * Static file-system helpers: existence checks, size totals, recursive deletion, whole-file text
 * reads and writes, extension parsing, byte copies and saving a URL's stream to disk. Overloads
 * that take a path string wrap it in a File, or fill in a default, and delegate to the fuller
 * variant; getTotalSize(File, boolean) and delete(File) recurse into directories. I/O failures are
 * not thrown to callers: read returns null, while write, copyFile and fileGrab return false. Each
 * of these logs the failure only while the shared debug flag is true, and the writers create
 * missing parent folders before opening their output.
 */
package cn.com.sysalia.helper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileHelper{
    
    private static final Log logger = LogFactory.getLog(FileHelper.class);
    
    /**
     * Appended after every line by read(String), so text read through that overload has CRLF line
     * ends whatever the platform or the file's own separators.
     */
    private static final String LINE_SEPARATOR = "\r\n";
    
    /**
     * Public and mutable: when false, every logging call in this class is skipped, while return
     * values stay the same.
     */
    public static boolean debug = true;
    
    /**
     * 判断文件是否存在
     * @param file 文件路径
     * @return boolean
     */
    public static boolean isExist(String file){
        File f= new File(file);
        // new File never yields null, so the result depends only on exists(); an existing
        // directory also returns true.
        if(f!=null && f.exists()){
            return true;
        }
        return false;
    }
   
    /**
     * 返回子目录及文件的size之和
     * 
     * @param file 文件/文件夹
     * @param recursion 是否递归子目录
     * @return long 
     */
    public static long getTotalSize(File file, boolean recursion) {
        // A missing path counts as 0, so callers need not check existence first.
        if (file == null || !file.exists()) {
            return 0;
        }

        long totalSize = 0;

        if (file.isFile()) {
            return file.length();
        } else if (file.isDirectory()) {
            File [] files = file.listFiles();
            // Only direct children are summed unless recursion is true. Example: a folder holding
            // a.txt (100 bytes) and sub/b.txt (50 bytes) gives 150 with recursion and 100 without.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    totalSize += files[i].length();
                } else if (files[i].isDirectory() && recursion) {
                    totalSize += getTotalSize(files[i], recursion);
                }
            } 
            return totalSize;
        }
        // Reached for a path that exists but is neither a regular file nor a directory.
        return 0;
        
    }
    
    /**
     * 返回子目录及文件的size之和
     * 
     * @param path 文件/文件夹地址
     * @param recursion 是否递归子目录
     * @return long 
     */
    public static long getTotalSize(String path, boolean recursion) {
        File file = new File(path);
        return getTotalSize(file, recursion);
    }
    
    /**
     * 返回子目录及文件的size之和
     * 
     * @param path 文件/文件夹地址
     * @return long 
     */
    public static long getTotalSize(String path) {
        return getTotalSize(path, true);
    }
    
    
    /**
     * 删除文件或文件夹 
     * 
     * @param file 文件
     */
    public static void delete(File file) {
        // Deleting an absent path does nothing.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File [] childs = file.listFiles();
            // Children go first because File.delete only removes an empty directory; the boolean
            // results are ignored, so a failed delete gives no signal.
            for (int i = 0; i < childs.length; i++) {
                delete(childs[i]);
            } 
            file.delete();
        }
        
    }
    
    
    /**
     * 删除文件或文件夹
     * 
     * @param file 文件路径
     */
    public static void delete(String file) {
        File f= new File(file);
        delete(f);
    }
    
    /**
     * 读取文件的内容
     * @param file 文件路径
     * @return StringBuffer 
     */
    public static StringBuffer read(String file){
        return read(file,LINE_SEPARATOR);
    }
    
    /**
     * 创建文件夹
     * @param dirs 文件夹路径
     */
    public static void mkdir(String dirs){
        File f=new File(dirs);
        // Creates every missing parent too; the result of mkdirs is ignored, so an existing folder
        // and a failure look the same.
        f.mkdirs();
    }
    
     /**
     * 读取文件的内容
     * @param file 文件路径
     * @param line 换行符
     * @return StringBuffer 
     */
    public static StringBuffer read(String file,String line){
        StringBuffer sb = new StringBuffer();
        try{
            // InputStreamReader without a charset decodes with the platform default, so the same
            // file can read differently on other systems.
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String buffer = null;
            do{
                buffer = br.readLine();
                // The separator follows every line, the last one included: lines a and b with
                // separator "\n" give "a\nb\n"; an empty file gives an empty buffer, not null.
                if(buffer!=null){
                    sb.append(buffer);
                    sb.append(line);
                }
            }while(buffer != null);
            br.close();
        }catch(IOException ioe){
            if(debug){
                logger.warn("read(" + file + "," + line + "):IOException-->" + ioe.getMessage());
            }
            // Null means the file could not be opened or read, which callers must tell apart from
            // an empty result.
            return null;
        }
        return sb;
    }
        
    /**
     * 写文件内容
     * @param file 文件路径
     * @param content 文件内容
     * @return boolean
     */
    public static boolean write(String file,String content){
        BufferedWriter writer = null;
        try {
            // getAbsoluteFile keeps getParentFile non-null for a bare name such as out.txt, which
            // has no parent in relative form.
            File f=new File(file).getAbsoluteFile();
            if(!(f.getParentFile().exists())){
                f.getParentFile().mkdirs();
            }
            // Without an append flag the stream truncates an existing file, and the writer encodes
            // with the platform default charset.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            if(debug){
                logger.error("write(" + file + "):IOException-->" + e.getMessage());
            }
            return false;
        }finally{
            try {
                if(writer!=null){
                    writer.close();
                }
            } catch (IOException e) {
                // A close failure is only logged; true is still returned because flush had already
                // succeeded.
                if(debug){
                    logger.error("close(" + file + "):IOException-->" + e.getMessage());
                }
            }
        }
        return true;
    }
    
    /**
     * 文件名后缀
     * @param fileName 文件名
     * @return 文件名后缀null=未知
     */
    public static String getExtendName(String fileName){
        return getExtendName(fileName,null);
    }
    
    /**
     * 文件名后缀
     * @param fileName 文件名
     * @param defaultValue 如果没有后缀返回该值
     * @return 文件名后缀
     */
    public static String getExtendName(String fileName,String defaultValue){
        // A null name yields null even when a default is supplied.
        if(fileName==null){
            return null;
        }
        // Splitting on dots drops trailing empty parts, so "a.tar.gz" gives "gz", "name." and
        // "name" give defaultValue, and ".bashrc" gives "bashrc" because the leading empty part
        // still makes two.
        String []names=fileName.split("\\.");
        if(names!=null && names.length>1){
            return names[names.length-1];
        }
        return defaultValue;
    }
    
    /**
     * 复制文件
     * @param source 源文件
     * @param dist 目标文件
     * @return boolean
     */
    public static boolean copyFile(String source,String dist){
        FileInputStream source_fis=null;
        FileOutputStream dist_fos=null;
        try {
            File source_file=new File(source);
            File dist_file=new File(dist).getAbsoluteFile();
            if(!(dist_file.getParentFile().exists())){
                dist_file.getParentFile().mkdirs();
            }
            // The destination is created before the source is opened, so when the source cannot be
            // opened an empty destination file is left behind and false is returned.
            dist_file.createNewFile();
            dist_fos=new FileOutputStream(dist_file);
            // The whole source is held in one array sized by its length cast to int, then copied
            // with one read call and one write call.
            byte[] buff=new byte[(int)source_file.length()];
            source_fis=new FileInputStream(source_file);
            source_fis.read(buff);
            dist_fos.write(buff);
        } catch (IOException e) {
            if(debug){
                logger.error("copyFile(" + source + "," + dist + "):" + e.getMessage());
            }
            return false;
        }finally{
            try {
                if(source_fis!=null){
                    source_fis.close();
                }
                if(dist_fos!=null){
                    dist_fos.close();
                }
            } catch (IOException e) {
                if(debug){
                    logger.error("copyFile(" + source + "," + dist + "):" + e.getMessage());
                }
            }
        }
        return true;
    }
    
    /**
     * 从网络URL获取文件
     * @param reqURL HTTP URL
     * @param fileName 生成后的文本文件名
     * @return boolean
     */
    public static boolean fileGrabber(String reqURL, String fileName) {
        return fileGrab(reqURL,fileName);
    }
    
    /**
     * 从网络URL获取文件
     * @param reqURL HTTP URL
     * @param fileName 生成后的文本文件名
     * @return boolean
     */
    public static boolean fileGrab(String reqURL, String fileName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = HTTPHelper.getURLInputStream(reqURL);
            File parent = new File(fileName).getAbsoluteFile();
            parent.getParentFile().mkdirs();
            os = new FileOutputStream(fileName);
            byte[] buff = new byte[1024];
            int result = -1;
            // Copies in 1024-byte chunks until read returns -1 at end of stream; only result bytes
            // are written because the final chunk is usually partial.
            while ((result = is.read(buff)) != -1) {
                os.write(buff, 0, result);
            }
            is.close();
            os.close();
            return true;
        } catch (IOException e) {
            if(debug){
                logger.error("IOException:" + e.getMessage());
            }
        } finally {
            // 关闭InputStream
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    if(debug){
                        logger.error("IOException:" + e.getMessage());
                    }
                }
            }
        }
        return false;
    }


    
}
