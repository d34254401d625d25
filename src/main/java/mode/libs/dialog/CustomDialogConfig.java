/*
 * Tags CustomAlertDialog passes to its listener to name the clicked button.
 */
package mode.libs.dialog;

public class CustomDialogConfig {

    public static final String CLICK_TAG_LEFT = "left";
    public static final String CLICK_TAG_MIDE = "middle";
    public static final String CLICK_TAG_RIGHT = "right";

}
