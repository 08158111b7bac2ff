/*
 * Combines the session-replay settings, integer lookup by key and repro runtime configuration
 * handling into one provider. It adds a string setter and a constant DEFAULT_VALUE of zero.
 */
package com.instabug.library.sessionreplay.configurations;

import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler;

public interface ConfigurationsProvider extends SessionReplayConfigProvider, SessionReplayKeyLookup, ReproRuntimeConfigurationsHandler {

    final class ConfigurationsHolder {
    }

    int DEFAULT_VALUE = defaultValue();

    static int defaultValue() {
        return 0;
    }

    void setConfigurationValue(String value);
}
