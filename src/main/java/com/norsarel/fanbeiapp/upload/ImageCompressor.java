/*
 * Compresses a batch of photos into new files in the public Downloads directory and hands the
 * resulting file list to a Handler. CompressBatchThread resets the two shared latches, queues one
 * CompressThread per photo on a single-thread executor, opens the start latch, and waits on the
 * finish latch before sending the list. Each CompressThread decodes a downsampled, EXIF-rotated
 * bitmap through decodeScaledBitmap, writes it to a new file, then waits for the start signal
 * before adding that file to the shared compressedFiles list.
 */
package com.norsarel.fanbeiapp.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.telterel.utils.FileUtils;
import com.telterel.utils.LogUtil2;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 多线程压处理工具
 *
 */
public class ImageCompressor {

    /**
     * Resolved once, when the class is loaded.
     */
    public static String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    public static String filePrefix = "PhotoEvaluate_";
    public static String fileSuffix = ".png";

    ExecutorService executor; //获取 ExecutorService 最简单的方法就是利用 Executors 类的一个 newXXXX() 方法。
    /**
     * Never cleared here, so files from earlier batches on the same instance stay in the list sent
     * with later messages.
     */
    public List<File> compressedFiles = new ArrayList<>();

    /**
     * CompressBatchThread replaces both latches at the start of each run and sizes finishLatch to
     * the photo count.
     */
    CountDownLatch startLatch = new CountDownLatch(1);
    CountDownLatch finishLatch = new CountDownLatch(10);

    public class CompressThread extends Thread {

        private String sourcePath;
        private Bitmap bitmap;

        public CompressThread(String sourcePath) {
            this.sourcePath = sourcePath;
        }

        @Override
        public void run() {
            super.run();
            try {
                bitmap = decodeScaledBitmap(sourcePath);
                File file = new File(sourcePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                //根据时间命名，格式规定
                File compressedImage = new File(downloadDir, filePrefix + System.currentTimeMillis() + FileUtils.getFileExtension(file.getName()));
                compressedImage.createNewFile();

                //将bitmap压缩后写到filecompressedImage对应的流中
                FileOutputStream out = new FileOutputStream(compressedImage);
                try {
                    // Always JPEG at quality 100, whatever extension the file name carries; the
                    // size saving comes from the downsampling in decodeScaledBitmap.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                // The pixels are no longer needed once written, so they are released before the
                // task blocks on the start latch.
                bitmap.recycle();

                // Blocks until CompressBatchThread has queued every task and opened the latch, so
                // no file is recorded before the batch starts.
                startLatch.await();
                Thread.sleep((long) (Math.random() * 100));
                compressedFiles.add(compressedImage);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Counted down whether the task succeeded or threw, so the batch wait gets one
                // count per task; a failed task just leaves its file out of the list.
                finishLatch.countDown();
            }
        }

    }



    /******
     * 1.通过BitmapFactory 读取图片尺寸
     * 2.通过BitmapFactory 按采样率创建图片
     * 3.获取图片旋转角度
     * 4.旋转图片并返回
     */

    public static Bitmap decodeScaledBitmap(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight; its returned bitmap is not used for
        // the image.
        options.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);

        // This value is overwritten below by the size rule, so only the later value reaches the
        // real decode.
        options.inSampleSize = computeSampleSize(options, -1, 128 * 128);
        options.inJustDecodeBounds = false;

        int w = options.outWidth;
        int h = options.outHeight;
        int size = 1;
        int hh = 800;
        int ww = 480;
        // Example: a 3000x2000 landscape image gives 3000/480 = 6, and a 2000x3000 portrait gives
        // 3000/800 = 3. Square images and images within the limits keep 1.
        if ( w > h && w >ww){
            size = options.outWidth / ww;
        }else if (w < h && h > hh) {
            size = options.outHeight / hh;
        }
        if (size <= 0) {
            size = 1;
        }
        options.inSampleSize = size;
        // If decoding runs out of memory, the error is swallowed and bitmap keeps the value from
        // the bounds-only pass.
        try {
            bitmap = BitmapFactory.decodeFile(imgPath, options);
        } catch (OutOfMemoryError e) {
        }

        //图片旋转角度
        int digree = readExifRotation(imgPath);
        // Rotation uses a matrix with filtering; on OutOfMemoryError the unrotated bitmap is
        // returned.
        if (digree != 0) {
             Matrix matrix = new Matrix();
            matrix.postRotate(digree);
            try {
               bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }catch (OutOfMemoryError e){
            }
        }

        return bitmap;
    }

    /**
     * read rotation information
     *
     * @param imgPath 图片路径
     * @return 旋转角度
     */
    public static int readExifRotation(String imgPath) {
        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imgPath);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to degrees. Normal, flipped or missing
            // orientations and unreadable files all give 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
                default:
                    break;
            }
        }
        return digree;
    }

    public class CompressBatchThread extends Thread {
        private List<PhotoInfo> photos;
        private Handler handler;

        public CompressBatchThread(List<PhotoInfo> photos, Handler handler) {
             this.photos = photos;
             this.handler = handler;
        }

        @Override
        public void run() {
            // Fresh latches for each run. An empty photo list gives a finish count of zero, so the
            // wait returns at once.
            startLatch = new CountDownLatch(1);
            finishLatch = new CountDownLatch(photos.size());
            executor = Executors.newSingleThreadExecutor();
            for (int i = 0; i < photos.size(); i++) {
                // Each CompressThread is run as a Runnable on the single worker, so tasks compress
                // one after another rather than in parallel.
                executor.execute(new CompressThread(photos.get(i).getPhotoUri()));
            }
            startLatch.countDown();
            try {
                finishLatch.await(); //等待所有压缩任务完成
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            executor.shutdown();//ExecutorService关闭，所有的任务执行完毕后才会关闭
            LogUtil2.logDebug("Game Over" + compressedFiles.size());
            // The handler gets the shared list itself in message.obj, with no what code set.
            Message message = new Message();
            message.obj = compressedFiles;
            handler.sendMessage(message);
        }
    }



    /**
     * 计算采样率，不大于8时取2的幂，否则调整为8的倍数
     *
     * @param options 解析参数
     * @param minSideLength 宽/高 小的一方
     * @param maxNumOfPixels 最大像素数
     * @return 采样率
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength,
                                        int maxNumOfPixels) {
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Example: an initial 5 rounds up through 1, 2, 4 to 8, and 3 gives 4; an initial 13 gives
        // (13+7)/8*8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength,
                                           int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // A value of -1 disables that limit. Example: a 1024x768 image with maxNumOfPixels 16384
        // gives ceil(sqrt(786432/16384)) = ceil(sqrt(48)) = 7.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With only the pixel limit set the lower bound is returned; with a side length set the
        // upper bound is returned.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }


}
