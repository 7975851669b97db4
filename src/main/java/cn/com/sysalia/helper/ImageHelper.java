/*
 * Image utilities built on ImageIO: scaled thumbnails, watermark overlays, centred fixed-aspect
 * crops and downloading an image through FileHelper.fileGrab. The path-string overloads of
 * createThumbnail and createSubImage check that the source is a regular file, throwing IOException
 * otherwise, then delegate to the File overloads. Output format comes from a file extension: "jpg"
 * keeps JPEG, and anything else, including "jpeg" or no extension, becomes PNG. Rendered results
 * are drawn onto a TYPE_INT_RGB canvas, so transparency is not kept, and output parent folders are
 * created before writing.
 */
package cn.com.sysalia.helper;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 图片处理工具类
 */

public class ImageHelper{
    
    /**
     * 生成缩略图
     * @param fileName 原文件名
     * @param thumbnailFileName 生成后的缩略图文件名
     * @param thumbnailMaxWidth 生成的缩略图宽度
     * @param thumbnailMaxHeight 生成的缩略图高度
     * @throws IOException
     */
    public static void createThumbnail(String fileName,String thumbnailFileName,int thumbnailMaxWidth,int thumbnailMaxHeight) throws IOException{
        File file=new File(fileName);
        // isFile is false for directories and missing paths, and both lead to the IOException.
        if(file!=null && file.isFile() && file.exists()){
            createThumbnail(file,thumbnailFileName,thumbnailMaxWidth,thumbnailMaxHeight);
        }else{
            throw new IOException("Can not found the file:" + fileName);
        }
    }
    
    
    /**
     * 生成缩略图
     * @param file 原文件
     * @param thumbnailFileName 生成后的缩略图文件名
     * @param thumbnailMaxWidth 生成的缩略图宽度
     * @param thumbnailMaxHeight 生成的缩略图高度
     * @throws IOException
     */
    public static void createThumbnail(File file,String thumbnailFileName,int thumbnailMaxWidth,int thumbnailMaxHeight) throws IOException{
        String fileName= file.getName(); 
        // The format follows the source name, not the thumbnail name, so a .png target of a .jpg
        // source is written as JPEG data.
        String ext=FileHelper.getExtendName(fileName,"").toLowerCase();
        if(!"jpg".equals(ext)){
            ext="png";
        }
        new File(thumbnailFileName).getAbsoluteFile().getParentFile().mkdirs();
        BufferedImage bufferedImage = ImageIO.read(file);  //读取图片
        // An image already within both bounds is copied byte for byte, keeping its original format
        // and never being enlarged.
        if(bufferedImage.getHeight() <= thumbnailMaxHeight && bufferedImage.getWidth() <= thumbnailMaxWidth){
            FileHelper.copyFile(file.getPath(),thumbnailFileName);
        }else{
            double heightRatio = (double)bufferedImage.getHeight() / thumbnailMaxHeight;
            double widthRatio = (double)bufferedImage.getWidth() / thumbnailMaxWidth;
            // Dividing by the larger ratio makes both sides fit while keeping the aspect: 1600x900
            // into 400x300 gives ratios 3 and 4, so 4, and a 400x225 thumbnail.
            double ratio = heightRatio > widthRatio ? heightRatio : widthRatio;
            // The int cast truncates, so a side can come out a pixel short of its bound.
            int height = (int) (bufferedImage.getHeight() / ratio);
            int width = (int) (bufferedImage.getWidth() / ratio);
            Image thumbnailImg = bufferedImage.getScaledInstance(width,height, Image.SCALE_SMOOTH);
            BufferedImage thumbnailImage = new BufferedImage(width,height, BufferedImage.TYPE_INT_RGB);   //创建图片画布
            thumbnailImage.getGraphics().drawImage(thumbnailImg, 0, 0, null);    
            FileOutputStream thumbnailFile=new FileOutputStream(thumbnailFileName);
            ImageIO.write(thumbnailImage, ext, thumbnailFile);    //输出文件
            thumbnailFile.close();
        }
    }
    
    
    
