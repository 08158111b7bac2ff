package com.meldalio.tworld.feature.connect.signalr;

public final class BuildConfig {
}
