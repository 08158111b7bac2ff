package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutRenderButtonBinding extends TmteDataBinding {

    public LayoutRenderButtonBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
