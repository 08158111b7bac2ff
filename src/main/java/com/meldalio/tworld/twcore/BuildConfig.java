package com.meldalio.tworld.twcore;

public final class BuildConfig {
}
