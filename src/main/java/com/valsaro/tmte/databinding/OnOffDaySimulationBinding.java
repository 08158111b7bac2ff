package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OnOffDaySimulationBinding extends TmteDataBinding {

    public OnOffDaySimulationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
