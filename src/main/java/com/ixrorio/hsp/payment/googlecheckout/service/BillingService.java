package com.ixrorio.hsp.payment.googlecheckout.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Base64;

import com.android.vending.billing.IMarketBillingService;
import com.ixrorio.hsp.payment.core.constant.ClientApiType;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.GoogleVerifiedPurchaseData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.StoreGatewayResponse;
import com.ixrorio.hsp.payment.core.util.NonceGenerator;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.googlecheckout.request.BillingRequest;
import com.ixrorio.hsp.payment.googlecheckout.request.CheckBillingSupported;
import com.ixrorio.hsp.payment.googlecheckout.request.ConfirmNotifications;
import com.ixrorio.hsp.payment.googlecheckout.request.GetPurchaseInformation;
import com.ixrorio.hsp.payment.googlecheckout.request.PurchaseRequestCallback;
import com.ixrorio.hsp.payment.googlecheckout.request.RequestPurchase;
import com.ixrorio.hsp.payment.googlecheckout.request.RestoreTransactions;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SimpleJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class sends out requests to Android Market,
 * receives responses from Market, and forwards the responses to
 * GooglePurchaseObserver. This class uses AsyncTask to handle incoming
 * commands off of the UI thread.
 */
public class BillingService extends Service implements ServiceConnection {
	/**
	 * The Android Market billing service binder.
	 */
	private static IMarketBillingService mIBindService;

	/**
	 * The list of requests that are pending while we are waiting for the
	 * MarketBillingService to be connected.
	 */
	private static LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();

	/**
	 * The list of requests that have been sent so far where the hashkey is the
	 * request id.
	 */
	private static HashMap<Long, BillingRequest> mSentRequests = new HashMap<Long, BillingRequest>();

	private final String TAG = "BillingService";

	/**
	 * Attaches the given context as the base context of this service.
	 * 
	 * @param context
	 *           : The activity's context.
	 */
	public void setContext(Context context) {

		// A ContextWrapper accepts a base context only once and throws IllegalStateException on a
		// second attach. That case is logged and ignored.
		try {
			attachBaseContext(context);
			Log.d(TAG, "setContext success");
		} catch (Exception e) {
			Log.d(TAG, "Context already set.");
		}
	}

	/**
	 * Binding to this service is not supported.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * This is the callback for when your service is first started (it will be
	 * stopped automatically when there are no more outstanding requests).
	 */
	@Override
	public void onStart(final Intent intent, final int startId) {
		// The observer is registered and the intent handled on a background thread, keeping Market
		// calls off the UI thread. Any failure is reported against the current payment header as a
		// library exception.
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {
				try {
					GooglePurchaseObserver googlePurchaseObserver = new GooglePurchaseObserver(
					    BillingService.this.getApplicationContext());
					ResponseHandler.register(googlePurchaseObserver);
					handleCommand(intent, startId);
				} catch (Exception e) {

					Log.e(TAG, "onStart exception", e);

					PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();

					PaymentUtil.updateClientStatus(getApplicationContext(), paymentHeader, ClientStatus.CL400_PREPAY_PURCHASE,
					    ClientStatusCode.LIBRARY_EXCEPTION, "Fail to start the Google Checkout service.");
					ResponseHandler.responseException(paymentHeader, "BillingService onStart Error.", e);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * This is where we process all intents sent to our service.
	 * 
	 * @param intent
	 *           : The request.
	 * @param startId
	 *           : This is the request identifier. You must call stopSelf with
	 *           this request id once the processing is complete. If during
	 *           processing additional requests come in, the identifier for that
	 *           request will be greater than this id. When we receive a response
	 *           from Market, we want to stop the service; but we only want to
	 *           stop the service if there aren't any pending requests left. So
	 *           we use the identifier for the last pending request, and when it
	 *           is processed we call stopSelf for that id.
	 */
	public void handleCommand(Intent intent, int startId) throws Exception {
		// A null intent is ignored and never calls stopSelf.
		if (intent == null) {
			Log.d(TAG, "handleCommand() intent is null.");
			return;
		}
		String action = intent.getAction();
		Log.d(TAG, "handleCommand() action: " + action);

		if ("com.ixrorio.hsp.payment.CONFIRM_NOTIFICATION".equals(action)) {
			String[] notifyIds = intent.getStringArrayExtra("notification_id");
			confirmNotifications(startId, notifyIds);
		} else if ("com.ixrorio.hsp.payment.GET_PURCHASE_INFORMATION".equals(action)) {

			String notificationId = intent.getStringExtra("notification_id");
			getPurchaseInformation(startId, new String[] {notificationId});

		} else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
			String signedData = intent.getStringExtra("inapp_signed_data");
			String signature = intent.getStringExtra("inapp_signature");
			purchaseStateChanged(startId, signedData, signature);
		} else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
			// A missing request_id gives -1, which matches no sent request unless one has that id.
			// A missing response_code falls back to RESULT_ERROR.
			long requestId = intent.getLongExtra("request_id", -1);
			int responseCodeIndex = intent.getIntExtra("response_code",
			    GoogleConstant.ResponseCode.RESULT_ERROR.ordinal());
			GoogleConstant.ResponseCode responseCode = GoogleConstant.ResponseCode.valueOf(responseCodeIndex);
			checkResponseCode(requestId, responseCode);
		}
	}

	/**
	 * Binds to the MarketBillingService and returns true if the bind succeeded.
	 * 
	 * @return true if the bind succeeded; false otherwise
	 */
	public boolean bindToMarketBillingService() {
		try {
			Log.d(TAG, "binding to Market billing service");

			boolean bindResult = false;

			// Binding is attempted only when not already marked connected. False is returned both
			// when already connected and when bindService fails.
			if (!PaymentStateManager.isServiceConnected()) {
				bindResult = bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"), this, // ServiceConnection.
				    Context.BIND_AUTO_CREATE);
			}

			if (bindResult) {
				return true;
			}

			Log.d(TAG, "Already bound to the service.");
			return false;
		} catch (Exception e) {
			Log.e(TAG, "Security exception: ", e);
			return false;
		}
	}

