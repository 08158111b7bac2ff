/*
 * Contract for an enabled flag and a set of excluded keys, each readable and writable, plus reset
 * and clear.
 */
package com.instabug.apm.networkinterception.configuration;

import java.util.Set;

public interface NetworkInterceptionConfig {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setExcludedKeys(Set excludedKeys);

    Set getExcludedKeys();

    void reset();

    void clear();

}
