package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLandingBinding extends TmteDataBinding {

    public FragmentLandingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
