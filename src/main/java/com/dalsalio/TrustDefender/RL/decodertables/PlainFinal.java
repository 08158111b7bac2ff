/*
 * Empty final class with no fields or methods.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public final class PlainFinal {
}
