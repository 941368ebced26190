/*
 * Carries server addresses and payment settings in one object; every field is set by the
 * constructor and no method changes it afterward.
 */
package com.ixrorio.hsp.payment.core.model;

/**
 * The payment servers and settings from the launching information.
 */
public class PaymentConfiguration {
	private String shopServerUrl;
	private String billingServerUrl;
	private String storeGatewayServerUrl;
	private String biLogServerUrl;
	/**
	 * Stored and returned exactly as passed; this class applies no unit conversion or bounds
	 * check.
	 */
	private long googleCheckoutPurchaseTimeout;
	private boolean maintenance;
	private String maintenanceMessage;

	public PaymentConfiguration(String shopServerUrl, String billingServerUrl, String storeGatewayServerUrl,
			String biLogServerUrl, long googleCheckoutPurchaseTimeout, boolean maintenance, String maintenanceMessage) {
		this.shopServerUrl = shopServerUrl;
		this.billingServerUrl = billingServerUrl;
		this.storeGatewayServerUrl = storeGatewayServerUrl;
		this.biLogServerUrl = biLogServerUrl;
		this.googleCheckoutPurchaseTimeout = googleCheckoutPurchaseTimeout;
		this.maintenance = maintenance;
		this.maintenanceMessage = maintenanceMessage;
	}

	/**
	 * @return the Shop server, which answers prepare.nhn
	 */
	public String getPaymentServerUrl() {
		// The getter name differs from the field: it returns shopServerUrl.
		return shopServerUrl;
	}

	public String getStoreGatewayServerUrl() {
		return storeGatewayServerUrl;
	}

	public String getBiLogServerUrl() {
		return biLogServerUrl;
	}

	public long getGoogleCheckoutPurchaseTimeout() {
		return googleCheckoutPurchaseTimeout;
	}

	public boolean isMaintenance() {
		return maintenance;
	}

	public String getMaintenanceMessage() {
		return maintenanceMessage;
	}

	@Override
	public String toString() {
		// Every field appears here, server addresses included, so logging this object writes all
		// of them out.
		return "PaymentConfiguration [shopServerUrl=" + shopServerUrl + ", billingServerUrl=" + billingServerUrl
				+ ", storeGatewayServerUrl=" + storeGatewayServerUrl + ", biLogServerUrl=" + biLogServerUrl
				+ ", googleCheckoutPurchaseTimeout=" + googleCheckoutPurchaseTimeout + ", maintenance=" + maintenance
				+ ", maintenanceMessage=" + maintenanceMessage + "]";
	}
}
