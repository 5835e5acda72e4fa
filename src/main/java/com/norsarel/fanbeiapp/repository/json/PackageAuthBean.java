/*
 * Serializable pair of public status and message strings, both null until set.
 */
package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;

public class PackageAuthBean implements Serializable {
    private static final long serialVersionUID = -8798401941399116951L;
    public String packageStatus;
    public String packageMessage;

}
