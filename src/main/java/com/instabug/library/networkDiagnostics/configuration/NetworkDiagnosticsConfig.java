/*
 * Marker interface with no members for network diagnostics configuration.
 */
package com.instabug.library.networkDiagnostics.configuration;

public interface NetworkDiagnosticsConfig {
}
