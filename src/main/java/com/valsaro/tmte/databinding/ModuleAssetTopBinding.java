package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModuleAssetTopBinding extends TmteDataBinding {

    public ModuleAssetTopBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
