/*
 * SurfaceView that runs the camera preview and passes preview frames to a Handler. startPreview
 * sets the camera once to 640x480 NV21, sizes one callback buffer from the accepted settings, and
 * registers this view for buffered callbacks. onPreviewFrame clones each frame, sends the copy
 * through sendFrameData as a Bundle message to frameHandler, and hands the buffer back to the
 * camera so the next frame can arrive. frameHandler must be set before frames flow, and
 * surfaceChanged restarts the preview.
 */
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

public class CameraPreview extends SurfaceView
  implements Camera.PreviewCallback, SurfaceHolder.Callback
{
  private Camera camera;
  private Context context;
  private SurfaceHolder surfaceHolder;
  private byte[] previewBuffer = null;
  /**
   * Replaced only when an incoming frame's length differs from its own, so it holds the first
   * frame of each new size.
   */
  private byte[] lastFrameData = new byte[0];
  public Handler frameHandler = null;
  /**
   * Reallocated when the frame length changes, then replaced by a clone of each non-null frame.
   */
  private byte[] frameBuffer = new byte[0];
  /**
   * The activity stores the display orientation in degrees here.
   */
  public int frameIndex = 0;

  public CameraPreview(Context context, Camera camera)
  {
    super(context);
    this.camera = camera;
    this.surfaceHolder = getHolder();
    this.surfaceHolder.addCallback(this);
    // Older Android versions need push-buffer surfaces for camera preview; newer ones set the type
    // themselves.
    this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    this.context = context;
  }

  public void startPreview(Camera camera) {
    // Returns until the surface exists and a camera is given, so surfaceChanged can call this
    // before a camera is opened without doing anything.
    if ((this.surfaceHolder.getSurface() == null) || (camera == null)) {
      return;
    }

    try
    {
      // Stops any running preview and clears the buffered callback before reconfiguring; failures,
      // such as a null camera field, are ignored.
      this.camera.stopPreview();
      this.camera.setPreviewCallbackWithBuffer(null);
    }
    catch (Exception e)
    {
    }

    setCamera(camera);
    try
    {
      Camera.Parameters parameters;
      List<Camera.Size> sizes;
      // Parameters and the buffer are set up only on the first pass that gets a size list; later
      // calls reuse that buffer and those settings.
      if (this.previewBuffer == null)
      {
        parameters = this.camera.getParameters();
        Log.d("CameraPreview", "getSupportedPreviewSizes()");
        sizes = parameters.getSupportedPreviewSizes();

        int previewHeight = 0;
        int previewWidth = 0;

        if (sizes != null) {
          for (int i = 0; i < sizes.size(); i++) {
            Log.d("CameraPreview", "getSupportedPreviewSizes() sizes ：w = " + sizes.get(i).width + " h =" + sizes.get(i).height);
            int width = sizes.get(i).width;

            // This uses integer division, so only sizes with height <= width < 2 * height pass.
            // For example, 1280x720 gives previewWidth = 1280 and previewHeight = 960. Both are
            // only logged.
            if (width / sizes.get(i).height == 1) {
              if (width <= 1280) {
                ArrayList widths = new ArrayList();

                widths.add(Integer.valueOf(width));
                previewWidth = ((Integer)Collections.max(widths)).intValue();
                previewHeight = previewWidth * 3 / 4;
                Log.d("CameraPreview", " real ：w = " + previewWidth + " h =" + previewHeight);
              }
            }
          }
          Log.d("CameraPreview", "NV21()");
          parameters.setPreviewFormat(ImageFormat.NV21);
          Log.d("CameraPreview", "setPreviewSize()");
          // The size must be one the camera supports, or setParameters throws and the catch below
          // logs the error.
          parameters.setPreviewSize(640, 480);

          Log.d("CameraPreview", " really ：w = " + previewWidth + " h =" + previewHeight);
          this.camera.setParameters(parameters);
          // Reads the parameters back so the buffer matches what the camera actually accepted.
          Camera.Parameters tempParameters = this.camera.getParameters();
          int bufSize = tempParameters.getPreviewSize().height * tempParameters.getPreviewSize().width;
          int bitsPerPixel = ImageFormat.getBitsPerPixel(tempParameters.getPreviewFormat());

          // Buffer bytes are width*height*bits/8; for 640x480 NV21 at 12 bits per pixel that is
          // 307200*12/8 = 460800.
          this.previewBuffer = new byte[bufSize * bitsPerPixel / 8];
        }
      }
      // With a single callback buffer the camera delivers a frame only after onPreviewFrame
      // returns that buffer through addCallbackBuffer.
      this.camera.addCallbackBuffer(this.previewBuffer);
      this.camera.setPreviewCallbackWithBuffer(this);
      this.camera.setPreviewDisplay(this.surfaceHolder);
      this.camera.startPreview();
    }
    catch (Exception e) {
      Log.d("View", "Error starting camera preview: " + e.getMessage());
    }
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // Each surface change goes through startPreview, which stops, reconfigures and restarts the
    // preview.
    startPreview(this.camera);
  }

  public void surfaceCreated(SurfaceHolder holder) {
    try {
      if (this.camera != null) {
        // The camera may still be null here, since the activity opens it in onResume and then
        // calls startPreview.
        this.camera.setPreviewDisplay(holder);
        this.camera.startPreview();
      }
    }
    catch (IOException e) {
      Log.d("View", "Error setting camera preview: " + e.getMessage());
    }
  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {
  }

  public void sendFrameData(byte[] frameData, int width, int height)
  {
    if (frameData != null) {
      int length = frameData.length;
      Log.i("CameraPreview", "sendImageData - data.size=" + length);
      if (this.lastFrameData.length != length) {
        this.lastFrameData = new byte[length];
        this.lastFrameData = frameData.clone();
      }
      Bundle bundle = new Bundle();
      // The array passed in goes into the bundle as is; onPreviewFrame passes its own clone, so
      // the camera's buffer is not shared with the handler.
      bundle.putByteArray("imageData2", frameData);
      bundle.putInt("imageWidth", width);
      bundle.putInt("imageHeight", height);

      Log.i("onPreviewFrame1", "sendImageDataToAuthenticator2(2)");
      // frameHandler must be set before the first frame, or this throws NullPointerException
      // inside the camera callback.
      Message message = this.frameHandler.obtainMessage();
      message.setData(bundle);
      this.frameHandler.sendMessage(message);
    }
  }

  public void onPreviewFrame(byte[] previewFrame, Camera camera)
  {
    // Frames that arrive after the camera field is cleared are ignored, and their buffer is not
    // returned.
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
        // Cloning gives the handler its own copy, so returning previewFrame to the camera below
        // cannot overwrite data still being processed.
        this.frameBuffer = previewFrame.clone();
      }

      // getParameters is called twice per frame to read the preview width and height.
      sendFrameData(this.frameBuffer, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height);
      // Returns the buffer so the camera can fill it with the next frame; without this call the
      // callbacks stop after one frame.
      this.camera.addCallbackBuffer(previewFrame);
    }
  }

  public void setCamera(Camera camera){ this.camera = camera;
  }
}
