/*
 * Exposes Teams calling on a native call agent: starting one-to-one and group calls, joining
 * meetings, listing calls and passing agent events to Java listeners. Each public call entry point
 * follows one order: check permissions for the outgoing audio and video options, create the call
 * natively through a private helper, switch to communication audio mode when the options ask for
 * it, then start an outgoing telecom connection when the native agent reports telecom integration
 * enabled. Listener methods keep three listener lists in step with
 * ProjectedObjectEventHandlerCache and the native registration, and the static handlers look the
 * agent up by handle and fan each event out to its list.
 */
package com.azure.android.communication.calling;

import android.content.Context;

import com.azure.android.communication.common.CommunicationIdentifier;
import com.azure.android.communication.common.CommunicationUserIdentifier;

/**
 * The main entry point to Teams calling services.
 */

public final
class TeamsCallAgent extends CommonCallAgent {

    /**
     * Each list is a CopyOnWriteArrayList, so a dispatch loop iterates over a snapshot and
     * listeners added or removed during dispatch affect only later events.
     */
    private java.util.List<TeamsCallsUpdatedListener> OnCallsUpdatedListeners = new java.util.concurrent.CopyOnWriteArrayList<TeamsCallsUpdatedListener>();
    private java.util.List<TeamsIncomingCallListener> OnIncomingCallListeners = new java.util.concurrent.CopyOnWriteArrayList<TeamsIncomingCallListener>();
    private java.util.List<TelecomManagerIncomingCallListener> TelecomManagerOnIncomingCallListeners = new java.util.concurrent.CopyOnWriteArrayList<TelecomManagerIncomingCallListener>();

    public TeamsCallAgent(long cookie, boolean isParentFree) {
        super(cookie, isParentFree);
    }

