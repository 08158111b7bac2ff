package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PromoModuleItemsBinding extends TmteDataBinding {

    public PromoModuleItemsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
