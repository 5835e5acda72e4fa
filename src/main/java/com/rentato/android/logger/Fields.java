/*
 * Insertion-ordered map of named values attached to each log entry.
 */
package com.rentato.android.logger;

import java.util.LinkedHashMap;

public class Fields extends LinkedHashMap<String, Object> {
}
