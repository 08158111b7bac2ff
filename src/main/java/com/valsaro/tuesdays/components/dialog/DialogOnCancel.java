/*
 * Callback that a dialog runs when the user cancels it.
 */
package com.valsaro.tuesdays.components.dialog;

public interface DialogOnCancel {
    public void onDialogCancel();
}
