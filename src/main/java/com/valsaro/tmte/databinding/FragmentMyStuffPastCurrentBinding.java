package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMyStuffPastCurrentBinding extends TmteDataBinding {

    public FragmentMyStuffPastCurrentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
