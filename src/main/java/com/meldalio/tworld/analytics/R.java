package com.meldalio.tworld.analytics;

public final class R {
}
