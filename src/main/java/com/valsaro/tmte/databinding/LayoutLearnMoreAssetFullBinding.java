package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutLearnMoreAssetFullBinding extends TmteDataBinding {

    public LayoutLearnMoreAssetFullBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
