package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutRenderGalleryBinding extends TmteDataBinding {

    public LayoutRenderGalleryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
