package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentRedeemedBinding extends TmteDataBinding {

    public FragmentRedeemedBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
