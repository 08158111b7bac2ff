/*
 * Selects one of three AgentObservableInterface routines by the kind fixed at construction and
 * runs it against the stored agent when an RxJava observer subscribes, handing over the emitter so
 * that routine produces the events. Kind 0 gives runV3Profile, 1 gives runV1Profile, and any other
 * value gives runConfig.
 */
package app.callbacks;

import com.valsaro.ras.sdk.AgentObservableInterface;
import com.valsaro.ras.sdk.RasAgentImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AgentEmitter implements ObservableOnSubscribe {
    public final int kind;
    public final RasAgentImpl agent;

    public AgentEmitter(RasAgentImpl rasAgentImpl, int i) {
        this.kind = i;
        this.agent = rasAgentImpl;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        int i = this.kind;
        RasAgentImpl rasAgentImpl = this.agent;
        // RxJava calls subscribe once per subscription, so each new subscriber reruns the chosen
        // routine with its own emitter.
        switch (i) {
            case 0:
                AgentObservableInterface.runV3Profile(rasAgentImpl, observableEmitter);
                return;
            case 1:
                AgentObservableInterface.runV1Profile(rasAgentImpl, observableEmitter);
                return;
            default:
                AgentObservableInterface.runConfig(rasAgentImpl, observableEmitter);
                return;
        }
    }
}
