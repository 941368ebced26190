/*
 * Builds the item delivery configuration once from the BI log server URL held in the payment info
 * map of LncInfoManager and caches it for later calls. The getter is synchronized, so concurrent
 * first callers share one cached instance.
 */
package com.ixrorio.hsp.itemdelivery.manager;

import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.itemdelivery.constant.ParamKey;
import com.ixrorio.hsp.itemdelivery.model.ItemDeliveryConfiguration;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

public class CacheManager {
	private static final String TAG = "CacheManager";
	
	private static ItemDeliveryConfiguration itemDeliveryConfiguration = null;
	
	public static synchronized ItemDeliveryConfiguration getItemDeliveryConfiguration() {
		ItemDeliveryConfiguration config = null;
		
		if (itemDeliveryConfiguration != null) {
			config = itemDeliveryConfiguration;
		} else {
			String biLogServerUrl = null;
			
			Map<String, Object> paymentInfoMap = LncInfoManager.getPaymentInfoMap();
			// With no payment info map, null is returned and nothing is cached, so a later call
			// tries again.
			if (paymentInfoMap == null) {
				Log.d(TAG, "paymentInfoMap is null.");
			} else {
				try {
					biLogServerUrl = (String)paymentInfoMap.get(ParamKey.BI_LOG_SERVERURL);
				} catch (NullPointerException e) {
					Log.e(TAG, "Not exists " + ParamKey.BI_LOG_SERVERURL + " info", e);
				}
				
				// Cached even when the URL entry is absent, in which case the stored
				// biLogServerUrl is null and every later call returns this same object.
				itemDeliveryConfiguration = new ItemDeliveryConfiguration(biLogServerUrl);
				Log.d(TAG, itemDeliveryConfiguration.toString());
				config = itemDeliveryConfiguration;
			}
		}

		return config;
	}
}
