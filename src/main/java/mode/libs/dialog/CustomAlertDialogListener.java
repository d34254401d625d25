package mode.libs.dialog;

/**
 * Gets the tag of the clicked button, one of the CustomDialogConfig values, and the flag set with
 * setFlag.
 */
public interface CustomAlertDialogListener {
    /**
     * dialog监听
     * @param clickTag {@link CustomDialogConfig}
     */
    void click(String clickTag, int flag);
}
