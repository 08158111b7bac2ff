package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModulePullTabBinding extends TmteDataBinding {

    public ModulePullTabBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
