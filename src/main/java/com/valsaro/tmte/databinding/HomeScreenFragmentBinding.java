package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class HomeScreenFragmentBinding extends TmteDataBinding {

    public HomeScreenFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
