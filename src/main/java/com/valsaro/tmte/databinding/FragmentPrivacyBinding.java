package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentPrivacyBinding extends TmteDataBinding {

    public FragmentPrivacyBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
