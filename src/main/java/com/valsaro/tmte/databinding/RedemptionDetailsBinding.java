package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RedemptionDetailsBinding extends TmteDataBinding {

    public RedemptionDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
