package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutShareBinding extends TmteDataBinding {

    public LayoutShareBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
