package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutGameMuteBinding extends TmteDataBinding {

    public LayoutGameMuteBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
