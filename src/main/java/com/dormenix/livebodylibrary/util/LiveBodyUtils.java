/*
 * Static helpers for a camera-based face capture flow. They turn display and sensor rotation into
 * a preview orientation, pick a preview size, test whether a detected face box lies inside an
 * on-screen frame, save a rotated still of a preview frame, and convert JSON strings into FaceInfo
 * and ResultInfo beans. The other helpers cover stream copying, network checks, JPEG encoding and
 * screen size. No state is shared; each method works only on its arguments.
 */
package com.dormenix.livebodylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.dormenix.livebodylibrary.bean.FaceInfo;
import com.dormenix.livebodylibrary.bean.ResultInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：LiveBodyUtil
 */
public class LiveBodyUtils {
    /**
     * Combines the sensor mounting angle with the display rotation in degrees (as returned by
     * getDisplayRotation) to give the angle to apply to the preview.
     */
    public static int getCameraDisplayOrientation(int displayRotation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation;
        // Front camera previews are mirrored, so the summed angle is negated; e.g. orientation 270
        // with display 90 gives (270+90)%360=0, then (360-0)%360=0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation + displayRotation) % 360;
            rotation = (360 - rotation) % 360;
        } else { // back-facing
            // Adding 360 keeps the difference non-negative before the modulo; e.g. orientation 90
            // with display 270 gives (90-270+360)%360=180.
            rotation = (info.orientation - displayRotation + 360) % 360;
        }
        return rotation;
    }

    /**
     * Converts the Surface rotation constant of the default display into degrees; any value not
     * matched falls through to 0.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    // 从预览尺寸中由后往前挑选宽度不小于400、宽高比接近4:3的作为预览尺寸，找不到时取第一个
    public static Camera.Size selectPreviewSize(List sizes) {
        int i;
        // Scans from the last size down to index 1 and stops at the first width of at least 400
        // that passes isNearFourByThree. If none matches, the loop ends with i at 0, so the first
        // size is returned unchecked. An empty list makes i start at -1, and get throws.
        for (i = sizes.size() - 1; i > 0; i--) {
            Camera.Size size = (Camera.Size) sizes.get(i);
            if (size.width >= 400) {
                if (LiveBodyUtils.isNearFourByThree(size)) {
                    LogUtils.info("PreviewSize:w = " + size.width + "h = "
                            + size.height);
                    break;
                }
            }
        }
        return (Camera.Size) sizes.get(i);
    }

    /**
     * Accepts a width/height ratio within 0.03 of 1.333; 640x480 gives 1.3333 and passes, while
     * 1280x720 gives 1.778 and fails.
     */
    private static boolean isNearFourByThree(Camera.Size size) {
        return (Math
                .abs((float) size.width / (float) size.height - 1.333f) <= 0.03);
    }

    /**
     * The frame is derived from screen width alone: with screenWidth 1080 and ratio 1 it spans
     * left 135, top 288, right 945 and bottom 1152. The face box must lie wholly inside, so a box
     * crossing any edge returns false.
     */
    public static boolean isFaceInFrame(FaceInfo faceParam, int screenWidth,
                                        float ratio) {
        float frameWidth = screenWidth * ratio;
        float frameTop = (screenWidth * ratio * 4) / 15f;
        float frameLeft = frameWidth / 8f;
        float frameRight = (frameWidth * 7) / 8f;
        float frameBottom = (frameWidth * 16) / 15f;
        RectF frameRect = new RectF(frameLeft, frameTop, frameRight,
                frameBottom);
        // Face box coordinates are used as given, so they must be in the same pixel space as the
        // screen-width based frame.
        RectF faceRect = new RectF(faceParam.getX(), faceParam.getY(),
                faceParam.getX() + faceParam.getWidth(), faceParam.getY()
                + faceParam.getHeight());
        return frameRect.contains(faceRect);
    }

    /**
     * Encodes the NV21 preview bytes to JPEG, decodes that to a bitmap, scales it to 480x360
     * whatever the source size, rotates it by the face angle, and writes the result to test.jpg in
     * the app files directory. The previous file is replaced on each call, and the absolute path
     * is returned.
     */
    public static String saveRotatedPreviewFrame(Context context, byte[] data,
                                                 int width, int height, FaceInfo faceParam) throws IOException {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height,
                null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // width and height must match the NV21 buffer; they are used only for this full-frame crop
        // rectangle and the log line.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        byte[] jByteArray = baos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeByteArray(jByteArray, 0,
                        jByteArray.length, options), 480, 360, true);
        Matrix matrix = new Matrix();
        matrix.postRotate(faceParam.getAngle());
        LogUtils.debug("source bitmap " + width + "---" + height);
        // createBitmap with a rotation matrix computes the output bounds itself, so an angle of 90
        // yields a 360x480 bitmap rather than a clipped one.
        Bitmap rotaedBitmap = Bitmap.createBitmap(bitmap, 0, 0, 480, 360,
                matrix, true);
        File outputImagePath = new File(context.getFilesDir(), "test.jpg");
        if (!outputImagePath.exists()) {
            outputImagePath.createNewFile();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(
                outputImagePath);
        rotaedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                fileOutputStream);
        fileOutputStream.close();
        baos.close();
        return outputImagePath.getAbsolutePath();
    }

    /**
     * Copies in 8192-byte chunks until read returns -1, flushing after each chunk. The output is
     * closed in every case, the input only when the copy completes without an exception. An
     * existing file at the path is overwritten.
     */
    public static void copyStreamToFile(InputStream inputStream, String outputFilePath)
        throws IOException
    {
        File outputFile = new File(outputFilePath);
        OutputStream outputStream = new FileOutputStream(outputFile);
        try {
            byte[] byteArray = new byte[8192];
            int in;
            while ((in = inputStream.read(byteArray)) != -1) {
                outputStream.write(byteArray, 0, in);
                outputStream.flush();
            }
            inputStream.close();
        } finally {
            outputStream.close();
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise reports
     * whether that network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Encodes at JPEG quality 100; a failure to close the in-memory stream is only printed, and
     * the bytes are still returned.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] cardBitmapBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cardBitmapBytes;
    }

    /**
     * Scales to width 240 keeping the aspect ratio, then JPEG-encodes; e.g. a 1000x750 image gives
     * 240/1000*750 = 180 rows. If the file cannot be decoded, decodeFile returns null and getWidth
     * throws.
     */
    public static byte[] loadThumbnailBytes(String path) {
        Bitmap rawImageBitmap = BitmapFactory.decodeFile(path);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(rawImageBitmap, 240,
                (int) (240f / rawImageBitmap.getWidth() * rawImageBitmap
                        .getHeight()), true);
        return LiveBodyUtils.bitmapToJpegBytes(scaledBitmap);
    }

    public static Point getScreenSize(Context context) {

        // Size in pixels comes from the display metrics of the given context's resources.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        return new Point(screenWidth, screenHeight);
    }

    /**
     * An empty or null string, or text that is not a JSON object, yields a ResultInfo on which no
     * setter is called; malformed JSON only prints a stack trace.
     */
    public static ResultInfo parseResult(String result) {
        ResultInfo resultInfo = new ResultInfo();

        JSONObject json = null;
        if (!TextUtils.isEmpty(result)) {

            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (json != null) {
                // Keys map in order to setGuid, setOrderId, setPriceId, setResult and setMessage,
                // whatever the local variable names; optString gives an empty string for a missing
                // key.
                String orderId = json.optString("guid");
                String responseId = json.optString("ORDERID");
                String sign = json.optString("PRICEID");
                String payAccount = json.optString("RESULT");
                String receiveAccount = json.optString("MESSAGE");

                resultInfo.setGuid(orderId);
                resultInfo.setOrderId(responseId);
                resultInfo.setPriceId(sign);
                resultInfo.setResult(payAccount);
                resultInfo.setMessage(receiveAccount);
            }
        }
        return resultInfo;
    }

    /**
     * Unlike parseResult, there is no empty check; a parse failure prints a stack trace and
     * returns a FaceInfo on which no setter is called.
     */
    public static FaceInfo parseFaceInfo(String result) {
        FaceInfo faceInfo = new FaceInfo();

        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json != null) {
            // optInt yields 0 for missing or non-numeric keys, so absent box values become 0.
            int face_x = json.optInt("face_x");
            int face_y = json.optInt("face_y");
            int face_width = json.optInt("face_width");
            int face_height = json.optInt("face_height");
            int angle = json.optInt("angle");

            // Only -1 marks a missing angle; JSON without the angle key reads as 0 and so counts
            // as having an angle of 0.
            faceInfo.setHasAngle((angle != -1));
            if (faceInfo.hasAngle()) {
                faceInfo.setAngle(angle);
            }

            faceInfo.setX(face_x);
            faceInfo.setY(face_y);
            faceInfo.setWidth(face_width);
            faceInfo.setHeight(face_height);
        }
        return faceInfo;
    }
}
