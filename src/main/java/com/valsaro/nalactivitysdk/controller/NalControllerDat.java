package com.valsaro.nalactivitysdk.controller;

import io.reactivex.Observable;

/**
 * Supplies the dat values that DeRegisterWorker reads before each deregister request.
 */
public interface NalControllerDat {

    /**
     * This is used to observe dat
     */
    Observable observeDat();
}
