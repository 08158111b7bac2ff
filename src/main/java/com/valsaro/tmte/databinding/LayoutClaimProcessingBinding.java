package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutClaimProcessingBinding extends TmteDataBinding {

    public LayoutClaimProcessingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
