/*
 * Holds payment state for the whole process in static fields: flags and ids set by other code,
 * callback maps and status records keyed by client transaction number, and issued cookies keyed by
 * name. The maps are plain HashMaps with no locking. getPaymentConfiguration is synchronized; it
 * builds a PaymentConfiguration once from LncInfoManager's payment info map and the store id, then
 * returns that cached object. When maintenance entries exist, setStoreId must run before the first
 * build, because the store id is matched against them.
 */
package com.ixrorio.hsp.payment.core.manager;

import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.PaymentConfiguration;
import com.ixrorio.hsp.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 결제에 필요한 데이터 캐시 클래스
 *
 */
public class CacheManager {

	private static final String TAG = "CacheManager";
	
	private static boolean useConfirmPopup;
	private static String billingPageUrl = null;
	private static boolean isGambling;
	private static String storeId;
	/**
	 * Built lazily by getPaymentConfiguration and never cleared in this class, so the first
	 * successful build is kept for the life of the process.
	 */
	private static PaymentConfiguration paymentConfiguration = null;
	/**
	 * For each client transaction number, a map whose keys 1, 2 and 3 hold the API type, the
	 * Activity and the callback object, in the layout CallbackManager.addCallback writes.
	 */
	private static Map<Long, Map<Integer,Object>> callbackMap = new HashMap<Long, Map<Integer,Object>>();
	/**
	 * Keyed by the clientTxNo in each record's header; adding a second record with the same number
	 * replaces the first.
	 */
	private static Map<Long, ClientStatusData> clientStatusDataMap = new HashMap<Long, ClientStatusData>();
	/**
	 * Each key holds one cookie, so adding under an existing key replaces the earlier value.
	 */
	private static Map<String, String> hspCookieMap = new HashMap<String, String>();
	
	/***
	 * 구매 후 별도의 컨펌팝업을 띄울것인지에 대한 옵션정보를 관리하는 매니저
	 * @return useConfirmPopup true 별도 컨펌팝업 노출, false 컨펌팝업 노출없음
	 */
	public static boolean isUseConfirmPopup() {
		return useConfirmPopup;
	}

	public static void setUseConfirmPopup(boolean useConfirmPopup) {
		CacheManager.useConfirmPopup = useConfirmPopup;
	}

	public static String getBillingPageUrl() {
		return billingPageUrl;
	}

	public static void setBillingPageUrl(String billingPageUrl) {
		CacheManager.billingPageUrl = billingPageUrl;
	}
	
	/**
	 * 발급받은 HSP 쿠키 값을 저장한다.
	 */
	public static void addHspCookie(String key, String hspCookie) {
		hspCookieMap.put(key, hspCookie);
	}
	
	/**
	 * 발급받은 HSP 쿠키 값을 가져온다.
	 */
	public static String getHspCookie(String key) {
		return hspCookieMap.get(key);
	}
	
	public static boolean isGambling() {
		return isGambling;
	}

	public static void setGambling(boolean isGambling) {
		CacheManager.isGambling = isGambling;
	}

	/**
	 * 현재 결제에 사용된 store Id
	 */
	public static String getStoreId() {
		return storeId;
	}

	public static void setStoreId(String storeId) {
		CacheManager.storeId = storeId;
	}

	/**
	 * 콜백 정보를 가져온다.
	 * @param clientTxNo transactionNumber
	 * @return callbackInfo 
	 */
	public static Map<Integer, Object> getCallback(Long clientTxNo) {
		// Returns null when nothing was added under this number or it has already been removed.
		Map<Integer, Object> callback = callbackMap.get(clientTxNo);
		return callback;
	}
	
	public static void removeCallback(Long clientTxNo) {
		callbackMap.remove(clientTxNo);
	}
	
	public static void addCallback(Long clientTxNo, Map<Integer, Object> map) {
		callbackMap.put(clientTxNo, map);
	}

	public static void removeAllCallback() {
		callbackMap.clear();
	}
	
	/**
	 * 결제 진행 상태 정보를 가져온다.
	 * @return 결제상태정보
	 */
	public static ClientStatusData getClientStatusData(long clientTxNo) {
		// The long argument is boxed to Long, so it matches the keys stored by
		// addClientStatusData; returns null when no record exists.
		return clientStatusDataMap.get(clientTxNo);
	}
	
