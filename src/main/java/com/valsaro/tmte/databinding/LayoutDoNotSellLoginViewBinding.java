package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutDoNotSellLoginViewBinding extends TmteDataBinding {

    public LayoutDoNotSellLoginViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
