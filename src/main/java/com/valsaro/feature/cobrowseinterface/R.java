package com.valsaro.feature.cobrowseinterface;

public final class R {
}
