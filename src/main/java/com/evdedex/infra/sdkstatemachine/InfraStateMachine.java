/*
 * Runs infrastructure init, shutdown and logout as a state machine that starts in Idle and moves
 * through Initializing, Initialized, ShuttingDown and Logout. Each event is handed to the active
 * state's handler, which either does the work, queues the event or switches state. Results of
 * asynchronous steps (shutdown, pre-logout) are posted back to the machine as new events rather
 * than handled inside the callbacks, so the state that is active at that moment handles them.
 * Events that arrive while work is running are kept in pending fields and replayed with
 * changeStateAndDispatchEvent once the work ends.
 */
package com.evdedex.infra.sdkstatemachine;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.sdkstatemachine.events.InitEvent;
import com.evdedex.infra.sdkstatemachine.events.LogoutEvent;
import com.evdedex.infra.sdkstatemachine.events.PreLogoutCompletedEvent;
import com.evdedex.infra.sdkstatemachine.events.ShutDownCompletedEvent;
import com.evdedex.infra.sdkstatemachine.events.ShutDownEvent;
import com.evdedex.infra.sdkstatemachine.logout.PreLogoutCompletionListener;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener;
import com.evdedex.infra.statemachine.BaseStateMachine;
import com.evdedex.infra.statemachine.InitProcess;
import com.evdedex.infra.statemachine.LogoutProcess;
import com.evdedex.infra.statemachine.ShutDownProcess;

/**
 * state machine responsible for states and controlling SDKs.
 */
public class InfraStateMachine extends BaseStateMachine {

    ////////////////////////////////////////////////////
    //////////////
    ////////////// States
    //////////////
    ////////////////////////////////////////////////////

    public final Idle idleState = new Idle();
    /**
     * Each state is a single instance kept for the machine's lifetime, so any pending fields it
     * holds persist between visits unless resetState clears them.
     */
    public final Initialized initializedState = new Initialized();
    public final Initializing initializingState = new Initializing();
    public final ShuttingDown shuttingDownState = new ShuttingDown();
    public final Logout logoutState = new Logout();

    public InfraStateMachine() {
        super("InfraStateMachine");
        // Set directly rather than through changeState, so no transition happens during
        // construction.
        activeState = idleState;
    }

    ////////////////////////////////////////////////////
    //////////////
    ////////////// States
    //////////////
    ////////////////////////////////////////////////////


    /////////////////////// ShuttingDown state ////////////////////////////////////////////
    public class ShuttingDown extends InProgressState {

        /**
         * Non-null means a shutdown is already running, so later ShutDownEvents in this state do
         * not start a second one.
         */
        public ShutDownProcess shutDownProcess = null;
        /**
         * An init that arrived during shutdown, replayed into Initializing afterwards unless a
         * logout or a repeated shutdown request clears it.
         */
        public InitEvent pendingInitEvent = null;

        public ShuttingDown() {
            super("ShuttingDown");
        }

        @Override
        public final void resetState() {
            // Does not call super.resetState, so it clears the inherited pendingLogoutEvent
            // itself.
            pendingLogoutEvent = null;
            shutDownProcess = null;
            pendingInitEvent = null;
        }

        @Override
        public final void onShutDownCompleted() {
            LPLog.debug(logTag, "Shut down finished successfully! :) ");

            // A pending logout takes priority over a pending init. An init that arrived after the
            // logout is carried on the logout event instead. For example, Shutdown, then Logout,
            // then Init: the logout runs first, and the Logout state dispatches the init when it
            // finishes.
            if (pendingLogoutEvent != null) {
                LPLog.debug(logTag, "Logout event waiting, logging out...");
                changeStateAndDispatchEvent(logoutState, pendingLogoutEvent);
            } else if (pendingInitEvent != null) {
                LPLog.debug(logTag, "Init event waiting, moving to initialized...");
                changeStateAndDispatchEvent(initializingState, pendingInitEvent);
            } else {
                changeState(idleState);
            }
        }

        @Override
        public final void onInitEvent(InitEvent event) {
            // super attaches the init to a waiting logout, if there is one; the init is also kept
            // here for the case with no logout.
            super.onInitEvent(event);
            LPLog.debug(logTag, "got init event while processing Shutting Down...");
            pendingInitEvent = event;
        }

        @Override
        public final void onLogoutEvent(LogoutEvent event) {
            super.onLogoutEvent(event);
            // super has already stored this logout and cleared any init on it; an init queued
            // before the logout is dropped as well.
            LPLog.debug(logTag, "Got logout event while processing Shutting Down... removing init waiting event");
            pendingInitEvent = null;
        }

