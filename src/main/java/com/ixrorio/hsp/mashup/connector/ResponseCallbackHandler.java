/*
 * Handles MRS socket callbacks. Delivery failures and errors are only logged. A received reply is
 * passed to the mashup service hook, then to SyncCallRequest, which wakes the syncCall waiting on
 * its transaction id.
 */
package com.ixrorio.hsp.mashup.connector;

import com.ixrorio.hsp.mashup.HSPMashupService;
import com.ixrorio.hsp.util.ByteUtil;
import com.ixrorio.hsp.util.Log;
import com.nhncorp.mrs.CallbackHandler;
import com.nhncorp.mrs.MRSError;
import com.nhncorp.mrs.MRSSocket;
import com.nhncorp.mrs.address.Address;

final class ResponseCallbackHandler implements CallbackHandler {
    private static final String TAG = "ResponseCallbackHandler";

    private static final int INDEX_ANS_TRANSACTION_ID = 4;

    @Override
    public void onDeliverFail(MRSSocket mrsSocket, Address destination,
            byte[] message) {
        // Nothing wakes a waiting syncCall here, so it ends at its timeout.
        long txId = ByteUtil.getLong(message, INDEX_ANS_TRANSACTION_ID);
        Log.d(TAG, "onDeliverFail: " + txId + "," + new String(message));
    }

    @Override
    public void onError(MRSSocket mrsSocket, Address destination,
            MRSError error) {
        Log.d(TAG, "onError: ErrorCode = " + error.getErrorCode());
    }

    @Override
    public void onReceived(MRSSocket mrsSocket, Address sourceAddress,
            Address destinationAddress, byte[] responseMessage) {
        Log.d(TAG, "onReceived: " + new String(responseMessage));
        // Replies of exactly four bytes are rejected before any field is read.
        if (responseMessage.length == 4) {
            Log.e(TAG, "Invailed Response");
            return;
        }

        long transactionId = ByteUtil.getLong(responseMessage,
                INDEX_ANS_TRANSACTION_ID);
        int command = ByteUtil.getInt(responseMessage, 0);

        Log.d(TAG, "onReceived: transactionId = " + transactionId);

        HSPMashupService.handleResponseHooker(command, responseMessage);

        // Runs after the hook. An id with no registered request, such as an asyncCall reply, is
        // ignored.
        SyncCallRequest.setResponse(transactionId, responseMessage);
    }

}
