/*
 * Dagger Factory for HSIRouterStatusCardImpl, carrying Dagger's scope and qualifier metadata
 * annotations; a component requests the router status card through its single get() method.
 */
package com.meldalio.tworld.hsi.reusables.router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIRouterStatusCardImpl_Factory implements Factory<HSIRouterStatusCardImpl> {
    @Override
    public HSIRouterStatusCardImpl get() {
        throw null;
    }
}
