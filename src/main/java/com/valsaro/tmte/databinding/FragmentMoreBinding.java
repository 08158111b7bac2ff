package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMoreBinding extends TmteDataBinding {

    public FragmentMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
