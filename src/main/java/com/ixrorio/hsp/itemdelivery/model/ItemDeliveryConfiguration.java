/*
 * Holds the BI log server URL that ServerRequestManager prefixes to the notify path; the
 * no-argument constructor leaves it empty, the other may store null.
 */
package com.ixrorio.hsp.itemdelivery.model;

public class ItemDeliveryConfiguration {
	private String biLogServerUrl = "";

	public ItemDeliveryConfiguration() {
	}
	
	public ItemDeliveryConfiguration(String biLogServerUrl) {
		super();
		this.biLogServerUrl = biLogServerUrl;
	}

	public String getBiLogServerUrl() {
		return biLogServerUrl;
	}

	public void setBiLogServerUrl(String biLogServerUrl) {
		this.biLogServerUrl = biLogServerUrl;
	}

	@Override
	public String toString() {
		return "ItemDeliveryConfiguration [biLogServerUrl=" + biLogServerUrl
				+ "]";
	}
}
