package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeShowandgoStageThreeBinding extends TmteDataBinding {

    public IncludeShowandgoStageThreeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
