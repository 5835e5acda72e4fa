/*
 * Java handle for a native detection result that holds the native pointer and whether this object
 * owns it; release frees owned memory once through FaceEngineLibJNI, and FaceEngine passes the
 * pointer on via getCPtr.
 */
package com.dormenix.FaceEngineLib;

public class DetectionResult {
  private transient long nativePtr;
  protected transient boolean owned;

  protected DetectionResult(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(DetectionResult obj) {
    // A null handle maps to pointer 0.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        FaceEngineLibJNI.delete_DetectionResult(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public DetectionResult() {
    this(FaceEngineLibJNI.new_DetectionResult(), true);
  }

}
