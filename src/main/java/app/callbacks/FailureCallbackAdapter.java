/*
 * Adapts a Kotlin one-argument function to the Huawei task failure listener, passing each failure
 * exception straight to it and discarding what the function returns.
 */
package app.callbacks;

import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class FailureCallbackAdapter implements OnFailureListener {
    public final Function1 callback;

    public FailureCallbackAdapter(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.callback.invoke(exc);
    }
}
