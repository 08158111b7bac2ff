package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BackViewDealBinding extends TmteDataBinding {

    public BackViewDealBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
