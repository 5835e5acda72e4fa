/*
 * Serializable pair of package detail and auth objects, both of which implement Serializable and
 * are written along with it.
 */
package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;

public class PackageWrapper implements Serializable {
    private static final long serialVersionUID = 1957252301091985931L;

    public PackageDetailInfo packageDetail;
    public PackageAuthBean packageAuth;
}
