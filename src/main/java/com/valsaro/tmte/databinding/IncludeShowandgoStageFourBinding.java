package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeShowandgoStageFourBinding extends TmteDataBinding {

    public IncludeShowandgoStageFourBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
