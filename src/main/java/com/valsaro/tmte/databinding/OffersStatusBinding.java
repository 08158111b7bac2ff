package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OffersStatusBinding extends TmteDataBinding {

    public OffersStatusBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
