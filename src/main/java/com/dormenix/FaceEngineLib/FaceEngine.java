/*
 * Java wrapper over a native face engine. The public constructor has FaceEngineLibJNI create it
 * from three action strings and a shape string, and each check and set method forwards the stored
 * native pointer and this object to the matching native function. Check methods take a byte array
 * with two int arguments; the setters change native thresholds and the smiling bounding box.
 * release frees the native object once, and the finalizer calls release as a fallback.
 */
package com.dormenix.FaceEngineLib;

public class FaceEngine {
  private transient long nativePtr;
  protected transient boolean owned;

  protected FaceEngine(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  public synchronized void release() {
    // Zeroing the pointer after delete turns later release calls into no-ops, and synchronized
    // keeps the finalizer and a caller from deleting at the same time.
    if (nativePtr != 0) {
      // A non-owning wrapper only forgets the pointer and never deletes native memory.
      if (owned) {
        owned = false;
        FaceEngineLibJNI.delete_FaceEngine(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public  FaceEngine(String action_1,String action_2,String action_3,String shape) {
    this(FaceEngineLibJNI.new_FaceEngine(action_1, action_2,action_3, shape), true);
  }

  public int checkEyeAction(byte[] jarg2, int jarg3, int jarg4) {
    // Passing this along with the pointer keeps the wrapper reachable, so its finalizer cannot
    // free the native object during the call.
    return FaceEngineLibJNI.FaceEngine_checkEyeAction(nativePtr, this, jarg2, jarg3, jarg4);
  }

  public int checkFaceAvailability(byte[] jarg2, int jarg3, int jarg4, boolean jarg5, DetectionResult first_detected_face_bbox) {
    // A null DetectionResult is sent as pointer 0 through getCPtr; the native function name is
    // spelled Avalability.
    return FaceEngineLibJNI.FaceEngine_checkFaceAvalability(nativePtr, this, jarg2, jarg3, jarg4, jarg5, DetectionResult.getCPtr(first_detected_face_bbox), first_detected_face_bbox);
  }

  public void setAcrossTestsThreshold(float jarg2) {
    FaceEngineLibJNI.FaceEngine_setFacialOverlappingThresholdAcrossTests(nativePtr, this, jarg2);
  }

  public void setSmilingFirstDetectedFaceBbox(DetectionResult jarg1) {
    FaceEngineLibJNI.FaceEngine_set_Smiling_first_detected_face_bbox(nativePtr, this, DetectionResult.getCPtr(jarg1), jarg1);
  }

  public int checkSmile(byte[] jarg2, int jarg3, int jarg4) {
    return FaceEngineLibJNI.FaceEngine_checkSmile(nativePtr, this, jarg2, jarg3, jarg4);
  }

  public void setSmileTestThreshold(float jarg2) {
    FaceEngineLibJNI.FaceEngine_setFacialOverlappingThresholdOfSmileTest(nativePtr, this, jarg2);
  }

  public float checkHeadOrientation(byte[] jarg2, int jarg3, int jarg4) {
    // The only check that returns a float rather than an int.
    return FaceEngineLibJNI.FaceEngine_checkHeadOrientation(nativePtr, this, jarg2, jarg3, jarg4);
  }

  public void setEyeblinkTestThreshold(float jarg2) {
    FaceEngineLibJNI.FaceEngine_setFacialOverlappingThresholdOfEyeblinkTest(nativePtr, this, jarg2);
  }

  public int checkMouth(byte[] jarg2, int jarg3, int jarg4) {
    return FaceEngineLibJNI.FaceEngine_checkMouth(nativePtr, this, jarg2, jarg3, jarg4);
  }

  public void setHeadshakingTestThreshold(float jarg2) {
    FaceEngineLibJNI.FaceEngine_setFacialOverlappingThresholdOfHeadshakingTest(nativePtr, this, jarg2);
  }

  public int checkLeftProfile(byte[] jarg2, int jarg3, int jarg4) {
    return FaceEngineLibJNI.FaceEngine_checkLeftProfile(nativePtr, this, jarg2, jarg3, jarg4);
  }

  public int checkRightProfile(byte[] jarg2, int jarg3, int jarg4) {
    return FaceEngineLibJNI.FaceEngine_checkRightProfile(nativePtr, this, jarg2, jarg3, jarg4);
  }

}
