package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModuleTextBinding extends TmteDataBinding {

    public ModuleTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
