/*
 * Marker interface with no members, implemented by RasAgentImpl.
 */
package com.valsaro.ras;

public interface RasAgent
{
}
