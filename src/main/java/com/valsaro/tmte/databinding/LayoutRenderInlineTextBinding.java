package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutRenderInlineTextBinding extends TmteDataBinding {

    public LayoutRenderInlineTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
