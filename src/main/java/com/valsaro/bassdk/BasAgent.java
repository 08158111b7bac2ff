/*
 * Declares an empty agent interface, implemented by BasAgentImpl.
 */
package com.valsaro.bassdk;

public interface BasAgent {
}
