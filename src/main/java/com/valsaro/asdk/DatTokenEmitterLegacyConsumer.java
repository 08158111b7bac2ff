package com.valsaro.asdk;

import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

/*
 * Forwards the DAT token of a response to the emitter, or its error, then completes.
 */
public final class DatTokenEmitterLegacyConsumer implements Consumer<DatResponse> {
	public final ObservableEmitter emitter;

	public DatTokenEmitterLegacyConsumer(ObservableEmitter emitter) {this.emitter = emitter;}

	@Override
	public final void accept(DatResponse result) {
		AsdkLog.d("AsdkImpl: DAT Token" + result.getDatToken());
		if (result.isSuccess()) {
			emitter.onNext(result.getDatToken());
		} else {
			emitter.onError(new Throwable(result.getASDKException()));
		}
		// Completes after a single token; when onError already fired, ObservableEmitter drops this
		// second terminal event.
		emitter.onComplete();
	}

}
