/*
 * Runs a live-body check: shows the front camera preview, runs a LiveBodyAuthTask on its own
 * thread, and animates instruction cartoons for the current face action. onCreate builds the
 * layout and a CameraPreview that has no camera yet. onResume loads the native library, creates
 * the task, opens the front camera, and wires the handlers so preview frames reach the task's
 * startHandler and the task reports through callbackHandler. onPause releases the camera,
 * onDestroy sends the task a cancel message, and finishWithResult returns resultArray to the
 * caller.
 */
package com.dormenix.livebodyauthentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dormenix.Authenticator.DensityUtils;
import com.dormenix.Authenticator.LiveBodyAuthTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class LiveBodyAuthenticationActivity extends Activity implements View.OnClickListener{

    ImageView countDownImage;
	ImageView textInstruction;
	private AnimationDrawable cartonAnimation;

	private Camera camera;
	private Context context;
	private FrameLayout cameraContainer;
	private String[] selectedFaceActions;
	private CameraPreview cameraPreview;
	/**
	 * Chooses which cartoon showActionCarton plays; it starts as NONE, which has no case there and
	 * plays nothing.
	 */
	LivenessCheckType currentAction;
	protected Handler taskHandler,cancelHandler;								 //  子线程Authenticator的finishHandler和resultHandler
	protected LiveBodyAuthTask authenticator;
	protected Thread authThread;
	SlideDirection slideDirection;
	private FrameLayout liveAuthLayout;
	private RelativeLayout backLayout;
	ImageView cartonImage;
	private FrameLayout animationLayout;
	private String username;
	private String password;
    protected ArrayList faceResults = new ArrayList();
	/**
	 * Serialized into the result intent by finishWithResult.
	 */
	JSONArray resultArray = new JSONArray();
	int stage = 1;
	/**
	 * Given to the task as mainHandler in onResume and cleared of pending messages in onDestroy.
	 */
	Handler callbackHandler = new MessageHandler(this);
    
	private int getPreviewHeight() {
	     	return computePreviewHeight();
	    }
		

	private int getScreenHeight() {
	 	  return getWindowManager().getDefaultDisplay().getHeight();
	 }

	private int getScreenWidth() {
	 	  return getWindowManager().getDefaultDisplay().getWidth();
	 }

    private int findFrontCameraId() {
        // Returns the first front-facing camera index, or -1 if there is none.
        int count = Camera.getNumberOfCameras();
        for (int j = 0; j < count; j++) {
	      Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	      Camera.getCameraInfo(j, cameraInfo);
	      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
	        return j;
	      }
        }
        return -1;
    }

    private int computeDisplayOrientation()
	{
	    int degrees = 0;
	    // Turns the display rotation constant into degrees; any other value leaves 0.
	    switch (getWindowManager().getDefaultDisplay().getRotation()) {
	    case Surface.ROTATION_0:
	    	degrees = 0;

	    	break;
	    case Surface.ROTATION_90:
	    	degrees = 90;

	    	break;
	    case Surface.ROTATION_180:
	    	degrees = 180;

	    	break;
	    case Surface.ROTATION_270:
	    	degrees = 270;
	    }

	    String device_name = Build.MODEL;
	    // These models get an extra 180 degrees; with ROTATION_270 the sum reaches 450, which the
	    // modulo below folds back.
	    if (("Nexus 6".equals(device_name)) || ("Nexus 6P".equals(device_name)) || ("M823".equals(device_name))) degrees += 180;
	    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	    // Falls back to camera 0 when there is no front camera.
	    Camera.getCameraInfo(Math.max(findFrontCameraId(), 0), cameraInfo);

		int result;
	    // Front cameras mirror the image: degrees 0 with sensor orientation 270 gives (360 - 270)
	    // % 360 = 90, while a back camera at orientation 90 gives (360 - 0 + 90) % 360 = 90.
	    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
	    	result = (360 - (degrees + cameraInfo.orientation) % 360) % 360;
	    else
	    	result = (360 - degrees + cameraInfo.orientation) % 360;

	    if (this.camera != null) {
	    	// Applied only when a camera is open; the value is returned either way.
	    	this.camera.setDisplayOrientation(result);
	    }

	    return result;
	}

	private boolean hasCameraFeature(Context context)
	{
	    return getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera");
	}

	protected void finishWithResult(int resultCode)
	{
		Intent intent = new Intent();
		intent.putExtra("facialResult", this.resultArray.toString());
		// The caller gets resultArray as a JSON string under "facialResult".
		setResult(RESULT_OK, intent);
		finish();
	}

	public void onBackPressed()
	{
	    // Clears the task's running flag before the default back handling finishes the activity.
	    this.authenticator.running = false;
	    super.onBackPressed();
	}

	public void onClick(View view)
	{
	    // The back branch does not return, so the two lines below still run after finish is
	    // requested.
	    if (view.getId() == R.id.back) {
	    	this.authenticator.running = false;
	        finish();
	    }
	    this.liveAuthLayout.setVisibility(View.VISIBLE);
	    this.authenticator.captureReady = true;
	}

	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature must come before setContentView.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.live_body_authentication_activity);

	    // The action list, username and password come from the launching intent and are passed to
	    // LiveBodyAuthTask in onResume.
	    this.selectedFaceActions = getIntent().getStringArrayExtra("selectedFaceActions");
	    currentAction = LivenessCheckType.NONE;
	    slideDirection = SlideDirection.LEFT_MOVEIN;
		this.username = getIntent().getStringExtra("username");
		this.password = getIntent().getStringExtra("password");

	    this.liveAuthLayout = ((FrameLayout)findViewById(R.id.layoutLiveAuthentication));
	    this.animationLayout = ((FrameLayout)findViewById(R.id.fl_animation));
	    
	    this.liveAuthLayout.setVisibility(View.VISIBLE);

	    cartonImage = ((ImageView)findViewById(R.id.cartonImageView));
        this.countDownImage=((ImageView) findViewById(R.id.countDownImage));
        this.countDownImage.setVisibility(View.INVISIBLE);
	    textInstruction = ((ImageView)findViewById(R.id.textInstruction));
	    textInstruction.setImageResource(R.drawable.text_please_start);
	    textInstruction.setVisibility(View.VISIBLE);

	    this.context = this;
	    this.cameraContainer = ((FrameLayout)findViewById(R.id.camera_preview));
	    // The camera is still null here; onResume opens it and calls startPreview.
	    this.cameraPreview = new CameraPreview(this.context, this.camera);
	    this.backLayout = ((RelativeLayout)findViewById(R.id.back));
	    this.backLayout.setOnClickListener(this);
	    // The preview spans the screen width and is 4/3 of it tall; a 1080-wide screen gives 1080
	    // + 360 = 1440.
	    FrameLayout.LayoutParams	cameraPreviewLayoutParams= new FrameLayout.LayoutParams(getScreenWidth(), computePreviewHeight());
	    this.cameraContainer.addView(this.cameraPreview, cameraPreviewLayoutParams);
	    // Centers the preview vertically, then shifts it down 25 dp; a 1920-high screen with a
	    // 1440 preview gives (1920 - 1440) / 2 = 240 px plus 25 dp.
	    int offsetY = (getScreenHeight() - getPreviewHeight()) / 2 + DensityUtils.dpToPx(this, 25.0F);

	    this.animationLayout.setTranslationY(offsetY);
	    // The animation layer gets the same offset as the preview so the overlay lines up with the
	    // camera image.
	    this.cameraContainer.setTranslationY(offsetY);
	}

	private int computePreviewHeight()
	{
		int width = getScreenWidth();
		// Integer division: a width of 1000 gives 333, so the height is 1333.
		int oneThird = width / 3;
		return width + oneThird;
	}

	/**
	 * Clears pending messages on all three handlers so none reach this destroyed activity, then
	 * asks the task thread to cancel.
	 */
	public void onDestroy() {
	    this.cameraPreview = null;
		Bundle bundle = new Bundle();
		bundle.putBoolean("shouldCancelThread", true);
		Message message = this.cancelHandler.obtainMessage();
		message.setData(bundle);
		this.taskHandler.removeCallbacksAndMessages(null);
		this.cancelHandler.removeCallbacksAndMessages(null);
		// cancelHandler is cleared before the cancel message is sent, so the clear does not drop
		// that message.
		this.cancelHandler.sendMessage(message);
		this.callbackHandler.removeCallbacksAndMessages(null);
		this.slideDirection = null;
		this.currentAction = null;
	    super.onDestroy();
	}

	public void onPause()
	{
	    if (this.camera != null)
	    {
	      // Clears the callback before stopping and releasing so no frame reaches CameraPreview
	      // after release; nulling the field lets onResume open the camera again.
	      this.camera.setPreviewCallback(null);
	      this.camera.stopPreview();
	      this.camera.release();
	      this.camera = null;
	    }
	    super.onPause();
	}

	/**
	 * Loads the native engine library. The fallback under the app's lib directory runs only if
	 * loadLibrary throws an Exception or an UnsatisfiedLinkError; a failing System.load throws out
	 * of this method.
	 */
	public static boolean loadFaceEngineLibrary(String packageName)
	{
		boolean result = false;
		try
    {
      System.loadLibrary("FaceEngineLib");
      result=true;
    }catch (Exception | UnsatisfiedLinkError er){}
		if(!result){
		    File faceEngineLibPath = new File("/data/data/"+packageName+"/lib/libFaceEngineLib.so");
		    System.load(faceEngineLibPath.getAbsolutePath());
			result=true;
		}
		return result;
	}

	public void onResume() {
	    super.onResume();
		// Runs on each resume; System.loadLibrary ignores repeated calls for a library already
		// loaded.
		loadFaceEngineLibrary(getPackageName());
	    // finish does not return, so the rest of onResume still runs after the toast.
	    if (!hasCameraFeature(this.context)) {
	      Toast.makeText(this.context, "Sorry, your phone does not have a camera!", Toast.LENGTH_LONG).show();
	      finish();
	    }
		Log.d("DormeNixAuthen", "onResume: " + username);
		// A new task is created on each resume, replacing the previous one.
		this.authenticator = new LiveBodyAuthTask(getApplicationContext(), this.selectedFaceActions, username, password);

		// The camera is opened only when the field is null, which onPause ensures after a pause.
		int  noCamera = this.camera == null ? 1 : 0;
	    if (noCamera != 0) {
	      int cameraId = findFrontCameraId();
	      if (cameraId < 0) {
	        Toast.makeText(this, "No front facing camera found.", Toast.LENGTH_LONG).show();
	      }
	      else{
	        try {
	          this.camera = Camera.open(cameraId);
	          cameraPreview.startPreview(this.camera);
	        } catch (Exception e)  {
			  // If opening the camera or starting the preview throws, the task is marked not
			  // running and the activity finishes.
			  this.authenticator.running = false;
			  finish();
			}
	      }
	    }
	    // Sets the camera's display orientation and stores the degrees in the preview's
	    // frameIndex.
	    this.cameraPreview.frameIndex = computeDisplayOrientation();
	    // The handler wiring below must be done before the thread starts: the task reports to
	    // callbackHandler, onDestroy uses finishHandler and resultHandler, and preview frames go
	    // to the task's startHandler.
	    this.authenticator.captureReady = true;
		this.authenticator.mainHandler = this.callbackHandler;
		this.taskHandler = this.authenticator.finishHandler;
		this.cancelHandler = this.authenticator.resultHandler;
		this.cameraPreview.frameHandler = this.authenticator.startHandler;
		this.authThread = new Thread(authenticator);
		// A new thread is started on each resume.
		this.authThread.start();
	}

	final void slideTo(SlideDirection toDirection)
	{
	    startSlideAnimation(toDirection);
	}

	void showActionCarton(View pView)
	{
		// Each action sets an AnimationDrawable background and starts it; an OutOfMemoryError
		// while loading its frames is caught and printed.
		ImageView imageView = (ImageView)pView;
		switch (currentAction)
		{
		case SMILE:
			try
      {
        imageView.setBackgroundResource(R.drawable.smile_carton);
        cartonAnimation = ((AnimationDrawable)imageView.getBackground());
        cartonAnimation.start();
      }
      catch (OutOfMemoryError e)
      {
        e.printStackTrace();
      }
			break;
		case EYEBLINK:
			try
      {
				imageView.setBackgroundResource(R.drawable.blink_carton);
				this.cartonAnimation = ((AnimationDrawable)imageView.getBackground());
				this.cartonAnimation.start();
      }
      catch (OutOfMemoryError e)
      {
        e.printStackTrace();
      }
			break;
		case HEADSHAKE:
			try
      {
        imageView.setBackgroundResource(R.drawable.head_carton);
        this.cartonAnimation = ((AnimationDrawable)imageView.getBackground());
        this.cartonAnimation.start();
      }
      catch (OutOfMemoryError e)
      {
        e.printStackTrace();
      }
			break;
		case MOUTH:
			try
      {
        imageView.setBackgroundResource(R.drawable.mouth_carton);
        this.cartonAnimation = ((AnimationDrawable)imageView.getBackground());
        this.cartonAnimation.start();
      }
      catch (OutOfMemoryError e)
      {
        e.printStackTrace();
      }
			break;
		case HEADLSHAKE:
			try
      {
        imageView.setBackgroundResource(R.drawable.lhead_carton);
        this.cartonAnimation = ((AnimationDrawable)imageView.getBackground());
        this.cartonAnimation.start();
      }
      catch (OutOfMemoryError e)
      {
        e.printStackTrace();
      }
			break;
		case HEADRSHAKE:
			try
      {
        imageView.setBackgroundResource(R.drawable.rhead_carton);
        this.cartonAnimation = ((AnimationDrawable)imageView.getBackground());
        this.cartonAnimation.start();
      }
      catch (OutOfMemoryError e)
      {
        e.printStackTrace();
      }
			break;
		case EYECLOSE:
			try
			{
				imageView.setBackgroundResource(R.drawable.eyeclosing_carton);
				this.cartonAnimation = ((AnimationDrawable)imageView.getBackground());
				this.cartonAnimation.start();

			}
			catch (OutOfMemoryError e)
			{
				e.printStackTrace();
			}
			break;
		}

		// Clears the foreground image so only the background animation shows.
		imageView.setImageResource(0);
	}

	private void startSlideAnimation(SlideDirection toDirection)
	{
	    int startX = 0;
	    int endX = 0;
	    final int screenWidth = ((WindowManager)getSystemService("window")).getDefaultDisplay().getWidth();
	    switch (toDirection) {
	    case LEFT_MOVEIN:
	    	// Left moves use the cartoon's own width so it slides just past the left edge, while
	    	// right moves use the full screen width.
	    	startX = -(cartonImage.getWidth());
	    	endX = 0;

	    	break;
	    case LEFT_MOVEOUT:
	    	startX = 0;
	    	endX = -(cartonImage.getWidth());

	    	break;
	    case RIGHT_MOVEIN:
	    	startX = screenWidth;
	    	endX = 0;

	    	break;
	    case RIGHT_MOVEOUT:
	    	startX = 0;
	    	endX = screenWidth;
	    }
	    AnimationSet animationSet = new AnimationSet(false);
		// Absolute pixel offsets on the horizontal axis only, run for 400 ms with ease-in-out
		// timing.
		TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE,startX, TranslateAnimation.ABSOLUTE, endX, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
	    translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
	    translateAnimation.setDuration(400L);

	    animationSet.addAnimation(translateAnimation);
	    cartonImage.startAnimation(animationSet);
	    
	    animationSet.setAnimationListener(new Animation.AnimationListener()
	      {
	        public void onAnimationEnd(Animation animation)
	        {
	          // After any slide both views are hidden, the cartoon shows again 100 ms later, and
	          // the animation for currentAction starts at once.
	          LiveBodyAuthenticationActivity.this.cartonImage.setVisibility(View.INVISIBLE);
	          LiveBodyAuthenticationActivity.this.textInstruction.setVisibility(View.INVISIBLE);
	          // Animation callbacks run on the UI thread, so this Handler posts back to that
	          // thread.
	          new Handler().postDelayed(new Runnable()
	          {
		          public void run()
		          {
		        	  LiveBodyAuthenticationActivity.this.cartonImage.setVisibility(View.VISIBLE);
				  }
			  }, 100);
	          showActionCarton(cartonImage);
	        }

	        public void onAnimationRepeat(Animation animation) {
	        }

	        public void onAnimationStart(Animation animation) {
	        }
	      }
	    );
	}
}
