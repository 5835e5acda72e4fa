package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class SuggestBean {
    private String id;
}
