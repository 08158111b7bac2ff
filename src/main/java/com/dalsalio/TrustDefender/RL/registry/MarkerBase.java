package com.dalsalio.TrustDefender.RL.registry;

//
// Base class of the marker classes.
//
public abstract class MarkerBase {
}
