package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentShowandgoBinding extends TmteDataBinding {

    public FragmentShowandgoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
