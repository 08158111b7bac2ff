package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDnsDetailsBinding extends TmteDataBinding {

    public FragmentDnsDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
