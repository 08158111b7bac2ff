package com.valsaro.feature.data;

public final class R {}
