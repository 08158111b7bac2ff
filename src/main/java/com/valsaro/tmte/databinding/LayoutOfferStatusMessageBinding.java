package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutOfferStatusMessageBinding extends TmteDataBinding {

    public LayoutOfferStatusMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
