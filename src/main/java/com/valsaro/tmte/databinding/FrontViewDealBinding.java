package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FrontViewDealBinding extends TmteDataBinding {

    public FrontViewDealBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
