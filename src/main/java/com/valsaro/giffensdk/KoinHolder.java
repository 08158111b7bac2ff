/*
 * Holds one shared Koin application in a public static field that stays null until assigned.
 */
package com.valsaro.giffensdk;

import org.koin.core.KoinApplication;

public final class KoinHolder {
    public static KoinApplication koinApplication;
}
