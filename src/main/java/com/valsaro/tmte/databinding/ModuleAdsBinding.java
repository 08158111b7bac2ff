package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModuleAdsBinding extends TmteDataBinding {

    public ModuleAdsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
