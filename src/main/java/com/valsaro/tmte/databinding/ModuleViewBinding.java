package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModuleViewBinding extends TmteDataBinding {

    public ModuleViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
