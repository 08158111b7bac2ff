package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWelcomeScreenBinding extends TmteDataBinding {

    public FragmentWelcomeScreenBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