    public static TeamsCallAgent getInstance(long cookie, boolean isParentFree) {
        if (isParentFree) {
            return (TeamsCallAgent) ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.TeamsCallAgent, TeamsCallAgent.class, true,
                new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        // When isParentFree is true, onCacheHit releases the native agent through
                        // sam_common_call_agent_release.
                        NativeLibrary.sam_common_call_agent_release(cookie);
                    }
                });
        } else {
            return (TeamsCallAgent) ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.TeamsCallAgent, TeamsCallAgent.class, false);
        }
    }

    public TeamsCall join(Context context, JoinTeamsMeetingLocator locator, /* @Nullable */ JoinTeamsCallOptions options) {
        // Permissions are checked first, so a missing permission throws before any native join
        // happens; with null options both option arguments are null.
        PermissionUtility.throwIfNotAppropriatePermissions(context,
                options == null ? null : options.getOutgoingVideoOptions(),
                options == null ? null : options.getOutgoingAudioOptions());
        TeamsCall teamsCall = (TeamsCall) this.joinInternal(locator, options);
        // Communication audio mode is set only when options and their outgoing audio options exist
        // and that mode is enabled on them.
        if (options != null && options.getOutgoingAudioOptions() != null && options.getOutgoingAudioOptions().isCommunicationAudioModeEnabled()) {
            ModeInCommunicationHelper.setModeInCommunication(context, teamsCall);
        }
        // The telecom flag and account id are read from the native agent on every call, not held
        // in a field.
        if (this.isTelecomManagerEnabled()) {
            TelecomConnectionManager.startOutgoingConnection(context, teamsCall.getHandle(), this.getTelecomManagerAccountId());
        }
        return teamsCall;
    }

    /**
     * Start a call to a participant.
     * @param context
     * @param participant
     * @param options @Nullable
     * @return @NotNull
     */
    public TeamsCall startCall(Context context, CommunicationIdentifier participant, /* @Nullable */ StartTeamsCallOptions options) {
        String mri = IdentifierHelpers.toMRI(participant);
        PermissionUtility.throwIfNotAppropriatePermissions(context,
                options == null ? null : options.getOutgoingVideoOptions(),
                options == null ? null : options.getOutgoingAudioOptions());
        TeamsCall teamsCall = (TeamsCall) this.startCallWithContext(context, mri, options);
        if (options != null && options.getOutgoingAudioOptions() != null && options.getOutgoingAudioOptions().isCommunicationAudioModeEnabled()) {
            ModeInCommunicationHelper.setModeInCommunication(context, teamsCall);
        }
        if (this.isTelecomManagerEnabled()) {
            TelecomConnectionManager.startOutgoingConnection(context, teamsCall.getHandle(), this.getTelecomManagerAccountId());
        }
        return teamsCall;
    }

    /**
     * Private lookup used by the static event handlers; it passes isParentFree false, so no
     * release listener is given to the cache.
     */
    private static TeamsCallAgent getInstance(long cookie) {
        return (TeamsCallAgent) ProjectedObjectCache.getOrCreate(
            cookie, ModelClass.TeamsCallAgent, TeamsCallAgent.class, false);
    }

    /**
     * With restoreEvents true, listeners already recorded in ProjectedObjectEventHandlerCache for
     * this handle are re-registered once the base construction completes.
     */
    public TeamsCallAgent(long cookie, boolean isParentFree, boolean restoreEvents) {
        this(cookie, isParentFree);
        
        if (restoreEvents) {
            this.restoreEventHandlers();
        }
    }

    public TeamsCall join(Context context, JoinTeamsMeetingLocator locator) {
      // Builds default options so the permission check and the native join both see the same
      // option object and its default outgoing audio and video options.
      JoinTeamsCallOptions options = new JoinTeamsCallOptions();
      PermissionUtility.throwIfNotAppropriatePermissions(context,
              options.getOutgoingVideoOptions(),
              options.getOutgoingAudioOptions());
      TeamsCall teamsCall = (TeamsCall) this.joinInternal(locator, options);
      if (options.getOutgoingAudioOptions() != null && options.getOutgoingAudioOptions().isCommunicationAudioModeEnabled()) {
          ModeInCommunicationHelper.setModeInCommunication(context, teamsCall);
      }
      if (this.isTelecomManagerEnabled()) {
          TelecomConnectionManager.startOutgoingConnection(context, teamsCall.getHandle(), this.getTelecomManagerAccountId());
      }
      return teamsCall;
    }

    public TeamsCall startCall(Context context, CommunicationIdentifier participant) {
      String mri = IdentifierHelpers.toMRI(participant);
      // Only audio options are set, explicitly unmuted; the permission check gets null video
      // options and this audio options object.
      StartTeamsCallOptions options = new StartTeamsCallOptions();
      OutgoingAudioOptions outgoingAudioOptions = new OutgoingAudioOptions();
      outgoingAudioOptions.setMuted(false);
      options.setOutgoingAudioOptions(outgoingAudioOptions);
      PermissionUtility.throwIfNotAppropriatePermissions(context,
              null,
              outgoingAudioOptions);
      TeamsCall teamsCall = (TeamsCall) this.startCallWithContext(context, mri, options);
      if (options.getOutgoingAudioOptions() != null && options.getOutgoingAudioOptions().isCommunicationAudioModeEnabled()) {
          ModeInCommunicationHelper.setModeInCommunication(context, teamsCall);
      }
      if (this.isTelecomManagerEnabled()) {
          TelecomConnectionManager.startOutgoingConnection(context, teamsCall.getHandle(), this.getTelecomManagerAccountId());
      }
      return teamsCall;
    }

    /**
     * Resolves the agent from its handle, and if the cache returns null nothing is dispatched. A
     * nonzero argsHandle is wrapped with isParentFree false and a 0 one becomes null; every
     * registered listener then receives that same args object in list order.
     */
    private static void OnCallsUpdatedStaticHandler(long thisHandle, long argsHandle) {
        TeamsCallAgent agent = TeamsCallAgent.getInstance(thisHandle);
        if (agent != null) {
            TeamsCallsUpdatedEvent args = (argsHandle != 0) ? TeamsCallsUpdatedEvent.getInstance(argsHandle, false) : null;
            java.util.Iterator<TeamsCallsUpdatedListener> itr = agent.OnCallsUpdatedListeners.iterator();
            while (itr.hasNext()) {
                TeamsCallsUpdatedListener listener = itr.next();
                listener.onTeamsCallsUpdated(args);
            }
        }
    }

    /**
     * Follows the same lookup, wrapping and fan-out as the calls-updated handler, delivering a
     * TeamsIncomingCall to the incoming-call listeners.
     */
    private static void OnIncomingCallStaticHandler(long thisHandle, long argsHandle) {
        TeamsCallAgent agent = TeamsCallAgent.getInstance(thisHandle);
        if (agent != null) {
            TeamsIncomingCall args = (argsHandle != 0) ? TeamsIncomingCall.getInstance(argsHandle, false) : null;
            java.util.Iterator<TeamsIncomingCallListener> itr = agent.OnIncomingCallListeners.iterator();
            while (itr.hasNext()) {
                TeamsIncomingCallListener listener = itr.next();
                listener.onTeamsIncomingCall(args);
            }
        }
    }

    /**
     * Same pattern again, delivering a TelecomManagerIncomingCallEvent to the telecom listener
     * list.
     */
    private static void TelecomManagerOnIncomingCallStaticHandler(long thisHandle, long argsHandle) {
        TeamsCallAgent agent = TeamsCallAgent.getInstance(thisHandle);
        if (agent != null) {
            TelecomManagerIncomingCallEvent args = (argsHandle != 0) ? TelecomManagerIncomingCallEvent.getInstance(argsHandle, false) : null;
            java.util.Iterator<TelecomManagerIncomingCallListener> itr = agent.TelecomManagerOnIncomingCallListeners.iterator();
            while (itr.hasNext()) {
                TelecomManagerIncomingCallListener listener = itr.next();
                listener.onTelecomManagerIncomingCall(args);
            }
        }
    }

    /**
     * Public entry that lets code outside this class drive the private incoming-call dispatch with
     * a given agent handle and event handle.
     */
    public static void TriggerOnIncomingCallStaticHandler(long thisHandle, long argsHandle) {
        OnIncomingCallStaticHandler(thisHandle, argsHandle);
    }

    /**
     * The listener is appended to the local list, recorded in the event handler cache so
     * restoreEventHandlers can replay it, and then this agent is registered with the native side;
     * each add repeats the native registration, and adding one listener twice puts it in the list
     * twice.
     */
    private void addTelecomManagerOnIncomingCallListener(TelecomManagerIncomingCallListener listener) {
        this.TelecomManagerOnIncomingCallListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, this.getHandle(), "TelecomManagerOnIncomingCall", listener);
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_set_telecom_manager_on_incoming_call(this.handle, this.getHandle(), this));
    }

    private String getTelecomManagerAccountId() {
        final Out<String> result_out = new Out<String>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_get_telecom_manager_account_id(this.handle, result_out));
        return result_out.value;
    }

    private boolean isTelecomManagerEnabled() {
        final Out<Boolean> result_out = new Out<Boolean>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_get_is_telecom_manager_enabled(this.handle, result_out));
        return result_out.value;
    }

    /**
     * Null locator or options are sent as handle 0; a native result of 0 yields null, otherwise
     * the call is wrapped with isParentFree true.
     */
    private TeamsCall joinInternal(JoinTeamsMeetingLocator locator, JoinTeamsCallOptions options) {

      long nativeLocator = 0;
      if (locator != null) {
        nativeLocator = locator.getHandle();
      }

      long nativeOptions = 0;
      if (options != null) {
        nativeOptions = options.getHandle();
      }

      final Out<Long> result = new Out<>();
      NativeLibraryHelpers.checkStatus(
        this.handle,
        NativeLibrary.sam_teams_call_agent_join_internal(
            this.handle, nativeLocator, nativeOptions, result)
        );

        TeamsCall ret = (result.value == 0 ? null : TeamsCall.getInstance(result.value, true));
        return ret;
    }

    /**
     * Only the first matching entry leaves the local list; the native registration is cleared with
     * 0 and null only when removeEventHandler returns true.
     */
    private void removeTelecomManagerOnIncomingCallListener(TelecomManagerIncomingCallListener listener) {
        this.TelecomManagerOnIncomingCallListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, this.getHandle(), "TelecomManagerOnIncomingCall", listener)) {
            NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_set_telecom_manager_on_incoming_call(this.handle, 0, null));
        }
    }

    /**
     * Sends the Android context along with the MRI and the options handle; null options become 0
     * and a 0 result becomes null.
     */
    private TeamsCall startCallWithContext(Context context, String participant, /* @Nullable */ StartTeamsCallOptions options) {
        long optionsHandle = 0;
        if (options != null) {
            optionsHandle = options.getHandle();
        }

        final Out<Long> byRef_result = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_start_call_with_context(this.handle, context, participant, optionsHandle, byRef_result));
        TeamsCall result = ((byRef_result.value == 0) ? null : TeamsCall.getInstance(byRef_result.value, true));
        return result;
    }

    private TeamsCall startGroupCallWithContext(Context context, String[] participants, /* @Nullable */ StartTeamsGroupCallOptions options) {
        long optionsHandle = 0;
        if (options != null) {
            optionsHandle = options.getHandle();
        }

        final Out<Long> byRef_result = new Out<Long>();
        // The array length is passed alongside the array, so participants must be non-null here.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_start_group_call_with_context(this.handle, context, participants, participants.length, optionsHandle, byRef_result));
        TeamsCall result = ((byRef_result.value == 0) ? null : TeamsCall.getInstance(byRef_result.value, true));
        return result;
    }

    /**
     * Same order as the telecom variant: local list, event handler cache, then native registration
     * with this agent as the callback target.
     */
    public void addOnCallsUpdatedListener(TeamsCallsUpdatedListener listener) {
        this.OnCallsUpdatedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, this.getHandle(), "OnCallsUpdated", listener);
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_set_on_calls_updated(this.handle, this.getHandle(), this));
    }

    public void addOnIncomingCallListener(TeamsIncomingCallListener listener) {
        this.OnIncomingCallListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, this.getHandle(), "OnIncomingCall", listener);
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_set_on_incoming_call(this.handle, this.getHandle(), this));
    }

    /**
     * Public wrapper over the private telecom listener registration.
     */
    public void addTelecomManagerOnIncomingCallListenerInternal(TelecomManagerIncomingCallListener listener) {
        this.addTelecomManagerOnIncomingCallListener(listener);
    }

    /**
     * Request calls from TeamsCallAgent.
     *
     * @return @NotNull
     */
    public java.util.List<TeamsCall> getCalls() {
        final Out<long[]> result_out = new Out<>();
        final Out<Integer> result_size = new Out<>();

        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_teams_call_agent_get_calls(handle, result_out, result_size));

        java.util.List<TeamsCall> result_list_item = new java.util.ArrayList<TeamsCall>();
        long[] resultArray = result_out.value;

        for (int i_result = 0; i_result < resultArray.length; ++i_result) {
            // Each handle goes through TeamsCall.getInstance with isParentFree true, which passes
            // the release listener to the cache.
            result_list_item.add(TeamsCall.getInstance(resultArray[i_result], true));
        }

        // Callers get a read-only view; trying to add to or remove from it throws
        // UnsupportedOperationException.
        java.util.List<TeamsCall> result = java.util.Collections.unmodifiableList(result_list_item);
        return result;
    }

    @Override
    public long getHandle() {
        return handle;
    }

    /**
     * Removes the first matching listener locally; the native registration is cleared only when
     * removeEventHandler returns true.
     */
    public void removeOnCallsUpdatedListener(TeamsCallsUpdatedListener listener) {
        this.OnCallsUpdatedListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, this.getHandle(), "OnCallsUpdated", listener)) {
            NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_set_on_calls_updated(this.handle, 0, null));
        }
    }

    /**
     * Same removal rule as the calls-updated listener, applied to incoming-call listeners.
     */
    public void removeOnIncomingCallListener(TeamsIncomingCallListener listener) {
        this.OnIncomingCallListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, this.getHandle(), "OnIncomingCall", listener)) {
            NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_agent_set_on_incoming_call(this.handle, 0, null));
        }
    }

    /**
     * Replays every listener stored in ProjectedObjectEventHandlerCache under each of the three
     * event names through the matching add method, which appends it to the local list and
     * registers it natively again.
     */
    public void restoreEventHandlers() {
        for (Object listener : ProjectedObjectEventHandlerCache.getEventHandlers(this, this.getHandle(), "OnCallsUpdated")) {
            this.addOnCallsUpdatedListener((TeamsCallsUpdatedListener) listener);
        }
        for (Object listener : ProjectedObjectEventHandlerCache.getEventHandlers(this, this.getHandle(), "OnIncomingCall")) {
            this.addOnIncomingCallListener((TeamsIncomingCallListener) listener);
        }
        for (Object listener : ProjectedObjectEventHandlerCache.getEventHandlers(this, this.getHandle(), "TelecomManagerOnIncomingCall")) {
            this.addTelecomManagerOnIncomingCallListener((TelecomManagerIncomingCallListener) listener);
        }
        return;
    }

    public TeamsCall startGroupCall(Context context, Iterable<CommunicationIdentifier> participants, /* @Nullable */ StartTeamsGroupCallOptions options) {
        // Every identifier is checked before any conversion or permission check, so one
        // CommunicationUserIdentifier anywhere in the list throws and no call is started.
        for (CommunicationIdentifier identifier : participants) {
            if (identifier instanceof CommunicationUserIdentifier) {
                throw new CallingCommunicationException(CallingCommunicationErrors.INVALID_PARTICIPANT_ADDED_TO_CALL);
            }
        }

        String[] mris = IdentifierHelpers.convertIdentifiersToMris(participants);
        PermissionUtility.throwIfNotAppropriatePermissions(context,
                options == null ? null : options.getOutgoingVideoOptions(),
                options == null ? null : options.getOutgoingAudioOptions());
        // For two participants, mris holds two entries and the native call receives that array
        // with length 2.
        TeamsCall teamsCall = (TeamsCall) this.startGroupCallWithContext(context, mris, options);
        if (options != null && options.getOutgoingAudioOptions() != null && options.getOutgoingAudioOptions().isCommunicationAudioModeEnabled()) {
            ModeInCommunicationHelper.setModeInCommunication(context, teamsCall);
        }
        if (this.isTelecomManagerEnabled()) {
            TelecomConnectionManager.startOutgoingConnection(context, teamsCall.getHandle(), this.getTelecomManagerAccountId());
        }
        return teamsCall;
    }
}
