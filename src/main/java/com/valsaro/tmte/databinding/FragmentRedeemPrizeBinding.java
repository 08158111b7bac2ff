package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentRedeemPrizeBinding extends TmteDataBinding {

    public FragmentRedeemPrizeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
