package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ModulePromoBinding extends TmteDataBinding {

    public ModulePromoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
