/*
 * Lets a host be told that data finished loading and close its progress dialog.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

public interface OnDataLoadListener {
    void onDataLoaded();
    void dismissProgressDialog();
}
