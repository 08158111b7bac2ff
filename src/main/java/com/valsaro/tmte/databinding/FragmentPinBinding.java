package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentPinBinding extends TmteDataBinding {

    public FragmentPinBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
