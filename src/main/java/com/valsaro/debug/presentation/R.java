package com.valsaro.debug.presentation;

public final class R {
}
