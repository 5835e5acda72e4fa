/*
 * Fixes Data's type parameter to DataInnerList<T> and adds no members.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class ListData<T> extends Data<DataInnerList<T>> {




}
