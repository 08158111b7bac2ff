package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutSectionBinding extends TmteDataBinding {

    public LayoutSectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
