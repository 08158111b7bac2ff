package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMsisdnBinding extends TmteDataBinding {

    public FragmentMsisdnBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
