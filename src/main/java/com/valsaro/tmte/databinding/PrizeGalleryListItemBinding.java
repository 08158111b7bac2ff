package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PrizeGalleryListItemBinding extends TmteDataBinding {

    public PrizeGalleryListItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
