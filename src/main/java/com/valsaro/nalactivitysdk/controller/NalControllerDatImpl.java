/*
 * Builds a DAT agent from the user's client id, transaction id and environment name, and exposes
 * its token stream as an Observable. Construction never throws: failures are logged, and the field
 * is left null.
 */
package com.valsaro.nalactivitysdk.controller;

import android.content.Context;

import androidx.annotation.Keep;

import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.datsdk.dat.DatAgentImplKt;
import com.valsaro.datsdk.dat.DatAgentInternal;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;

public class NalControllerDatImpl implements NalControllerDat {

    /**
     * Stays null when construction fails, which observeDat checks before use.
     */
    public DatAgentInternal datAgent;

    @Keep
    public NalControllerDatImpl(final Context context, UserInfo ui, String env) {
        // A null UserInfo or an env name that Environment.valueOf rejects throws here, and the
        // catch logs it, so the object still exists with datAgent null.
        try {
            DatSdkAgentImpl.getInstance(env, ui.clientId, ui.transId);
            datAgent = DatAgentImplKt.DatAgentInternal(ui.clientId, Environment.valueOf(env), ui.transId);
        }catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    @Override
    public final Observable observeDat() {
        if (datAgent == null) {
            // Returns an error stream rather than null, so subscribers such as DeRegisterWorker
            // receive onError instead of a NullPointerException.
            return Observable.error(new IllegalStateException("DAT agent is not initialized"));
        }
        return datAgent.getDatWithPriorityFlagsObservable();
    }
}
