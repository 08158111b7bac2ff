package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutLearnMoreIconTextBinding extends TmteDataBinding {

    public LayoutLearnMoreIconTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
