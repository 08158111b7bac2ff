package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutLearnMoreTextLayoutBinding extends TmteDataBinding {

    public LayoutLearnMoreTextLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
