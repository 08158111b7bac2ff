package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentUserDetailsBinding extends TmteDataBinding {

    public FragmentUserDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
