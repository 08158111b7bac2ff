package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutDoNotSellToggleBinding extends TmteDataBinding {

    public LayoutDoNotSellToggleBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