	public boolean checkBillingSupported(PurchaseRequestCallback purchaseRequestCallback) {
		return new CheckBillingSupported(this, purchaseRequestCallback).runRequest();
	}
	
	public boolean requestPurchase(PaymentHeader paymentHeader, String developerPayload) {
		return new RequestPurchase(this, paymentHeader, developerPayload).runRequest();
	}

	/**
	 * Creates a new RestoreTransactions request and runs it.
	 * 
	 * @return true if the request was successfully sent to the background
	 *         thread; false otherwise.
	 */
	public boolean restoreTransactions() {
		return new RestoreTransactions(this).runRequest();
	}

	/**
	 * Creates a new ConfirmNotifications request and runs it.
	 * 
	 * @param startId
	 *           : An identifier for the invocation instance of this service.
	 * @param notifyIds
	 *           : The list of notifications we are confirming.
	 * @return true if the request was successfully sent to the background
	 *         thread; false otherwise.
	 */
	private boolean confirmNotifications(int startId, String[] notifyIds) {
		return new ConfirmNotifications(this, startId, notifyIds).runRequest();
	}

	/**
	 * Creates a new GetPurchaseInformation request and runs it.
	 * 
	 * @param startId
	 *           : An identifier for the invocation instance of this service.
	 * @param notifyIds
	 *           : The list of notifications we are confirming.
	 * @return true if the request was successfully sent to the background
	 *         thread; false otherwise.
	 */
	private boolean getPurchaseInformation(int startId, String[] notifyIds) {
		return new GetPurchaseInformation(this, startId, notifyIds).runRequest();
	}