        @Override
        public final void onShutDownEvent(ShutDownEvent event) {
            super.onShutDownEvent(event);

            // The first ShutDownEvent, passed on from Initialized, starts the process. Completion
            // comes back as a ShutDownCompletedEvent, which leads to onShutDownCompleted.
            if (shutDownProcess == null) {
                shutDownProcess = event.process;
                shutDownProcess.shutDown(new ShutDownCompletionListener() {
                    @Override
                    public void shutDownCompleted() {
                        postEvent(new ShutDownCompletedEvent());
                    }
                });
            } else {
                // A repeated shutdown request is not started again, but it cancels any queued
                // init.
                LPLog.debug(logTag, "got shutDown event while processing Shutting Down... removing waiting init event if exists.");
                pendingInitEvent = null;
            }

        }

    }

    /////////////////////// ShuttingDown state ////////////////////////////////////////////


    /////////////////////// Initializing state ////////////////////////////////////////////
    public class Initializing extends InProgressState {

        public Initializing() {
            super("Initializing");
        }

        @Override
        public final void onInitEvent(InitEvent event) {
            // startFlow runs inside this handler. On success, the same event is sent on to
            // Initialized, which calls onInitSucceed. On any exception, onInitFailed is called and
            // the machine goes back to Idle.
            InitProcess initProcess = event.process;
            try {
                initProcess.startFlow();
                LPLog.debug(logTag, "Init finished Successfully! :) ");
                changeStateAndDispatchEvent(initializedState, event);
            } catch (Exception e) {
                LPLog.error(logTag, ErrorCode.ERR_0000000C, "Exception while visiting InitEvent: " + event, e);
                initProcess.initCallback().onInitFailed(e);
                changeState(idleState);
            }
        }
    }

    /////////////////////// Initializing state ////////////////////////////////////////////


    /////////////////////// Initialized state ////////////////////////////////////////////
    public class Initialized extends BaseInfraState {

        public Initialized() {
            super("Initialized", "InfraStateMachine");
        }


        @Override
        public final void onInitEvent(InitEvent event) {
            LPLog.debug(logTag, "Initialized! calling onInitSucceed callback");
            // A repeated init while already initialized only reports success again; startFlow is
            // not run a second time.
            event.process.initCallback().onInitSucceed();
        }

        @Override
        public final void onLogoutEvent(LogoutEvent event) {
            // Marks the logout so that the Logout state skips initForLogout.
            event.alreadyInitialized = true;
            changeStateAndDispatchEvent(logoutState, event);
        }

        @Override
        public final void onShutDownEvent(ShutDownEvent event) {
            // ShuttingDown starts the shutdown process when it receives this same event.
            changeStateAndDispatchEvent(shuttingDownState, event);
        }
    }

    /////////////////////// Initialized state ////////////////////////////////////////////


    /////////////////////// Idle up state ////////////////////////////////////////////
    public class Idle extends BaseInfraState {

        public Idle() {
            super("IdleState", "InfraStateMachine_Idle");
        }

        @Override
        public final void onInitEvent(InitEvent event) {
            // Init always passes through Initializing, which runs the flow and reports the result.
            changeStateAndDispatchEvent(initializingState, event);
        }

        @Override
        public final void onLogoutEvent(LogoutEvent event) {
            // alreadyInitialized keeps the caller's value (false by default), so Logout calls
            // initForLogout first.
            changeStateAndDispatchEvent(logoutState, event);
        }

        @Override
        public final void onShutDownEvent(ShutDownEvent event) {
            // There is nothing initialized to shut down, so the request is dropped.
            LPLog.debug(logTag, "shutDownEvent on init. ignore.");
        }
    }

    /////////////////////// Idle up state ////////////////////////////////////////////


    /////////////////////// Logout state ////////////////////////////////////////////
    public class Logout extends BaseInfraState {
        /**
         * Non-null means a logout is in progress; any further LogoutEvents are ignored until the
         * state is reset.
         */
        public LogoutEvent logoutEvent;
        /**
         * The init to run after logout. It starts as the one carried on the logout event, a later
         * init replaces it, and a shutdown clears it.
         */
        public InitEvent pendingInitEvent = null;

        public Logout() {
            super("Logout", "InfraStateMachine");
        }

        @Override
        public final void resetState() {
            pendingInitEvent = null;
            logoutEvent = null;
        }

        /**
         * Last step of the chain: onLogoutEvent, then preLogout, then PreLogoutCompletedEvent,
         * then shutDownForLogout, then ShutDownCompletedEvent, then here. It relies on logoutEvent
         * being set by onLogoutEvent.
         */
        @Override
        public final void onShutDownCompleted() {
            LPLog.debug(logTag, "logout...");

            final LogoutProcess logoutProcess = logoutEvent.process;
            logoutProcess.logout();

            logoutProcess.getLogoutCallback().onLogoutSucceed();

            finishLogout();
        }

