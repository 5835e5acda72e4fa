/*
 * Mutable holder for one int counter that starts at zero and can be shared by reference.
 */
package com.norsarel.fanbeiapp.event;

public class CountHolder {
    public int count = 0;
}
