package com.valsaro.feature.selfserviceinterface;

public final class R {}
