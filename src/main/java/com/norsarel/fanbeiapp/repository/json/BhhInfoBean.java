/*
 * Serializable holder of three public string fields, each null until set directly.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class BhhInfoBean implements Serializable{
    private static final long serialVersionUID = -7646363544112128063L;

    public String openBhh;
    public String creditLimit;
    public String availableLimit;
}
