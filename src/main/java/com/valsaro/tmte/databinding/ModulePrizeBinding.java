package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModulePrizeBinding extends TmteDataBinding {

    public ModulePrizeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
