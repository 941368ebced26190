/*
 * Pairs a blocking syncCall with its reply through a static map keyed by transaction id. The
 * constructor registers the request; the callback thread removes it, stores the reply and then
 * unlocks the waiter.
 */
package com.ixrorio.hsp.mashup.connector;

import com.ixrorio.hsp.util.MutexLock;

import java.util.LinkedHashMap;
import java.util.Map;

class SyncCallRequest {

    private static final Map<Long, SyncCallRequest> syncCallRequestMap = new LinkedHashMap<Long, SyncCallRequest>();

    private final MutexLock lock;
    private byte[] mResponseMessage;

    SyncCallRequest(long requestTxId) {
        this.lock = MutexLock.createLock();
        synchronized (syncCallRequestMap) {
            // A second request with the same id replaces the first, whose waiter then gets no
            // reply.
            syncCallRequestMap.put(Long.valueOf(requestTxId), this);
        }
    }

    static void setResponse(long requestTxId, byte[] responseMessage) {
        synchronized (syncCallRequestMap) {
            SyncCallRequest syncCallData = syncCallRequestMap
                    .remove(Long.valueOf(requestTxId));
            if (syncCallData != null) {
                syncCallData.setResponseMessage(responseMessage);
            }
        }
    }

    void waitResponse(long timeout) {
        this.lock.lock(timeout);
    }

    byte[] getResponseMessage() {
        // Null when waitResponse returned without setResponse having run.
        return this.mResponseMessage;
    }

    private void setResponseMessage(byte[] message) {
        this.mResponseMessage = message;
        this.lock.unlock();
    }
}
