package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ListItemMyStuffDealsBinding extends TmteDataBinding {

    public ListItemMyStuffDealsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
