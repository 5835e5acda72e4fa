/*
 * Declares the native entry points behind FaceEngine and DetectionResult. The FaceEngineLib
 * library must be loaded, as LiveBodyAuthenticationActivity.loadFaceEngineLibrary does, before any
 * of them is called, or the call throws UnsatisfiedLinkError. Each FaceEngine_ function takes the
 * native object pointer followed by its Java wrapper, and each new_ function returns a pointer
 * that the matching delete_ function frees.
 */
package com.dormenix.FaceEngineLib;

public class FaceEngineLibJNI {
  /**
   * The four strings are FaceEngine's action_1, action_2, action_3 and shape arguments, in that
   * order.
   */
  public final static native long new_FaceEngine(String jarg1, String jarg2, String jarg3, String jarg4);
  public final static native int FaceEngine_checkEyeAction(long jarg1, FaceEngine jarg1_, byte[] jarg2, int jarg3, int jarg4);
  /**
   * DetectionResult arguments travel as both a raw pointer, 0 for null, and the Java object.
   */
  public final static native int FaceEngine_checkFaceAvalability(long jarg1, FaceEngine jarg1_, byte[] jarg2, int jarg3, int jarg4, boolean jarg5, long jarg6, DetectionResult jarg6_);
  public final static native void FaceEngine_setFacialOverlappingThresholdAcrossTests(long jarg1, FaceEngine jarg1_, float jarg2);
  public final static native void FaceEngine_set_Smiling_first_detected_face_bbox(long jarg1, FaceEngine jarg1_, long jarg2, DetectionResult jarg2_);
  public final static native int FaceEngine_checkSmile(long jarg1, FaceEngine jarg1_, byte[] jarg2, int jarg3, int jarg4);
  public final static native void FaceEngine_setFacialOverlappingThresholdOfSmileTest(long jarg1, FaceEngine jarg1_, float jarg2);
  public final static native float FaceEngine_checkHeadOrientation(long jarg1, FaceEngine jarg1_, byte[] jarg2, int jarg3, int jarg4);
  public final static native void FaceEngine_setFacialOverlappingThresholdOfEyeblinkTest(long jarg1, FaceEngine jarg1_, float jarg2);
  public final static native int FaceEngine_checkMouth(long jarg1, FaceEngine jarg1_, byte[] jarg2, int jarg3, int jarg4);
  public final static native void FaceEngine_setFacialOverlappingThresholdOfHeadshakingTest(long jarg1, FaceEngine jarg1_, float jarg2);
  public final static native int FaceEngine_checkLeftProfile(long jarg1, FaceEngine jarg1_, byte[] jarg2, int jarg3, int jarg4);
  public final static native int FaceEngine_checkRightProfile(long jarg1, FaceEngine jarg1_, byte[] jarg2, int jarg3, int jarg4);
  public final static native void delete_FaceEngine(long jarg1);
  /**
   * Returns the pointer that DetectionResult wraps as owned; delete_DetectionResult frees it.
   */
  public final static native long new_DetectionResult();
  public final static native void delete_DetectionResult(long jarg1);
}
