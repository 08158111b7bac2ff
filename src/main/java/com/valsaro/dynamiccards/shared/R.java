package com.valsaro.dynamiccards.shared;

public final class R {
}
