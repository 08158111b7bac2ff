/*
 * Fatal hang settings: an enabled flag and a threshold, plus the repro configuration inherited
 * from ReproConfigurationsProvider.
 */
package com.instabug.fatalhangs.configuration;

import com.instabug.library.visualusersteps.ReproConfigurationsProvider;

public interface FatalHangConfiguration extends ReproConfigurationsProvider {
    long getThreshold();

    void setThreshold(long threshold);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
