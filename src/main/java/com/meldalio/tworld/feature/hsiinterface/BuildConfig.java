package com.meldalio.tworld.feature.hsiinterface;

public final class BuildConfig {
}
