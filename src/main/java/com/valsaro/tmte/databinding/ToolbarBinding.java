package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolbarBinding extends TmteDataBinding {

    public ToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
