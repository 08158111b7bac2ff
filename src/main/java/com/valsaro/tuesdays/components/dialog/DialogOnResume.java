/*
 * Callback that the pause dialog runs when resume is tapped.
 */
package com.valsaro.tuesdays.components.dialog;

public interface DialogOnResume {
    public void onDialogResume();
}