	/**
	 * 결제 진행 상태 정보를 저장한다.
	 */
	public static void addClientStatusData(ClientStatusData clientStatusData) {
		// The key comes from the record's own header, so the header and its clientTxNo must be set
		// before the record is added.
		long clientTxNo = clientStatusData.getHeader().getClientTxNo();
		clientStatusDataMap.put(clientTxNo, clientStatusData);
	}
	
	public static void removeClientStatusData(long clientTxNo) {
		clientStatusDataMap.remove(clientTxNo);
	}
	
	public static Map<Long, ClientStatusData> getClientStatusDataMap() {
		// Returns the live map itself, so changes made by callers affect the cache directly.
		return clientStatusDataMap;
	}
	
	/**
	 * 결제 환경 설정 데이터를 가져온다.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized PaymentConfiguration getPaymentConfiguration() {
		
		// A null result is never stored, so after a failed build every later call tries again.
		if (paymentConfiguration != null) {
			return paymentConfiguration;
		}
		
		String shopServerUrl = null;
		String billingServerUrl = null;
		String storeGatewayServerUrl = null;
		String biLogServerUrl = null;
		// Defaults kept when the payment info lacks a field: a 60000 ms timeout, no maintenance
		// and an empty message.
		long googleCheckoutPurchaseTimeout = 60000L;
		boolean maintenance = false;
		String maintenanceMessage = "";
		
		Map<String, Object> paymentServerInfo = LncInfoManager.getPaymentInfoMap();
		// Without payment info nothing is built or cached, and callers receive null.
		if (paymentServerInfo == null) {
			Log.d(TAG, "paymentInfoMap is null.");
			return null;
		}
		
		List<Map<String, Object>> maintenances = null;
		
		try {
			/** 필요한 데이터를 파싱한다. */
			shopServerUrl = (String) paymentServerInfo.get("shopServerUrl");
			billingServerUrl = (String) paymentServerInfo.get("billingServerUrl");
			biLogServerUrl = (String) paymentServerInfo.get("biLogServerUrl");
			storeGatewayServerUrl = (String) paymentServerInfo.get("storeGatewayUrl");
			// Parsed last, so a missing or non-numeric timeout that ends this block early still
			// keeps the four URLs already read.
			googleCheckoutPurchaseTimeout = Long.parseLong((String) paymentServerInfo.get("googleCheckoutPurchaseTimeout"));
		} catch(NullPointerException e) {
			Log.e(TAG, "Not exists googleCheckoutPurchaseTimeout info : Set the default", e);
		} catch (NumberFormatException e) {
			Log.e(TAG, "googleCheckoutPurchaseTimeout is no numeric : Set the default", e);
		}
		
		try {
			// The maintenance section is optional; without it maintenances stays null and
			// maintenance stays false.
			Map<String, Object> maintenanceInfo = (Map<String, Object>) paymentServerInfo.get("maintenanceInfo");
			if (maintenanceInfo != null) {
				maintenances = (List<Map<String, Object>>) maintenanceInfo.get("maintenances");
			}
		} catch(NullPointerException e) {
			Log.e(TAG, "Not exists maintenances info", e);
		}

		try {
			if (maintenances == null || maintenances.size() == 0) {
				maintenance = false;
			} else {
				Log.d(TAG, "Maintenance information size : " + maintenances.size());
				String storeId = getStoreId();
				// Matching is a substring test against the upper-cased store id: store id "abc"
				// becomes "ABC", and an entry type "ABC|XYZ" contains it, so maintenance is
				// switched on.
				String storeType = storeId.toUpperCase();
				for (Map<String, Object> maintenanceData : maintenances) {
					Log.d(TAG, "maintenanceData (type) : " + ((String)maintenanceData.get("type")));
					String type = (String)maintenanceData.get("type");
					if(type.contains(storeType)) {
						maintenance = true;
						// Each matching entry overwrites the message, so with several matches the
						// last one's reason is kept.
						maintenanceMessage = (String)maintenanceData.get("reason");
					}
				}
			}
		} catch(NullPointerException e) {
			// A null store id or an entry without a type ends up here, and the method returns null
			// and leaves the cache empty for a later retry.
			Log.e(TAG, "Billing Server Info parsing error");
			return null;
		}
		
		paymentConfiguration = new PaymentConfiguration(shopServerUrl, billingServerUrl, storeGatewayServerUrl, biLogServerUrl, googleCheckoutPurchaseTimeout, maintenance, maintenanceMessage);
		Log.d(TAG, paymentConfiguration.toString());
		return paymentConfiguration;
	}
}
