/*
 * Handles server push messages about game-mate events. It decodes the body into
 * AnsServerPushGameMateEvent, then, on the UI thread, picks the HSPGameMate listener set that
 * matches the event type and passes the opponent to each listener in it. Those listener sets are
 * static fields of HSPGameMate and are shared with the code that registers listeners. Each
 * dispatch locks its set and iterates over a copy. Decode failures are logged, and then no event
 * is dispatched.
 */
package com.ixrorio.hsp;

import XDR.XDRException;

import com.ixrorio.hsp.mashup.HSPMashupService;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.response.AnsServerPushGameMateEvent;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

class ReceiveGameMateEventPushHooker implements HSPMashupService.ResponseHooker {

    @Override
    public void onReceiveResponse(int msgId, byte[] body) {
        // Final so the anonymous Runnable can read the decoded event after this method returns.
        final AnsServerPushGameMateEvent serverPushGameMateEvent = new AnsServerPushGameMateEvent();
        try {
            // Decodes from offset 0; if it throws, the Runnable is never posted.
            serverPushGameMateEvent.Load(body, 0);
            // Notify the registered listeners of the pushed event on the UI thread
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The raw event code is mapped through getEventType; any type other than the
                    // four handled below falls to default and is dropped without notice.
                    switch (HSPGameMate.HSPGameMateEventType
                                    .getEventType(serverPushGameMateEvent.gameMateEventType)) {
                        case HSP_GAMEMATE_EVENT_PROPOSE:
                            synchronized (HSPGameMate.sGameMateRequestProposalListenerSet) {
                                // Iterating a copy lets a listener add or remove itself from the
                                // shared set during its callback without a
                                // ConcurrentModificationException, since the lock is reentrant on
                                // this thread. LinkedHashSet keeps the original set's iteration
                                // order. Other threads that lock the set wait until every callback
                                // has returned.
                                Set<HSPGameMate.HSPGameMateRequestProposalListener> candidates = new LinkedHashSet<HSPGameMate.HSPGameMateRequestProposalListener>();
                                candidates.addAll(HSPGameMate.sGameMateRequestProposalListenerSet);
                                for (HSPGameMate.HSPGameMateRequestProposalListener candidate : candidates) {
                                    candidate.onGameMatePropasalReceive(serverPushGameMateEvent.opponent);
                                }
                            }
                            break;
                        case HSP_GAMEMATE_EVENT_ACCEPT:
                            // Same copy-then-notify pattern as the proposal case, for accept
                            // listeners.
                            synchronized (HSPGameMate.sGameMateRequestAcceptionListenerSet) {
                                Set<HSPGameMate.HSPGameMateRequestAcceptionListener> candidates = new LinkedHashSet<HSPGameMate.HSPGameMateRequestAcceptionListener>();
                                candidates.addAll(HSPGameMate.sGameMateRequestAcceptionListenerSet);
                                for (HSPGameMate.HSPGameMateRequestAcceptionListener candidate : candidates) {
                                    candidate.onGameMatePropasalAccept(serverPushGameMateEvent.opponent);
                                }
                            }
                            break;
                        case HSP_GAMEMATE_EVENT_REJECT:
                            // Same pattern for listeners told that a proposal was rejected.
                            synchronized (HSPGameMate.sGameMateRequestRejectionListenerSet) {
                                Set<HSPGameMate.HSPGameMateRequestRejectionListener> candidates = new LinkedHashSet<HSPGameMate.HSPGameMateRequestRejectionListener>();
                                candidates.addAll(HSPGameMate.sGameMateRequestRejectionListenerSet);
                                for (HSPGameMate.HSPGameMateRequestRejectionListener candidate : candidates) {
                                    candidate.onGameMatePropasalReject(serverPushGameMateEvent.opponent);
                                }
                            }
                            break;
                        case HSP_GAMEMATE_EVENT_REMOVE:
                            // Same pattern for listeners told that a game mate was removed.
                            synchronized (HSPGameMate.sGameMateRemovalListenerSet) {
                                Set<HSPGameMate.HSPGameMateRemovalListener> candidates = new LinkedHashSet<HSPGameMate.HSPGameMateRemovalListener>();
                                candidates.addAll(HSPGameMate.sGameMateRemovalListenerSet);
                                for (HSPGameMate.HSPGameMateRemovalListener candidate : candidates) {
                                    candidate.onGameMatePropasalRemove(serverPushGameMateEvent.opponent);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
        } catch (IOException e) {
            // Read and decode errors are logged under the HSPGameMate tag rather than this class's
            // name.
            Log.e("HSPGameMate", e.toString(), e);
        } catch (XDRException e) {
            Log.e("HSPGameMate", e.toString(), e);
        }
    }
}
