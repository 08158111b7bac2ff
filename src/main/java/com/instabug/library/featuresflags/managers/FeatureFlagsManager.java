/*
 * Declares flag sampling and the enable and disable notifications that the configs updater sends.
 */
package com.instabug.library.featuresflags.managers;

import java.util.List;

public interface FeatureFlagsManager {

    List getFlagsForSample(float sampleRate);

    void onFeatureFlagsEnabled();

    void onFeatureFlagsDisabled();
}
