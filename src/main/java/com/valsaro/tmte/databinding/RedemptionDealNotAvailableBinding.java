package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RedemptionDealNotAvailableBinding extends TmteDataBinding {

    public RedemptionDealNotAvailableBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
