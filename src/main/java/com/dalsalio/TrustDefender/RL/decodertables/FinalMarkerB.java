/*
 * Final, empty subclass of MarkerBase with no members of its own.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public final class FinalMarkerB extends MarkerBase {
}
