package com.valsaro.profilesdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * This is Binding class of ProfileWebview
 */
public final class ProfileWebviewBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
