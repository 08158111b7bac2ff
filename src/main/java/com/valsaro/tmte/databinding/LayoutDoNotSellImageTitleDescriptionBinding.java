package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutDoNotSellImageTitleDescriptionBinding extends TmteDataBinding {

    public LayoutDoNotSellImageTitleDescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
