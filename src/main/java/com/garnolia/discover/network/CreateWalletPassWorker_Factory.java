/*
 * Dagger factory class for CreateWalletPassWorker; it carries only scope and qualifier metadata
 * and declares no members.
 */
package com.garnolia.discover.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateWalletPassWorker_Factory {
}
