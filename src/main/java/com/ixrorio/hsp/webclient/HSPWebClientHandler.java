/*
 * Contract for one URI action: gets the full URI text and reports through the given callback.
 */
package com.ixrorio.hsp.webclient;

import com.ixrorio.hsp.HSPWebClient;

/**
 * <code>WebClientHandler</code>를 정의하는 interface
 * 
 */
public interface HSPWebClientHandler {
	public abstract void process(String uri,
			HSPWebClient.HSPWebClientCB callback);
}
