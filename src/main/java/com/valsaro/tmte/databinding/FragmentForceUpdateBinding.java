package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentForceUpdateBinding extends TmteDataBinding {

    public FragmentForceUpdateBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
