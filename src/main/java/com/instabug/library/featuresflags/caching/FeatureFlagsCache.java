/*
 * Declares the cache contract that feature-flag code reads flags and counts from and clears.
 */
package com.instabug.library.featuresflags.caching;

import java.util.ArrayList;

public interface FeatureFlagsCache {

    int getCachedValue(int limit);

    ArrayList getCachedFlags(float sampleRate);

    void clearCache();
}
