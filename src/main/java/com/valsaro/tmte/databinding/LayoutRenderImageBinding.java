package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutRenderImageBinding extends TmteDataBinding {

    public LayoutRenderImageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
