/*
 * Dagger module tied to CreateWalletPassWorker and installed in Hilt's SingletonComponent; as
 * declared, it contributes no bindings.
 */
package com.garnolia.discover.network;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CreateWalletPassWorker.class
)
public interface CreateWalletPassWorker_HiltModule {
}
