/*
 * Dagger Factory keyed to MeshTroubleshootCancelDialogNavHandlerImpl, carrying Dagger's scope and
 * qualifier metadata annotations; get() is the one method a component calls to request this
 * handler type.
 */
package com.meldalio.tworld.hsi.reusables.mesh;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeshTroubleshootCancelDialogNavHandlerImpl_Factory implements Factory<MeshTroubleshootCancelDialogNavHandlerImpl> {
    @Override
    public MeshTroubleshootCancelDialogNavHandlerImpl get() {
        throw null;
    }
}
