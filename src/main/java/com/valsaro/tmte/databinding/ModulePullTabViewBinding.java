package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModulePullTabViewBinding extends TmteDataBinding {

    public ModulePullTabViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