        @Override
        public final void onInitEvent(InitEvent event) {
            // The latest init replaces any earlier queued one.
            pendingInitEvent = event;
        }

        @Override
        public final void onLogoutEvent(LogoutEvent event) {
            if(logoutEvent != null){
                LPLog.debug(logTag, "got logout event while processing logout.. ignoring event");
                return;
            }

            logoutEvent = event;
            // Picks up an init that was chained onto this logout while it waited in an in-progress
            // state.
            pendingInitEvent = logoutEvent.pendingInitEvent;

            LPLog.debug(logTag, "Stating logout process...");


            final LogoutProcess process = logoutEvent.process;
            try {

                // invoke initForLogout
                if (!logoutEvent.alreadyInitialized) {
                    LPLog.debug(logTag, "initForLogout...");
                    process.initForLogout();
                }

                // invoke preLogout
                LPLog.debug(logTag, "preLogout...");
                // On success, a PreLogoutCompletedEvent is posted so the next step runs in
                // onPreLogoutCompleted. On failure, the logout ends through handleLogoutFailure.
                process.preLogout(new PreLogoutCompletionListener() {
                    @Override
                    public void preLogoutCompleted() {
                        postEvent(new PreLogoutCompletedEvent());
                    }

                    @Override
                    public void preLogoutFailed(Exception e) {
                        LPLog.warn(logTag, "error while preLogoutFailed: ", e);
                        handleLogoutFailure(e, process);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown by initForLogout or by the preLogout call take the same
                // failure path as an asynchronous pre-logout failure.
                LPLog.warn(logTag, "error while logout: ", e);
                handleLogoutFailure(e, process);
            }
        }

        @Override
        public final void onShutDownEvent(ShutDownEvent event) {
            // No shutdown is started here; the request only cancels a queued init.
            pendingInitEvent = null;
        }

        @Override
        public final void onPreLogoutCompleted() {
            LPLog.debug(logTag, "shutDownForLogout...");

            final LogoutProcess logoutProcess = logoutEvent.process;
            // Completion is posted as a ShutDownCompletedEvent, which this state handles in
            // onShutDownCompleted to perform the actual logout.
            logoutProcess.shutDownForLogout(new ShutDownCompletionListener() {
                @Override
                public void shutDownCompleted() {
                    postEvent(new ShutDownCompletedEvent());
                }
            });
        }

        public final void finishLogout() {
            // The queued init is sent to Idle, which forwards it to Initializing, so "logout then
            // init" still happens. With no queued init, the machine rests in Idle.
            if (pendingInitEvent != null) {
                changeStateAndDispatchEvent(idleState, pendingInitEvent);
            } else {
                changeState(idleState);
            }
        }

        /**
         * Failure reports onLogoutFailed and then leaves the state the same way success does, so a
         * queued init still runs.
         */
        public final void handleLogoutFailure(final Exception e, final LogoutProcess process) {
            process.getLogoutCallback().onLogoutFailed(e);
            finishLogout();
        }
    }

    /////////////////////// Logout state ////////////////////////////////////////////

    ////////////////////////////////////////////////////
    //////////////
    ////////////// Base In Progress State
    //////////////
    ////////////////////////////////////////////////////
    public abstract class InProgressState extends BaseInfraState {

        /**
         * A logout received while work is in progress. Its pendingInitEvent field holds the init
         * to run after it.
         */
        public LogoutEvent pendingLogoutEvent = null;

        public InProgressState(String name) {
            super(name, "InfraStateMachine");
        }

        @Override
        public void resetState() {
            pendingLogoutEvent = null;
        }

        @Override
        public void onInitEvent(InitEvent event) {
            // An init is chained onto a waiting logout. With no logout waiting, the base class
            // does nothing with the init.
            if (pendingLogoutEvent != null) {
                pendingLogoutEvent.pendingInitEvent = event;
                LPLog.debug(logTag, "Logout event waiting, init after logout is NOT null ");
            }
        }

        @Override
        public void onLogoutEvent(LogoutEvent event) {
            // A newer logout replaces any earlier one and clears its init, so an init requested
            // before the logout is not run after it.
            pendingLogoutEvent = event;
            pendingLogoutEvent.pendingInitEvent = null;
            LPLog.debug(logTag, "Logout event waiting, init after logout is null ");
        }

        @Override
        public void onShutDownEvent(ShutDownEvent event) {
            // A shutdown request cancels any init chained after a waiting logout.
            if (pendingLogoutEvent != null) {
                pendingLogoutEvent.pendingInitEvent = null;
                LPLog.debug(logTag, "Logout event waiting, init after logout is null ");
            }
        }
    }

    ////////////////////////////////////////////////////
    //////////////
    ////////////// Base In Progress State
    //////////////
    ////////////////////////////////////////////////////
}
