/*
 * Dagger factory producing a Boolean without inputs: get returns Boolean.TRUE on every call, so
 * every consumer sees the same value, and InstanceHolder has no members.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSCaptureQRCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
