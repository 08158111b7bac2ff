package com.valsaro.feature.shared;

public final class R {}
