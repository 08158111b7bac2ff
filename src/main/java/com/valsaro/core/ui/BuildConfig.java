package com.valsaro.core.ui;

public final class BuildConfig {
}