	/**
	 * Processes broadcasts that the purchase state has changed. This handles
	 * PURCHASE_STATE_CHANGED broadcasts from Market.
	 * 
	 * @param startId
	 *           : An identifier for the invocation instance of this service.
	 * @param signedData
	 *           : The receipt for the purchase.
	 * @param signature
	 *           : The signed receipt for the purchase.
	 */
	private void purchaseStateChanged(int startId, String signedData, String signature) throws Exception {
		PaymentHeader currentHeader = PaymentStateManager.getCurrentPaymentHeader();
		String requestStoreAddInfo = "";
		boolean isCurrentPurchasedState = false;

		List<String> notifyList = new ArrayList<String>();

		try {
			ArrayList<GoogleVerifiedPurchaseData> purchases = getPurchaseList(signedData);

			// A null list means the nonce was missing or unknown to NonceGenerator. In that case
			// nothing is processed or confirmed.
			if (purchases == null || purchases.size() == 0) {
				Log.d(TAG, "purchase list size 0");
				return;
			}

			long currentTxId = currentHeader.getTxId();
			requestStoreAddInfo = getBase64EncodedStoreAddInfo(signedData, signature);

			Log.d(TAG, "requestStoreAddInfo : " + requestStoreAddInfo);
			
			for (GoogleVerifiedPurchaseData vp : purchases) {
				if (vp.notificationId == null) {
					// Entries without a notification id are skipped and never confirmed.
					Log.d(TAG, "notificationId is null. managed products");
					continue;
				}

				// Once a notification id is recorded as processed, a repeat broadcast carrying it
				// is skipped, so AddItem is never requested twice for the same id. Ids are
				// recorded only on the paths that also queue them for confirmation.
				if (PaymentStateManager.containProcessedNotificationId(vp.notificationId)) {
					continue;
				}
				
				if (vp.developerPayload == null) {
					Log.e(TAG, "developerPayload is null");
					continue;
				}

				// 결제정보의 페이로드로 부터 결제 정보 헤더를 생성
				PaymentHeader payloadHeader = null;
				try {
					// The developer payload is Base64 of a JSON object. If decoding or parsing
					// fails, the notification is skipped without being confirmed.
					Map<String, Object> developerPayloadMap = SimpleJsonParser.json2Map(new String(Base64.decode(vp.developerPayload.getBytes(), Base64.NO_WRAP)));
					payloadHeader = getPayloadHeader(developerPayloadMap, vp.productId);
				} catch (Exception e) {// 페이로드 파싱 실패시 노티 무시
					continue;
				}

				if (payloadHeader == null) {
					Log.e(TAG, "payloadHeader is null");
					continue;
				}

				long payloadTxId = payloadHeader.getTxId();

				/**
				 * payload tx_id가 0인 경우 - 결제 로그만 전송하고 노티 확인 처리
				 */
				if (payloadTxId == 0) {
					Log.i(TAG, "payloadTxId = 0");
					ClientStatusData clientStatusData = new ClientStatusData(payloadHeader, requestStoreAddInfo, 0);
					ServerRequestManager.requestPaymentLogServer(clientStatusData);
					notifyList.add(vp.notificationId);
					PaymentStateManager.addNotifyId(vp.notificationId);
					continue;
				}

				// Only the transaction this client is currently running gets purchase callbacks
				// and closes the view. Transactions from other payloads only get a client status
				// update.
				if (currentTxId == payloadTxId) {
					Log.d(TAG, "currentTxId == payloadTxId");
					isCurrentPurchasedState = true;
				} else {
					Log.d(TAG, "currentTxId != payloadTxId");
				}

				Log.d(TAG, "payloadHeader : " + payloadHeader.toString());

				/**
				 * PURCHASED가 아닌 경우 구매 응답만 전달하고 노티 확인 처리.
				 */
				if (vp.purchaseState != GoogleConstant.GooglePurchaseState.PURCHASED) {
					Log.d(TAG, "구매 상태값 : " + vp.purchaseState);
					ResponseHandler.purchaseResponse(this, vp);
					notifyList.add(vp.notificationId);
					PaymentStateManager.addNotifyId(vp.notificationId);
					continue;
				}

				// Additem 서버에 요청
				Map<String, Object> responseMap = ServerRequestManager.requestAddItem(payloadHeader, requestStoreAddInfo, 15000);

				// Additem response map null 일때 처리
				if (responseMap == null) {
					Log.d(TAG, "requestAddItem responseMap : null");
					if (currentTxId == payloadTxId) {
						String message = ResourceUtil.getString("hsp.payment.err.msg.network.timeout");
						PaymentUtil.runPurchaseCallback(payloadHeader, payloadHeader.getProductId(),
						    ClientStatus.CL500_ADD_ITEM, ClientStatusCode.NO_RESPONSE, 528384,
						    "Server has responded incorrectly", message, requestStoreAddInfo, null);
					} else {
						PaymentUtil.updateClientStatus(getApplicationContext(), payloadHeader, ClientStatus.CL500_ADD_ITEM,
						    ClientStatusCode.NO_RESPONSE, requestStoreAddInfo);
					}
				} else {// AddItem response map null 아닐때 처리

					StoreGatewayResponse addItemResponse = StoreGatewayResponse.getStoreGatewayResponse(responseMap);

					if (addItemResponse != null && addItemResponse.getPaymentHeader() != null) {
						String status = addItemResponse.getPaymentHeader().getStatus();
						int code = addItemResponse.getPaymentHeader().getCode();

						Log.d(TAG, "status : " + status);
						Log.d(TAG, "code : " + code);

						// AddItem 성공시 처리
						if (code == 0) {
							Log.d(TAG, "storegateway AddItem success : [payloadTxId] " + payloadTxId);

							if (currentTxId == payloadTxId) {
								ResponseHandler.purchaseResponse(this, vp);
							} else {
								PaymentUtil.updateClientStatus(getApplicationContext(), payloadHeader,
								    ClientStatus.CL500_ADD_ITEM, ClientStatusCode.SUCCESS, requestStoreAddInfo);
							}
							
						} else {// AddItem 실패시 처리
							String message = addItemResponse.getResultData().getMessage();
							Log.d(TAG, "storegateway AddItem fail : [payloadTxId]" + payloadTxId);
							Log.d(TAG, "message : " + message);

							if (currentTxId == payloadTxId) {
								String errMsg = ResourceUtil.getString("hsp.payment.err.msg.give.item.fail");
								PaymentUtil.runPurchaseCallback(payloadHeader, payloadHeader.getProductId(),
								    ClientStatus.CL500_ADD_ITEM, ClientStatusCode.RESPONSE_FAIL, code, "AddItem fail. status : "
								        + status + "message : " + message, errMsg, requestStoreAddInfo, null);
							} else {
								PaymentUtil.updateClientStatus(getApplicationContext(), payloadHeader,
								    ClientStatus.CL500_ADD_ITEM, ClientStatusCode.RESPONSE_FAIL, requestStoreAddInfo);
							}

						}
						// Once the gateway returns a header, the notification is confirmed whether
						// AddItem succeeded or failed.
						notifyList.add(vp.notificationId);
						PaymentStateManager.addNotifyId(vp.notificationId);
					} else {// addItemResponse null 인 경우

						Log.d(TAG, "addItemResponse : null");

						if (currentTxId == payloadTxId) {
							int resultCode = 528387;
							String resultMessage = "addItemResponse is null";
							String localizedMessage = ResourceUtil.getString("hsp.payment.err.msg.exception");

							PaymentUtil.runPurchaseCallback(payloadHeader, payloadHeader.getProductId(),
							    ClientStatus.CL500_ADD_ITEM, ClientStatusCode.LIBRARY_EXCEPTION, resultCode, resultMessage,
							    localizedMessage, requestStoreAddInfo, null);
						} else {
							PaymentUtil.updateClientStatus(getApplicationContext(), payloadHeader,
							    ClientStatus.CL500_ADD_ITEM, ClientStatusCode.LIBRARY_EXCEPTION, requestStoreAddInfo);
						}
					}
				}

			}

			Log.d(TAG, "notifyList size : " + notifyList.size());

			// Every handled notification is confirmed in one request under this startId, after the
			// loop.
			if (!notifyList.isEmpty()) {
				String[] notifyIds = notifyList.toArray(new String[notifyList.size()]);
				confirmNotifications(startId, notifyIds);
			}

			// The checkout view is closed only if the current transaction appeared among the
			// notifications. Unrelated notifications leave it open.
			if (isCurrentPurchasedState == true) {
				ResponseHandler.closeGoogleCheckoutView();
			}

		} catch (Exception e) {
			Log.e(TAG, "purchaseStateChanged exception", e);

			String detail = "";			
			// The encoded store info is preferred as the detail, because it carries the signed
			// receipt. It stays empty if the failure happened before it was built.
			if (requestStoreAddInfo.length() > 0) {
				detail = requestStoreAddInfo;
			} else {
				detail = "purchaseStateChanged exception - " + e.getMessage();
			}
			
			// An exception is reported only when the current transaction had already been matched.
			// Otherwise it is only logged.
			if (isCurrentPurchasedState == true) {
				ResponseHandler.responseException(currentHeader, detail, e);
			}
			
		}
	}

