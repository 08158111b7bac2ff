package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BannerCountdownBinding extends TmteDataBinding {

    public BannerCountdownBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
