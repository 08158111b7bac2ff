package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModuleStandardFlipBinding extends TmteDataBinding {

    public ModuleStandardFlipBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
