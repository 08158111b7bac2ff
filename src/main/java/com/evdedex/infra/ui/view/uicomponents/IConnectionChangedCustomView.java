/*
 * Single callback receiving connection state as a boolean, true when connected.
 */
package com.evdedex.infra.ui.view.uicomponents;

public interface IConnectionChangedCustomView {
    void onConnectionChanged(boolean isConnected);
}
