// Stand-in for the cloud storage SDK's upload regions, written from this app's calls; no registry serves it.
package com.qiniu.android.common;

/** The vendor's upload regions. This stand-in uploads to one configured address, so a zone only names the region. */
public final class FixedZone {
    public static final FixedZone zone0 = new FixedZone();

    private FixedZone() {
    }
}
