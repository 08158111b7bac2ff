package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutRenderSpacerBinding extends TmteDataBinding {

    public LayoutRenderSpacerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
