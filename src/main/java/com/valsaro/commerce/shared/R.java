package com.valsaro.commerce.shared;

public final class R {
}
