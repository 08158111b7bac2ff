package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutDoNotSellTitleDescriptionBinding extends TmteDataBinding {

    public LayoutDoNotSellTitleDescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
