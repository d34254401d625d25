// Stand-in for the image picker library's crop view, written from this app's calls; no registry serves it.
package com.lzy.imagepicker.view;

/** Only the crop frame shapes are used by the app; this picker does not crop. */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
