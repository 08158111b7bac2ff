/*
 * Abstract, empty base class that the FinalMarker classes extend.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public abstract class MarkerBase {
}