	/**
	 * Builds a purchase header from the developer payload keys gno, memberNo, rcv, rt, rqr, sid,
	 * orderSeq and transactionId. A missing gno, or a value of an unexpected type, throws, and
	 * null is returned.
	 */
	private PaymentHeader getPayloadHeader(Map<String, Object> developerPayloadMap, String productId) {
		PaymentHeader payloadHeader = new PaymentHeader();
		try {
			payloadHeader.setCode(ClientStatusCode.SUCCESS.getValue());
			payloadHeader.setCurrentTime(System.currentTimeMillis());
			payloadHeader.setEventNo(1);
			payloadHeader.setGameNo(((Long)developerPayloadMap.get("gno")).intValue());
			payloadHeader.setMemberNo((Long)developerPayloadMap.get("memberNo"));
			payloadHeader.setReceiverMemberNo((Long)developerPayloadMap.get("rcv"));
			payloadHeader.setProductId(productId);
			payloadHeader.setRequestTime((Long)developerPayloadMap.get("rt"));
			payloadHeader.setRequester((String)developerPayloadMap.get("rqr"));
			payloadHeader.setStatus(ClientStatus.CL400_PREPAY_PURCHASE.getValue());
			payloadHeader.setStoreId((String)developerPayloadMap.get("sid"));
			payloadHeader.setTxId((Long)developerPayloadMap.get("orderSeq"));
			payloadHeader.setClientTxNo((Long)developerPayloadMap.get("transactionId"));
			payloadHeader.setApiType(ClientApiType.PURCHASE);
			Log.d(TAG, "payloadHeader : " + payloadHeader.toString());
		} catch (Exception e) {
			Log.e(TAG, "getPayloadHeader parsing exception", e);
			payloadHeader = null;
		}
		return payloadHeader;
	}

