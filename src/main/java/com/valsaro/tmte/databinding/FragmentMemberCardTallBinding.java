package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMemberCardTallBinding extends TmteDataBinding {

    public FragmentMemberCardTallBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
