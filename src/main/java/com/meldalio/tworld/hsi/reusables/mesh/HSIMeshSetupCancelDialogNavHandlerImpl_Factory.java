/*
 * Dagger Factory bound to HSIMeshSetupCancelDialogNavHandlerImpl, annotated with Dagger's scope
 * and qualifier metadata; a component requests that navigation handler type through its single
 * get() method.
 */
package com.meldalio.tworld.hsi.reusables.mesh;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIMeshSetupCancelDialogNavHandlerImpl_Factory implements Factory<HSIMeshSetupCancelDialogNavHandlerImpl> {
    @Override
    public HSIMeshSetupCancelDialogNavHandlerImpl get() {
        throw null;
    }
}
