package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentIneligibleUserNewBinding extends TmteDataBinding {

    public FragmentIneligibleUserNewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
