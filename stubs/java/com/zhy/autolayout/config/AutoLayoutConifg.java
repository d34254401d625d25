// Stand-in for the screen-fitting layout library's configuration, written from this app's calls; no registry serves it.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** No scaling happens here, so which screen size would be the base does not matter. */
    public void useDeviceSize() {
    }
}
