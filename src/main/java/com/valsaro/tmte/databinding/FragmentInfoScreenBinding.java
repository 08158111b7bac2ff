package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentInfoScreenBinding extends TmteDataBinding {

    public FragmentInfoScreenBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
