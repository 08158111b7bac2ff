/*
 * Carries Dagger's generated-code markers for DownloadWorker but declares no members and
 * implements no Factory interface.
 */
package com.meldalio.tworld.feature.discoverinterface.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DownloadWorker_Factory {
}
