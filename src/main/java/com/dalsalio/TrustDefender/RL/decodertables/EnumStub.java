/*
 * Empty class; EnumLookup casts registry map values to this type.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public class EnumStub {
}
