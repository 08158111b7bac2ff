package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeShowandgoStageTwoBinding extends TmteDataBinding {

    public IncludeShowandgoStageTwoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
