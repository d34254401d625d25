/*
 * Callback for BottomPupWindow, which passes "save" when its save button is tapped.
 */
package com.mivivo.dialog;

public interface BottomPupWindowListener {

    public void backListener(String str);
}
