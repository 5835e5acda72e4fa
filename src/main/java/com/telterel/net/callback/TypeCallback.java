/*
 * Captures T from the direct generic superclass, so an anonymous subclass such as new
 * TypeCallback<List<String>>(){} yields List<String>. Without a parameterized superclass, getType
 * returns null.
 */
package com.telterel.net.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 描述：返回泛型的回调
 */
public abstract class TypeCallback<T> implements Callback<T> {
  private Type type;

  public TypeCallback() {
    Type superclass = getClass().getGenericSuperclass();
    if (superclass instanceof ParameterizedType) {
      type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
  }

  public Type getType() {
    return type;
  }
}
