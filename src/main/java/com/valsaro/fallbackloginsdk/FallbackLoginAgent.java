/*
 * Marker interface for the fallback login agent; it declares no methods.
 */
package com.valsaro.fallbackloginsdk;

public interface FallbackLoginAgent {
}
