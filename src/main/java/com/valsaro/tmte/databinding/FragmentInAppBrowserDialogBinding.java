package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentInAppBrowserDialogBinding extends TmteDataBinding {

    public FragmentInAppBrowserDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
