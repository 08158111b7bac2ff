/*
 * Dagger Factory bound to HSIUserRouterClickHandlerImpl, annotated with Dagger's scope and
 * qualifier metadata; get() is the only method a component calls to request this handler.
 */
package com.meldalio.tworld.hsi.reusables.onclick;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIUserRouterClickHandlerImpl_Factory implements Factory<HSIUserRouterClickHandlerImpl> {
    @Override
    public HSIUserRouterClickHandlerImpl get() {
        throw null;
    }
}
