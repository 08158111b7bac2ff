package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TopNavigationToolbarBinding extends TmteDataBinding {

    public TopNavigationToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
