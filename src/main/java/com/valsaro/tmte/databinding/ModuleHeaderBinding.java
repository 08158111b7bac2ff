package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModuleHeaderBinding extends TmteDataBinding {

    public ModuleHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
