package com.dormenix.livebodyauthentication;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Preview surface that copies each camera frame and posts it, with its width and height, to
 * frameHandler.
 */
public class CameraPreview extends SurfaceView
  implements Camera.PreviewCallback, SurfaceHolder.Callback
{
  private Camera camera;
  private Context context;
  private SurfaceHolder surfaceHolder;
  private byte[] previewBuffer = null;
  private byte[] lastFrameData = new byte[0];
  /**
   * This must be set before the first frame arrives, because sendFrameData dereferences it.
   */
  public Handler frameHandler = null;
  private byte[] frameBuffer = new byte[0];
  /**
   * The activity sets this to the display orientation in degrees: 0, 90, 180 or 270.
   */
  public int frameIndex = 0;

  public CameraPreview(Context context, Camera camera)
  {
    super(context);
    this.camera = camera;
    this.surfaceHolder = getHolder();
    this.surfaceHolder.addCallback(this);
    this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    this.context = context;
  }

  public void startPreview(Camera camera) {
    if ((this.surfaceHolder.getSurface() == null) || (camera == null)) {
      return;
    }

    // Stops any running preview before reconfiguring. Failures, such as no preview yet or a null
    // camera, are ignored.
    try
    {
      this.camera.stopPreview();
      this.camera.setPreviewCallbackWithBuffer(null);
    }
    catch (Exception localException1)
    {
    }

    setCamera(camera);
    try
    {
      Camera.Parameters localParameters;
      List<Camera.Size> localList;
      // Parameters and the buffer are set up only once; later restarts reuse previewBuffer.
      if (this.previewBuffer == null)
      {
        localParameters = this.camera.getParameters();
        Log.d("CameraPreview", "getSupportedPreviewSizes()");
        localList = localParameters.getSupportedPreviewSizes();

        int j = 0;
        int k = 0;

        if (localList != null) {
          for (int i = 0; i < localList.size(); i++) {
            Log.d("CameraPreview", "getSupportedPreviewSizes() sizes ：w = " + localList.get(i).width + " h =" + localList.get(i).height);
            int m = localList.get(i).width;

            // This uses integer division, so only sizes with height <= width < 2 * height pass.
            // For example, 1280x720 gives k = 1280 and j = 960. k and j are only logged.
            if (m / localList.get(i).height == 1) {
              if (m <= 1280) {
                ArrayList localArrayList = new ArrayList();

                localArrayList.add(Integer.valueOf(m));
                k = ((Integer)Collections.max(localArrayList)).intValue();
                j = k * 3 / 4;
                Log.d("CameraPreview", " real ：w = " + k + " h =" + j);
              }
            }
          }
          Log.d("CameraPreview", "NV21()");
          // 17 is ImageFormat.NV21.
          localParameters.setPreviewFormat(17);
          Log.d("CameraPreview", "setPreviewSize()");
          // The preview size is fixed at 640x480, whatever the loop above found.
          localParameters.setPreviewSize(640, 480);

          Log.d("CameraPreview", " really ：w = " + k + " h =" + j);
          this.camera.setParameters(localParameters);
          Camera.Parameters tempParameters = this.camera.getParameters();
          int bufSize = tempParameters.getPreviewSize().height * tempParameters.getPreviewSize().width;
          int i = ImageFormat.getBitsPerPixel(tempParameters.getPreviewFormat());

          // With the fixed size, 640 * 480 = 307200 pixels at 12 bits each for NV21 gives 460800
          // bytes.
          this.previewBuffer = new byte[bufSize * i / 8];
        }
      }
      this.camera.addCallbackBuffer(this.previewBuffer);
      this.camera.setPreviewCallbackWithBuffer(this);
      this.camera.setPreviewDisplay(this.surfaceHolder);
      this.camera.startPreview();
    }
    catch (Exception localException2) {
      Log.d("View", "Error starting camera preview: " + localException2.getMessage());
    }
  }

  /**
   * Every surface change restarts the preview.
   */
  public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
    startPreview(this.camera);
  }

  public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
    try {
      if (this.camera != null) {
        this.camera.setPreviewDisplay(paramSurfaceHolder);
        this.camera.startPreview();
      }
    }
    catch (IOException localIOException) {
      Log.d("View", "Error setting camera preview: " + localIOException.getMessage());
    }
  }

  public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
  }

  public void sendFrameData(byte[] frameData, int width, int height)
  {
    if (frameData != null) {
      int i = frameData.length;
      Log.i("CameraPreview", "sendImageData - data.size=" + i);
      // The stored copy is refreshed only when the frame length changes.
      if (this.lastFrameData.length != i) {
        this.lastFrameData = new byte[i];
        this.lastFrameData = frameData.clone();
      }
      Bundle localBundle = new Bundle();
      // The receiving handler reads these three keys.
      localBundle.putByteArray("imageData2", frameData);
      localBundle.putInt("imageWidth", width);
      localBundle.putInt("imageHeight", height);

      Log.i("onPreviewFrame1", "sendImageDataToAuthenticator2(2)");
      Message localMessage = this.frameHandler.obtainMessage();
      localMessage.setData(localBundle);
      this.frameHandler.sendMessage(localMessage);
    }
  }

  public void onPreviewFrame(byte[] previewFrame, Camera paramCamera)
  {
    if (this.camera != null) {
      int length = 0;
      if (previewFrame != null) {
        length = previewFrame.length;
      }
      if (this.frameBuffer.length != length) {
        this.frameBuffer = new byte[length];
      }
      Log.d("CameraPreview", "onPreviewFrame: size = " + length);
      if (previewFrame != null) {
        // The handler gets this copy, so the camera's buffer can be queued again right after.
        this.frameBuffer = previewFrame.clone();
      }

      sendFrameData(this.frameBuffer, paramCamera.getParameters().getPreviewSize().width, paramCamera.getParameters().getPreviewSize().height);
      this.camera.addCallbackBuffer(previewFrame);
    }
  }

  public void setCamera(Camera paramCamera){ this.camera = paramCamera;
  }
}
