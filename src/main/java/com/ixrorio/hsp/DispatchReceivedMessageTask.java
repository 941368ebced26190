package com.ixrorio.hsp;

import java.util.Iterator;

class DispatchReceivedMessageTask implements Runnable {
	
	private final HSPMessage message;

	final ReceiveMessagePushHandler owner;
	
	DispatchReceivedMessageTask(ReceiveMessagePushHandler owner, HSPMessage message) {
		this.owner = owner;
		this.message = message;
	}
	
	@Override
	public void run() {
		// Holds the set's lock while iterating, so add or remove calls from other threads wait
		// until every listener has been notified.
		synchronized (HSPMessage.sReceiveMessageListenerSet) {
			Iterator<HSPMessage.HSPReceiveMessageListener> itr = HSPMessage.sReceiveMessageListenerSet.iterator();
			while (itr.hasNext()) {
				HSPMessage.HSPReceiveMessageListener l = itr.next();
				l.onMessageReceive(message);
			}
		}
	}
}