    /**
     * 添加图片水印
     * @param sourceFile 源图地址
     * @param waterMarkFile 水印小图地址
     * @param distFile 输出图片地址
     * @param x x坐标
     * @param y y坐标
     * @throws IOException
     */
    public static void addWaterMark(String sourceFile, String waterMarkFile, String distFile,int x, int y) throws IOException{
        File srcFile=new File(sourceFile);
        Image srcImage = ImageIO.read(srcFile);  //读取源图
        int srcWidth = srcImage.getWidth(null);
        int srcHeight = srcImage.getHeight(null);
        Image waterMarkImage = ImageIO.read(new File(waterMarkFile));   //读取水印图片
        BufferedImage tag = new BufferedImage(srcWidth,srcHeight, BufferedImage.TYPE_INT_RGB);   //创建图片画布
        // The watermark is painted onto the decoded source at (x, y) from the top-left, and only
        // then is the source copied onto the RGB canvas; swapping the two draws would leave the
        // mark out of the output.
        srcImage.getGraphics().drawImage(waterMarkImage, x, y,null); //将水印画到源图上    
        tag.getGraphics().drawImage(srcImage, 0, 0, null);  //将源图画到画布上    
        // Unlike the thumbnail and crop methods, the format here follows the destination name.
        String ext=FileHelper.getExtendName(distFile,"").toLowerCase();
        if(!"jpg".equals(ext)){
            ext="png";
        }
        File dFile=new File(distFile).getAbsoluteFile();
        if(!(dFile.getParentFile().exists())){
            dFile.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(distFile);     
        ImageIO.write(tag, ext, out);    //输出文件
        out.close();
    }
    
    /**
     * 从网络URL获取图片
     * @param reqURL HTTP URL
     * @param fileName 生成后的图片文件名
     * @return boolean
     */
    public static boolean imageGrabber(String reqURL, String fileName) {
        // The bytes are saved as fetched, with no decoding or format check.
        return FileHelper.fileGrab(reqURL,fileName);
    }
    
    /**
     * 生成指定长宽的子图
     * @param fileName 原文件名
     * @param subImageFileName 生成后的子图文件名
     * @param subImageWidth 生成的子图宽度
     * @param subImageHeight 生成的子图高度
     * 
     * 该方法提供了以任意长宽比进行停留地截取图片中的一部分
     * 
     * @throws IOException
     */
    public static void createSubImage(String fileName,String subImageFileName,int subImageWidth,int subImageHeight) throws IOException{
        File file=new File(fileName);
        if(file!=null && file.isFile() && file.exists()){
            createSubImage(file,subImageFileName,subImageWidth,subImageHeight);    
        }else{
            throw new IOException("Can not found the file:" + fileName);
        }
    }
    
    
    /**
     * 生成指定长宽的子图
     * @param file 原文件
     * @param subImageFileName 生成后的子图文件名
     * @param subImageWidth 生成的子图宽度
     * @param subImageHeight 生成的子图高度
     * @throws IOException
     */
    public static void createSubImage(File file,String subImageFileName,int subImageWidth,int subImageHeight) throws IOException{
        String fileName= file.getName(); 
        // The format again follows the source name, not the target name.
        String ext=FileHelper.getExtendName(fileName,"").toLowerCase();
        if(!"jpg".equals(ext)){
            ext="png";
        }
        new File(subImageFileName).getAbsoluteFile().getParentFile().mkdirs();
        // The target file is created here, before the source image is read.
        FileOutputStream subImageFile=new FileOutputStream(subImageFileName);
        BufferedImage bufferedImage = ImageIO.read(file);  //读取图片
        double sourceImageRate = (double)bufferedImage.getHeight() / (double)bufferedImage.getWidth();
        double subImageRate = (double) subImageHeight / (double) subImageWidth;
        int subImageMaxHeight = 0;
        int subImageMaxWidth = 0;
        int startX = 0;
        int startY = 0;
        // Rates are height over width. A target proportionally taller than the source keeps the
        // full height and cuts a centred strip; otherwise the full width is kept and a centred
        // band is cut. Example: a 2000x1000 source and a 1000x1000 target give rate 1 > 0.5, so
        // height 1000, width 1000*1000/1000 = 1000, startX = 500.
        if(subImageRate > sourceImageRate){
            subImageMaxHeight = bufferedImage.getHeight();// 如果原图高度比缩略图比例的高度低,则以原图高度为基数进行缩略图生成
            subImageMaxWidth = (subImageMaxHeight * subImageWidth) / subImageHeight;
            startY = 0;
            startX = (bufferedImage.getWidth() - subImageMaxWidth) / 2;
        }else{
            subImageMaxWidth = bufferedImage.getWidth();// 如果原图宽度比缩略图比例的宽度低,则以原图宽度为基数进行缩略图生成
            subImageMaxHeight = (subImageMaxWidth * subImageHeight) / subImageWidth;
            startX = 0;
            startY = (bufferedImage.getHeight() - subImageMaxHeight) / 2;
        }
        BufferedImage subBufferedImage = bufferedImage.getSubimage(startX,startY, subImageMaxWidth, subImageMaxHeight);
        // The crop is scaled only when wider than the target, and then to exactly the target size;
        // a smaller crop stays as is, so nothing is enlarged. Example: a 2000x1000 source and a
        // 300x150 target keep the whole image and shrink it to 300x150.
        Image subSourceImage = (subImageMaxWidth > subImageWidth) ? subBufferedImage.getScaledInstance(subImageWidth, subImageHeight,Image.SCALE_SMOOTH) : subBufferedImage;
        // The canvas takes the target size when scaled, otherwise the crop's own size.
        int width = (subImageMaxWidth > subImageWidth) ? subImageWidth : subImageMaxWidth;
        int height = (subImageMaxHeight > subImageHeight) ? subImageHeight : subImageMaxHeight;
        BufferedImage subImage = new BufferedImage(width,height, BufferedImage.TYPE_INT_RGB);   //创建图片画布
        subImage.getGraphics().drawImage(subSourceImage, 0, 0, null);    
        ImageIO.write(subImage, ext, subImageFile);    //输出文件
        subImageFile.close();
    }
    public static void main(String[] args)throws IOException{
        // Manual check that crops one sample image at four target sizes.
        createSubImage(new File("e:/workspace/opensource/other/001.jpg"),"e:/workspace/opensource/other/001-1.jpg",1000,1000);
        createSubImage(new File("e:/workspace/opensource/other/001.jpg"),"e:/workspace/opensource/other/001-2.jpg",1000,500);
        createSubImage(new File("e:/workspace/opensource/other/001.jpg"),"e:/workspace/opensource/other/001-3.jpg",300,150);
        createSubImage(new File("e:/workspace/opensource/other/001.jpg"),"e:/workspace/opensource/other/001-4.jpg",355,155);
    }
}
