package com.dalsalio.TrustDefender.RL.registry;

public class MarkerF
    extends MarkerBase {
}
