package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMemberCardBinding extends TmteDataBinding {

    public FragmentMemberCardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
