package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutRenderTextBinding extends TmteDataBinding {

    public LayoutRenderTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
