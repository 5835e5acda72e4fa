/*
 * Holds a list of code/name/desc records. Each record's toString feeds into the outer toString
 * through the list's own formatting.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ErrorRecoveryList {
    public List<ErrorResult> result;

    /**
     * Static nested class, so it can be created without any ErrorRecoveryList instance.
     */
    @Keep
    public static class ErrorResult {
        public String code;
        public String name;
        public String desc;

        @Override
        public String toString() {
            return "ErrorRecoveryList{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // A standard List prints its elements in brackets, for example
        // result=[ErrorRecoveryList{code='1', name='x', desc='y'}]. A null list prints
        // result=null.
        return "ErrorRecoveryList{" +
                "result=" + result +
                '}';
    }
}