	/**
	 * Returns Base64 of a JSON object holding the signed data, its signature and the known nonces
	 * as a comma-separated list. It is sent with AddItem and used in client status reports.
	 */
	private String getBase64EncodedStoreAddInfo(String signedData, String signature) {
		Map<String, Object> reqStoreAddInfoMap = new HashMap<String, Object>(3);
		reqStoreAddInfoMap.put("signedData", signedData);
		reqStoreAddInfoMap.put("signature", signature);
		reqStoreAddInfoMap.put("knownNonces", getNoncesString());
		String requestStoreAddInfo = new String(Base64.encode(PaymentUtil.makeJSONString(reqStoreAddInfoMap).getBytes(), Base64.NO_WRAP));
		return requestStoreAddInfo;
	}

	private ArrayList<GoogleVerifiedPurchaseData> getPurchaseList(String signedData) throws Exception {

		Long nonce = Long.valueOf(0);
		ArrayList<GoogleVerifiedPurchaseData> purchases = new ArrayList<GoogleVerifiedPurchaseData>();

		Map<String, Object> responseMap = SimpleJsonParser.json2Map(signedData);

		// The casts assume SimpleJsonParser yields Long for JSON integers. Any other numeric type
		// throws ClassCastException here and in the order fields below.
		nonce = (Long)responseMap.get("nonce");

		if (nonce == null) {
			Log.d(TAG, "Nonce is Null.");
			return null;
		} else if (!NonceGenerator.isNonceKnown(nonce)) {
			Log.d(TAG, "Nonce not found: " + nonce);
			return null;
		} else {

			List<Map<String, Object>> orders = (List<Map<String, Object>>)responseMap.get("orders");

			for (Map<String, Object> data : orders) {
				/**
				 * note that this is not under a key "purchase", but the key "orders"
				 */
				String notificationId = (String)data.get("notificationId");
				String orderId = (String)data.get("orderId");
				String packageName = (String)data.get("packageName");
				String productId = (String)data.get("productId");
				String developerPayload = (String)data.get("developerPayload");
				Long purchaseTime = (Long)data.get("purchaseTime");
				int purchaseState = ((Long)data.get("purchaseState")).intValue();

				purchases.add(new GoogleVerifiedPurchaseData(GoogleConstant.GooglePurchaseState.valueOf(purchaseState),
				    notificationId, productId, orderId, purchaseTime, developerPayload, packageName));

			}

		}
		return purchases;

	}

