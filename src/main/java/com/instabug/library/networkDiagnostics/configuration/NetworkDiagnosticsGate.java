package com.instabug.library.networkDiagnostics.configuration;

/**
 * Decides whether the network diagnostics callback is enabled.
 */
public interface NetworkDiagnosticsGate {

    /**
     * This method returns whether the network diagnostic config callback is enabled or not.
     */
    public boolean isEnabled();
}
