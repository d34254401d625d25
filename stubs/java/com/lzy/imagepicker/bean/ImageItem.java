// Stand-in for the image picker library's ImageItem, written from this app's calls; no registry serves it.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked picture: its file path and file name. */
public class ImageItem implements Serializable {
    public String path;
    public String name;
}
