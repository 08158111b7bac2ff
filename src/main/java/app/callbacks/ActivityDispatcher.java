package app.callbacks;

import android.content.Context;

import com.valsaro.asdk.AsdkImpl;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * AsdkImpl's access-token callbacks: kinds 0 and 3 take the token response and fetch the
 * configuration once, kinds 1 and 4 report the error, and kind 2 maps a DAT to the configuration
 * request.
 */
public final class ActivityDispatcher implements Consumer, Function {
    public final AsdkImpl asdk;
    public final Context context;
    public final int kind;

    public ActivityDispatcher(AsdkImpl asdk, Context context, int kind) {
        this.asdk = asdk;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 1 || kind == 4) {
            asdk.reportAccessTokenError((Throwable) value, context);
        } else {
            asdk.fetchConfigOnce(context);
        }
    }

    @Override
    public final Object apply(Object datResponse) {
        return new DatStorageFunctions(context).apply(datResponse);
    }
}
