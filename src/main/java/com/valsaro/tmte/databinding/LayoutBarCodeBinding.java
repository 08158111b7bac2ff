package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutBarCodeBinding extends TmteDataBinding {

    public LayoutBarCodeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
