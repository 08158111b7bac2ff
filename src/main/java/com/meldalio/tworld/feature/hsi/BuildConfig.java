package com.meldalio.tworld.feature.hsi;

public final class BuildConfig {
}
