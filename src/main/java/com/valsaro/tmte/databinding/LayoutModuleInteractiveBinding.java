package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutModuleInteractiveBinding extends TmteDataBinding {

    public LayoutModuleInteractiveBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
