/*
 * Converts and resizes Android bitmaps: decodes base64 into a file, encodes bitmaps to PNG bytes,
 * and decodes files, resources, streams and byte arrays. Each decode uses a downsampling factor
 * computed from a bounds-only first pass. getShowPicture shrinks an image until its PNG encoding
 * fits a size limit, then crops it to a circle. Failures are mostly reported by returning null or
 * printing a stack trace rather than by throwing.
 */
package com.sysaza.base.core.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 媒体文件导入的一些通用方法
 */
public final class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private static final int DEFAULT_SAMPLE_SIZE = 1;

    /**
     * base64字符串转图片并存储进文件
     *
     * @param imgStoragePath 存储目录
     * @param imgStr         base64字符串
     * @param imgName        文件名称
     */
    public static void base64ToFile(String imgStoragePath, String imgStr, String imgName) {
        File file = new File(imgStoragePath);

        //目标目录不存在则新建
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }

        FileOutputStream out = null;
        BufferedOutputStream bos = null;

        try {
            // Malformed base64 throws here, before any stream is opened, so the error is only
            // printed and no file is written.
            byte[] buffer = Base64.decode(imgStr, Base64.DEFAULT);

            file = new File(imgStoragePath + "/" + imgName);
            out = new FileOutputStream(file);
            bos = new BufferedOutputStream(out);
            bos.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bitmap转字节数组
     *
     * @param bitmap    源图片
     * @param isRecycle 是否对图片资源进行回收
     * @return PNG格式的字节数组
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean isRecycle) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        // Recycling happens only after compress has copied the pixels into the byte stream, so the
        // returned bytes stay valid.
        if (isRecycle) {
            bitmap.recycle(); //回收图片所占的内存
        }

        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.toString();
        }

        return result;
    }

    /**
     * 计算BitmapFactory options的inSampleSize
     *
     * @param options   {@link BitmapFactory.Options}
     * @param reqWidth  请求的宽 px
     * @param reqHeight 请求的高 px
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        if (options == null) {
            return DEFAULT_SAMPLE_SIZE;
        }

        // 源图片的高宽
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // Example: a 4000x3000 source with a 1000x1000 request gives ratios 4 and 3. The smaller
        // one, 3, is used, so the decoded image is about 1333x1000 and neither side falls below
        // the request. If neither side exceeds the request, the factor stays 1.
        if (width > reqWidth || height > reqHeight) {
            // 计算出实际的宽高和目标宽高的比率
            int widthRatio = (int) ((float) width / (float) reqWidth);
            int heightRatio = (int) ((float) height / (float) reqHeight);
            // 选择宽高比最小的作为inSampleSize的值，这样可以保证最终图片的宽高
            // 一定大于等于目标宽高
            inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;

    }

    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass only fills outWidth and outHeight without allocating pixels; data must be
        // non-null because its length is read.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        // The second pass decodes the pixels at the computed sample size and returns null if the
        // bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 解析图片文件，采样缩放到指定大小
     *
     * @param filePath 需要加载的图片绝对或相对路径
     * @param width    目标宽 单位px
     * @param height   目标高 单位px
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath,
                                                     int width, int height) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 解析图片文件，采样缩放到指定大小
     *
     * @param res   {@link Resources}
     * @param resId 需要加载的图片id
     * @param width 目标宽 单位px
     * @param height 目标高 单位px
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res,
                                                         int resId, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 解析图片流，采样缩放到指定大小
     *
     * @param in     图片输入流
     * @param width  目标宽 单位px
     * @param height 目标高 单位px
     */
    public static Bitmap decodeSampledBitmapFromStream(InputStream in,
                                                       int width, int height) {
        //输出流
        ByteArrayOutputStream outData = new ByteArrayOutputStream();

        // A stream cannot be read twice for the two-pass decode, so it is buffered fully into
        // memory first; it is not closed here and stays owned by the caller.
        byte[] buffer;
        try {
            //写入到输出流
            byte[] b = new byte[1024];
            int len;
            while ((len = in.read(b)) != -1) {
                outData.write(b, 0, len);
            }
            //转换为字节数组
            buffer = outData.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return decodeSampledBitmapFromByteArray(buffer, width, height);
    }

    /**
     * 获取缩放后切RoundCommon后显示的图片
     *
     * @param bitmap 原始图片
     */
    public static Bitmap getShowPicture(Bitmap bitmap) {
        // Caps the PNG size at 113 KB before the circular crop.
        Bitmap bm = getZoomImage(bitmap, 113.00);
        return makeRoundCorner(bm);
    }


    /**
     * 循环缩小图片，直到PNG大小不超过指定的KB数
     */
    public static Bitmap getZoomImage(Bitmap pic, double maxSizeKb) {

        if (pic == null) {
            return null;
        }

        if (pic.isRecycled()) {
            return null;
        }

        byte[] arrays = BitmapUtils.bitmapToByteArray(pic, false);
        int length = arrays.length;
        // Integer division truncates to whole KB, so a 113.9 KB PNG counts as 113 and passes a 113
        // limit.
        length = length / 1024;

        // Each pass scales both sides by 1/sqrt(size/limit), so the pixel count, and roughly the
        // PNG size, drop by that ratio. Example: 400 KB against 100 KB gives percent 4, so each
        // side is halved and the area falls to a quarter. The loop repeats if compression did not
        // shrink the size enough.
        while (length > maxSizeKb) {
            double percent = (length / maxSizeKb);
            pic = getZoomImage(pic, (pic.getWidth() / Math.sqrt(percent)),
                    (pic.getHeight() / Math.sqrt(percent)));

            arrays = BitmapUtils.bitmapToByteArray(pic, false);
            length = arrays.length;
            length = length / 1024;
        }

        return pic;
    }


    /**
     * 图片大小调整、裁剪成圆形的图片
     *
     * @param srcPic 源图片
     */
    public static Bitmap makeRoundCorner(Bitmap srcPic) {
        // Crops a square and masks it with a circle: landscape sources take the centered square,
        // while portrait and square ones take the top square.
        int width = srcPic.getWidth();
        int height = srcPic.getHeight();

        int left, right, bottom;
        left = 0;
        float r;
        // Example: 300x200 gives left 50, right 250, bottom 200, side 200 and radius 100; a
        // 200x300 source gives the top 200x200 region with radius 100.
        if (width > height) {
            left = (width - height) / 2;
            right = width - left;
            bottom = height;
            width = height;
            r = height / 2;
        } else {
            right = width;
            bottom = width;
            r = width / 2;
        }
        Bitmap output = Bitmap.createBitmap(width, width,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect(left, 0, right, bottom);
        final Rect dst = new Rect(0, 0, bottom, bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // A rounded rectangle whose radius is half the side is a circle; its gray color matters
        // only for its opaque alpha, which SRC_IN then uses as the mask for the bitmap drawn next.
        canvas.drawRoundRect(rectF, r, r, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcPic, src, dst, paint);
        return output;
    }

    /**
     * Scales the whole source to the given size with a filtered matrix transform and does not
     * recycle the source; a null, recycled or non-positive-sized request returns null.
     */
    public static Bitmap getZoomImage(Bitmap source, double newWidth,
                                      double newHeight) {

        if (source == null) {
            return null;
        }

        if (source.isRecycled()) {
            return null;
        }

        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }

        // 笔记：利用Matrix将原来的图像缩放/压缩成bitmap
        float oldWidth = (float) source.getWidth();
        float oldHeight = (float) source.getHeight();
        Matrix pictureMatrix = new Matrix();
        // Scale factors are target size over current size, so 400 to 200 gives 0.5; the final true
        // argument turns on filtering to smooth the scaled result.
        pictureMatrix
                .postScale((float) newWidth / oldWidth, (float) newHeight
                        / oldHeight);
        return Bitmap.createBitmap(source, 0, 0, (int) oldWidth,
                (int) oldHeight, pictureMatrix, true);
    }
}
