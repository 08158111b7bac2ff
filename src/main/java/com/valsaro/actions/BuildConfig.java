package com.valsaro.actions;

public final class BuildConfig {
}
