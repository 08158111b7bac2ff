package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModuleStandardBinding extends TmteDataBinding {

    public ModuleStandardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
