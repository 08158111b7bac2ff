package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWhereMyprizeBinding extends TmteDataBinding {

    public FragmentWhereMyprizeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
