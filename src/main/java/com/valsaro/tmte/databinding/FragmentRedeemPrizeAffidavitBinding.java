package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentRedeemPrizeAffidavitBinding extends TmteDataBinding {

    public FragmentRedeemPrizeAffidavitBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
