package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBinding extends TmteDataBinding {

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
