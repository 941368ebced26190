/*
 * Mutable bean describing what one store needs in the AndroidManifest: a minimum SDK version and
 * lists of permission, activity, receiver and service names. Setters store the given list
 * references as they are, so later changes to a passed list show through.
 */
package com.ixrorio.hsp.payment.core.model;

import com.ixrorio.hsp.payment.core.constant.StoreId;

import java.util.List;

/**
 * The AndroidManifest components a store needs.
 */
public class ManifestInfo {
	private StoreId storeId;
	/**
	 * Stays 0 until set; the lists stay null until set.
	 */
	private int minSdkVersion;
	private List<String> permissions;
	private List<String> activities;
	private List<String> receivers;
	private List<String> services;

	public StoreId getStoreId() {
		return storeId;
	}

	public void setStoreId(StoreId storeId) {
		this.storeId = storeId;
	}

	public int getMinSdkVersion() {
		return minSdkVersion;
	}

	public void setMinSdkVersion(int minSdkVersion) {
		this.minSdkVersion = minSdkVersion;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<String> permissions) {
		this.permissions = permissions;
	}

	public List<String> getActivities() {
		return activities;
	}

	public void setActivities(List<String> activities) {
		this.activities = activities;
	}

	public List<String> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<String> receivers) {
		this.receivers = receivers;
	}

	public List<String> getServices() {
		return services;
	}

	public void setServices(List<String> services) {
		this.services = services;
	}

	@Override
	public String toString() {
		// Lists print through their own toString, and unset ones print as "null".
		return "ManifestInfo [storeId=" + storeId + ", minSdkVersion=" + minSdkVersion + ", permissions="
				+ permissions + ", activities=" + activities + ", receivers=" + receivers + ", services=" + services
				+ "]";
	}
}
