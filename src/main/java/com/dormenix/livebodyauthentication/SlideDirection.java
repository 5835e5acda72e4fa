/*
 * The four horizontal moves the activity's cartoon slide animation can make.
 */
package com.dormenix.livebodyauthentication;

public enum SlideDirection
{
  /**
   * 从左边移动进入
   */
  LEFT_MOVEIN,
  /**
   * 从左边移动出去
   */
  LEFT_MOVEOUT,

  /**
   * 从右边移动进入
   */
  RIGHT_MOVEIN,
  /**
   * 从右边移动出去
   */
  RIGHT_MOVEOUT
}
