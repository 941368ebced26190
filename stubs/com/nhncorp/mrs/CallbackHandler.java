/*
 * Stand-in for com.nhncorp.mrs.CallbackHandler of NHN's MRS messaging library (not to be had).
 */
package com.nhncorp.mrs;

import com.nhncorp.mrs.address.Address;

public interface CallbackHandler {
	void onDeliverFail(MRSSocket socket, Address destination, byte[] message);

	void onError(MRSSocket socket, Address destination, MRSError error);

	void onReceived(MRSSocket socket, Address source, Address destination, byte[] message);
}
