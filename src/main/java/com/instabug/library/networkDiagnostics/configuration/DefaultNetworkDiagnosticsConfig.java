/*
 * Empty default implementation of the member-less network diagnostics config interface.
 */
package com.instabug.library.networkDiagnostics.configuration;

public final class DefaultNetworkDiagnosticsConfig implements NetworkDiagnosticsConfig {
}
