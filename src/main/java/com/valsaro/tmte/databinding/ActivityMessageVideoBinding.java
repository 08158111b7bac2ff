package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valsaro.tuesdays.R;

public class ActivityMessageVideoBinding extends TmteDataBinding {
    public final PlayerView playerView;

    public ActivityMessageVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
        playerView = root.findViewById(R.id.playerView);
    }
}
