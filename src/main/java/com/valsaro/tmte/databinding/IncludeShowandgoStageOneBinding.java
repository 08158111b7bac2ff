package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeShowandgoStageOneBinding extends TmteDataBinding {

    public IncludeShowandgoStageOneBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
