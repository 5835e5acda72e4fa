package com.telterel.net.callback;

import java.lang.reflect.Type;

/**
 * 描述：返回泛型的回调
 */
public abstract class TypeCallback<T> implements Callback<T> {
  /**
   * Target type of the response, read through getType.
   */
  private Type type;

  public Type getType() {
    return type;
  }
}
