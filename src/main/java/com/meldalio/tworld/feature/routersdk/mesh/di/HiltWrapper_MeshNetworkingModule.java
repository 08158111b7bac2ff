/*
 * Declares an empty Dagger module installed into Hilt's SingletonComponent, recorded by
 * OriginatingElement as coming from MeshNetworkingModule.
 */
package com.meldalio.tworld.feature.routersdk.mesh.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MeshNetworkingModule.class
)
public final class HiltWrapper_MeshNetworkingModule {
}
