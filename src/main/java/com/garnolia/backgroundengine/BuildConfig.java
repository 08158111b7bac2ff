package com.garnolia.backgroundengine;

public final class BuildConfig {
}
