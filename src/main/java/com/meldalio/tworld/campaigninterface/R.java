package com.meldalio.tworld.campaigninterface;

public final class R {
}