	/**
	 * Joins the known nonces with commas, for example {5, 9} gives "5,9" in HashSet iteration
	 * order. An empty set gives "".
	 */
	private String getNoncesString() {

		HashSet<Long> hashSetNonces = NonceGenerator.getKnownNonces();
		Iterator<Long> iter = hashSetNonces.iterator();
		StringBuffer sb = new StringBuffer(iter.hasNext() ? iter.next().toString() : "");

		while (iter.hasNext()) {
			sb.append(",").append(iter.next().toString());
		}

		Log.d(TAG, "Nonces : " + sb.toString());
		return sb.toString();
	}

	/**
	 * Looks up the sent request for the given id, passes the response code to
	 * it and removes it from the sent requests.
	 * 
	 * @param requestId
	 *           : The identifier for the request
	 * @param responseCode
	 *           : The response to the request from Android Market.
	 */
	private void checkResponseCode(long requestId, GoogleConstant.ResponseCode responseCode) throws Exception {

		BillingRequest request = mSentRequests.get(requestId);

		if (request != null) {
			Log.d(TAG, request.getClass().getSimpleName() + ": " + responseCode);

			request.responseCodeReceived(responseCode);
		}
		// The entry is removed even when no request matched, and a second response for the same id
		// finds nothing.
		mSentRequests.remove(requestId);
	}

	/**
	 * Runs any pending requests that are contingent on the service being bound.
	 */
	private void runPendingRequests() {

		// Pending requests run in queue order until one cannot run. Then the service rebinds and
		// returns without stopping, leaving that request and the rest queued. The service stops
		// only after the queue drains, using the highest startId seen, so a start with a higher id
		// keeps it alive.
		int maxStartId = -1;

		for (;;) {
			BillingRequest request = mPendingRequests.peek();

			if (request == null) {
				break;
			}

			if (request.runIfConnected()) {
				// Remove the request
				mPendingRequests.remove();

				if (maxStartId < request.getStartId()) {
					maxStartId = request.getStartId();
				}
			} else {
				// Not connected, so bind again.
				bindToMarketBillingService();
				return;
			}
		}

		if (maxStartId >= 0) {
			Log.d(TAG, "stopping service, startId: " + maxStartId);
			stopSelf(maxStartId);
		}
	}

	public void onServiceConnected(ComponentName name, IBinder service) {

		try {
			Log.d(TAG, "Billing service connected" + name.toString());
			PaymentStateManager.setServiceConnected(true);
			// The binder must be stored before runPendingRequests, because queued requests run
			// against it.
			setIBindService(IMarketBillingService.Stub.asInterface(service));
			runPendingRequests();
		} catch (Exception e) {
			Log.e(TAG, "onServiceConnected exception", e);
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		Log.d(TAG, "Billing service disconnected");
		// Clears the shared binder and connected flag so the next request binds again.
		setIBindService(null);
		PaymentStateManager.setServiceConnected(false);
	}

	public void unbind() {
		try {
			Log.d(TAG, "Billing service unbound.");
			unbindService(this);
		} catch (Exception e) {
			Log.e(TAG, "Billing service already unbound. ");
		}
	}

	/**
	 * The binder is static and shared by every instance.
	 */
	public static void setIBindService(IMarketBillingService mIBindService) {
		BillingService.mIBindService = mIBindService;
	}

	public static IMarketBillingService getIBindService() {
		return mIBindService;
	}

	/**
	 * The returned collections are the live shared ones, not copies.
	 */
	public static LinkedList<BillingRequest> getPendingRequests() {
		return mPendingRequests;
	}

	public static void setPendingRequests(LinkedList<BillingRequest> mPendingRequests) {
		BillingService.mPendingRequests = mPendingRequests;
	}

	public static HashMap<Long, BillingRequest> getSentRequests() {
		return mSentRequests;
	}

	public static void setSentRequests(HashMap<Long, BillingRequest> mSentRequests) {
		BillingService.mSentRequests = mSentRequests;
	}
}
