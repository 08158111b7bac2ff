package com.valsaro.asdk;

import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/*
 * Logs the DAT token; no emitter is attached, so every call ends in a NullPointerException.
 */
public final class DatTokenLogConsumer implements Consumer<DatResponse> {
	@Override
	public final void accept(DatResponse response) {
		// The token is logged before the success check, so failed responses log theirs too.
		AsdkLog.d("AsdkImpl: DAT Token" + response.getDatToken());
		if (response.isSuccess()) {
			response.getDatToken();
			throw null;
		}
		new Throwable(response.getASDKException());
		throw null;
	}

}
