/*
 * Static helpers for the payment flow. They keep one shared progress dialog, which is shown and
 * dismissed on the UI thread. They build request parameters and JSON payloads from a
 * PaymentHeader, and record client status changes in CacheManager and, through a pool thread, in
 * PaymentDBManager, including retry-target rows. Pre-purchase checks report each failure through
 * runPurchaseCallback, which records the status and then passes a CallbackObject to
 * CallbackManager. Status writes block the calling thread for up to five seconds while the
 * database command runs.
 */
package com.ixrorio.hsp.payment.core.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Base64;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.PaymentService;
import com.ixrorio.hsp.payment.core.constant.ClientApiType;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.constant.StoreId;
import com.ixrorio.hsp.payment.core.db.PaymentDBManager;
import com.ixrorio.hsp.payment.core.manager.CacheManager;
import com.ixrorio.hsp.payment.core.manager.CallbackManager;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.CallbackObject;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.PaymentConfiguration;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.NetworkUtil;
import com.ixrorio.hsp.util.StringUtil;
import com.samsungapps.plasma.PurchaseTicket;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class PaymentUtil {
	private static final String TAG = "PaymentUtil";
	/**
	 * One dialog is shared by all callers and activities. showProgressDialog reuses it while it is
	 * showing, and stopProgressDialog dismisses whichever instance is stored here.
	 */
	private static ProgressDialog progressDialog;

	public static ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public static void setProgressDialog(ProgressDialog mProgressDialog) {
		progressDialog = mProgressDialog;
	}

	/**
	 * Does nothing for a null activity. The check and the creation both run on the UI thread, so a
	 * second call while the dialog is showing adds no second dialog. Exceptions are logged and not
	 * rethrown.
	 */
	public static void showProgressDialog(final Activity activity,final String message) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (progressDialog == null || !progressDialog.isShowing()) {
							progressDialog = ProgressDialog.show(activity, null, message, true);
						}
					} catch (Exception e) {
						Log.e("PaymentUtil", "ProgressDialog Showing Error ", e);
					}
				}
			});
		}
	}

	/**
	 * The reference is kept after dismissal, so getProgressDialog can still return a dialog that
	 * is no longer showing.
	 */
	public static void stopProgressDialog(final Activity activity) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (progressDialog != null && progressDialog.isShowing() == true) {
							progressDialog.dismiss();
							Log.d("PaymentUtil", "ProgressDialog Stopped");
						}
					} catch (Exception e) {
						Log.e("PaymentUtil", "ProgressDialog Stopping Error ", e);
					}
				}
			});
		}
	}

	/**
	 * Every value becomes a String for a request. A memberNo or gameNo of zero or less falls back
	 * to HSPCore's current value. For example, a header memberNo of 0 with a core memberNo of 1234
	 * puts "1234". Free-text fields use the single-argument URLEncoder.encode, which uses the
	 * platform default charset. storeId is put as it is.
	 */
	public static Map<String, String> makeHeaderParams(PaymentHeader header) {
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("eventNo", String.valueOf(header.getEventNo()));
		paramMap.put("txId", String.valueOf(header.getTxId()));
		paramMap.put("requestTime", String.valueOf(header.getRequestTime()));
		paramMap.put("currentTime", String.valueOf(header.getCurrentTime()));
		long memberNo = header.getMemberNo();
		int gameNo = header.getGameNo();
		
		if(memberNo <= 0) {
			memberNo = HSPCore.getInstance().getMemberNo();
		}
		
		if(gameNo <= 0) {
			gameNo = HSPCore.getInstance().getGameNo();
		}
		
		paramMap.put("memberNo", String.valueOf(memberNo));
		paramMap.put("receiver", String.valueOf(header.getReceiverMemberNo()));
		paramMap.put("gameNo", String.valueOf(gameNo));
		// URLEncoder.encode throws NullPointerException on null, so the product ID, status, unique
		// device ID and phone operator must all be non-null here.
		paramMap.put("productId", URLEncoder.encode(header.getProductId()));
		paramMap.put("storeId", header.getStoreId());
		paramMap.put("status", URLEncoder.encode(header.getStatus()));
		paramMap.put("code", String.valueOf(header.getCode()));

		paramMap.put("requester", URLEncoder.encode(HSPUtil.getUniqueDeviceID()));
		paramMap.put("op", URLEncoder.encode(header.getPhoneOperator()));
		return paramMap;
	}

	/**
	 * Unlike makeHeaderParams, values keep their types, nothing is URL-encoded and there is no
	 * HSPCore fallback for memberNo or gameNo. The result is meant for makeJSONString.
	 */
	public static Map<String, Object> makeDeveloperPayloadMapForGoogle(PaymentHeader header) {
		Map<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("orderSeq", header.getTxId());
		paramMap.put("rt", header.getRequestTime());
		paramMap.put("memberNo", header.getMemberNo());
		paramMap.put("rcv", header.getReceiverMemberNo());
		paramMap.put("gno", header.getGameNo());
		paramMap.put("sid", header.getStoreId());
		paramMap.put("rqr", header.getRequester());
		paramMap.put("transactionId", header.getClientTxNo());
		paramMap.put("op", header.getPhoneOperator());

		return paramMap;
	}

	/**
	 * Looks up a static isReleaseVersion method on LibraryInfo by reflection, because invoke is
	 * called with a null target. A missing class or method, or a failed invocation, all give
	 * false, so a build without that class counts as a test build.
	 */
	public static boolean isTStoreReleaseVersion() {
		Class<?> clazz = null;
		Method method = null;
		try {
			clazz = Class.forName("com.ixrorio.hsp.payment.LibraryInfo");
		} catch (ClassNotFoundException e) {
		}

		if (clazz != null) {
			try {
				method = clazz.getMethod("isReleaseVersion");
			} catch (NoSuchMethodException e) {
			}
		}

		if (method != null) {
			try {
				return (Boolean) method.invoke(null);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}

		return false;
	}

	/**
	 * Caches the status first, except for retry targets, and then hands an insertion command to
	 * the thread pool. It returns true once the wait ends, whether the worker notified or the five
	 * seconds ran out. It returns false only if submitting or waiting throws.
	 */
	public static boolean insertClientStatus(final Context context,	final PaymentHeader paymentHeader, final String detail) {
		if (paymentHeader.getTxId() <= 0) {
			Log.d(TAG, "before getting txId status: " + paymentHeader.getStatus());
		}

		addCacheData(paymentHeader, detail);

		try {
			Object lock = new Object();
			Runnable command = getClientStateDBInsertionCommand(context, paymentHeader, detail, lock);
			// The lock is held while the command is submitted. The worker's synchronized block
			// therefore cannot start until wait releases the monitor, so its notify cannot come
			// before the wait begins.
			synchronized (lock) {
				HSPThreadPoolManager.execute(command);
				lock.wait(5000);
			}

			return true;
		} catch (Exception e) {
			Log.e(TAG, "Fail to execute the command.", e);
		}

		return false;
	}

	/**
	 * Stamps the header with the current time, status and code, and publishes it as the current
	 * payment header before caching it. SUCCESS is set only for CL500_ADD_ITEM with SUCCESS. FAIL
	 * is set for any code other than SUCCESS or USER_CANCELED. For example, CL400 with SUCCESS
	 * leaves the purchase result unchanged, while CL500 with NO_RESPONSE sets FAIL.
	 */
	public static boolean updateClientStatus(final Context context, final PaymentHeader paymentHeader, final ClientStatus status,
			final ClientStatusCode code, final String detail) {

		if (paymentHeader.getTxId() <= 0) {
			Log.d(TAG, "before getting txId status: " + paymentHeader.getStatus());
		}

		paymentHeader.setCurrentTime(System.currentTimeMillis());
		paymentHeader.setStatus(status.getValue());
		paymentHeader.setCode(code.getValue());
		PaymentStateManager.setCurrentPaymentHeader(paymentHeader);

		addCacheData(paymentHeader, detail);

		Log.d(TAG, "updateClientStatus " + paymentHeader.toString() +", detail:"+detail);

		if (status == ClientStatus.CL500_ADD_ITEM && code == ClientStatusCode.SUCCESS) {
			PaymentStateManager.setPurchaseResult(PaymentStateManager.PurchaseResult.SUCCESS);
		}

		if (code != ClientStatusCode.SUCCESS && code != ClientStatusCode.USER_CANCELED) {
			PaymentStateManager.setPurchaseResult(PaymentStateManager.PurchaseResult.FAIL);
		}
		
		try {
			Object lock = new Object();
			// The worker receives paymentHeader.clone() rather than the header object just given
			// to PaymentStateManager. The return value has the same timeout meaning as in
			// insertClientStatus.
			Runnable command = getClientStateDBCommand(context, paymentHeader.clone(), detail, lock);

			synchronized (lock) {
				HSPThreadPoolManager.execute(command);
				lock.wait(5000);
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, "Fail to execute the command.", e);
		}

		return false;
	}

	/**
	 * Upserts the client status row and then maintains the retry-target rows. If no row exists for
	 * txId, it reads the row stored with txId 0. When that row's clientTxNo matches, it updates
	 * the row by clientTxNo and writes in the current txId, memberNo, status and code. Otherwise
	 * it inserts a new row. An existing txId row is updated in place.
	 */
	private static Runnable getClientStateDBCommand(final Context context, final PaymentHeader paymentHeader, final String detail, final Object lock) {
		Runnable command = new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					// Returning here happens outside the try/finally, so no notify is sent and the
					// caller waits out its full five-second timeout.
					if(context == null) {
						Log.e(TAG, "Context is null");
						return;
					}
					
					long txId= paymentHeader.getTxId();
					String status= paymentHeader.getStatus();
					int code= paymentHeader.getCode();

					if(PaymentDBManager.selectClientStatus(context, txId) == null) {
						ClientStatusData data = PaymentDBManager.selectClientStatus(context, 0);

						if(data != null && data.getHeader().getClientTxNo() == paymentHeader.getClientTxNo()) {
							data.setDetail(detail);
							
							PaymentDBManager.updateClientStatusByClientTxNo(context, txId, paymentHeader.getClientTxNo(),
									paymentHeader.getMemberNo(), paymentHeader.getStatus(), paymentHeader.getCode());                                                                                              
							Log.d(TAG, "ClientStatus updated. " + paymentHeader.toString());
						} else {
							data = new ClientStatusData(paymentHeader, detail, 0);
							PaymentDBManager.insertClientStatus(context, data);                                                                              
							Log.d(TAG, "ClientStatus inserted. " + data.getHeader().toString());
						}
 					} else {
 						PaymentDBManager.updateClientStatus(context, txId, paymentHeader.getMemberNo(), paymentHeader.getStatus(), paymentHeader.getCode(), detail);		                
						Log.d(TAG, "ClientStatus updated. " + paymentHeader.toString());
				    }
					
					try {
						// The RTRY status is set on newHeader, the clone. The branch conditions
						// below use the status and code read from paymentHeader above. CL400 with
						// SUCCESS inserts a retry target, and so does CL500 with LIBRARY_EXCEPTION
						// or NO_RESPONSE. CL400 or CL500 with RESPONSE_FAIL deletes it by txId,
						// and so does CL500 with SUCCESS.
						PaymentHeader newHeader = paymentHeader.clone();						
						ClientStatusData retryClientState;
						String storeId = newHeader.getStoreId();

						//CL400 성공 시 RTRY_RETRY_TARGET 으로 DB에 저장
						if((status.equals(ClientStatus.CL400_PREPAY_PURCHASE.getValue())) 
								&& (code == ClientStatusCode.SUCCESS.getValue())) {
							Log.d(TAG, "getClientStateDBCommand : Insert RTRY State. storeId : " + storeId);

							newHeader.setStatus(ClientStatus.RTRY_RETRY_TARGET.getValue());
							retryClientState = new ClientStatusData(newHeader, detail, 0);
							PaymentDBManager.insertRetryTarget(context, retryClientState);          
						}

						//CL500 라이브러리 예외 또는 무응답 시 RTRY_RETRY_TARGET 으로 DB에 저장
						if(status.equals(ClientStatus.CL500_ADD_ITEM.getValue())
							&& ((code == ClientStatusCode.LIBRARY_EXCEPTION.getValue())
							|| (code == ClientStatusCode.NO_RESPONSE.getValue()))) {
							Log.d(TAG, "getClientStateDBCommand : Insert RTRY State. storeId : " + storeId);

							newHeader.setStatus(ClientStatus.RTRY_RETRY_TARGET.getValue());
							retryClientState = new ClientStatusData(newHeader, detail, 0);
							PaymentDBManager.insertRetryTarget(context, retryClientState);           
						}

						//CL400 RESPONSE FAIL 시 RTRY state 삭제
						if(status.equals(ClientStatus.CL400_PREPAY_PURCHASE.getValue()) && (code == ClientStatusCode.RESPONSE_FAIL.getValue())) {
							PaymentDBManager.deleteRetryTarget(context, newHeader.getTxId(), ClientStatus.RTRY_RETRY_TARGET.getValue());
						}
						
						//CL500 RESPONSE FAIL 시 RTRY state 삭제
						if(status.equals(ClientStatus.CL500_ADD_ITEM.getValue()) && (code == ClientStatusCode.RESPONSE_FAIL.getValue())) {
							PaymentDBManager.deleteRetryTarget(context, newHeader.getTxId(), ClientStatus.RTRY_RETRY_TARGET.getValue());
						}

						//CL500 Success 시 RTRY state 삭제
						if(status.equals(ClientStatus.CL500_ADD_ITEM.getValue()) && (code == ClientStatusCode.SUCCESS.getValue())) {
							PaymentDBManager.deleteRetryTarget(context, newHeader.getTxId(), ClientStatus.RTRY_RETRY_TARGET.getValue());
						}

					} catch (CloneNotSupportedException e) {

					} finally {
						// The finally covers only the retry-target steps. An exception thrown by
						// the status upsert above skips this notify, and the caller is then
						// released by its timeout.
						lock.notify();
					}
				}
			}
		};

		return command;
	}

	/**
	 * Always inserts, with no lookup by txId or clientTxNo. A header whose status is
	 * RTRY_RETRY_TARGET goes to insertRetryTarget. Any other status goes to insertClientStatus.
	 * Notify is reached only if neither the context check nor an insert stops the block.
	 */
	private static Runnable getClientStateDBInsertionCommand(final Context context, final PaymentHeader paymentHeader, final String detail,
			final Object lock) {
		Runnable command = new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					if(context == null) {
						Log.e(TAG, "Context is null");
						return;
					}
					
					ClientStatusData data = new ClientStatusData(paymentHeader, detail, 0);
					
					if (paymentHeader.getStatus().equals(ClientStatus.RTRY_RETRY_TARGET.getValue())) {
				    	Log.d(TAG, "getClientStateDBInsertionCommand : Insert RTRY State. storeId");
						PaymentDBManager.insertRetryTarget(context, data);
					} else {
						PaymentDBManager.insertClientStatus(context, data);
					}

					Log.d(TAG, "ClientStatus inserted. " + data.getHeader().toString());
					lock.notify();
				}
			}
		};

		return command;
	}

	/**
	 * Renders the full stack trace, including causes, as printStackTrace would write it, into a
	 * String.
	 */
	public static String getStackTrace(final Throwable aThrowable) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		aThrowable.printStackTrace(printWriter);
		return result.toString();
	}

	/**
	 * Retry-target entries are kept only in the database. Every other status is also added to
	 * CacheManager with the given detail.
	 */
	private static void addCacheData(PaymentHeader paymentHeader, String detail) {
		if (paymentHeader.getStatus().equals(ClientStatus.RTRY_RETRY_TARGET.getValue())) {
			Log.d(TAG, "Retry targets don't use cache. Only use SQLite");
		} else {
			ClientStatusData clientStatusData = new ClientStatusData(paymentHeader, detail, 0);
			CacheManager.addClientStatusData(clientStatusData);
		}
	}

	/**
	 * A null header ends the call without any callback. Only headers of the PURCHASE API type
	 * record a status, and an empty or null detail falls back to resultMessage. The callback is
	 * then processed for every API type.
	 */
	public static void runPurchaseCallback(PaymentHeader paymentHeader, Object response, ClientStatus clientStatus, ClientStatusCode clientStatusCode,
			int resultCode, String resultMessage, String showMessage, String detail, Throwable tr) {

		if (paymentHeader == null) {
			Log.e(TAG, "PaymentHeader is null");
			return;
		}

		if (paymentHeader.getApiType() == ClientApiType.PURCHASE) {
			String updateDetail = (detail == null || detail.length() == 0) ? resultMessage : detail;
			updateClientStatus(ResourceUtil.getContext(), paymentHeader, clientStatus, clientStatusCode, updateDetail);
		}
		
		CallbackObject callbackObj = new CallbackObject(paymentHeader, response, resultCode, resultMessage, showMessage, tr);
		CallbackManager.processCallback(callbackObj);
	}

	/**
	 * Runs the checks in this order: manifest validation, network, service initialization, and
	 * then, only when showAlert is set and the cached store is T_STORE, the configuration and
	 * library version. The first failure reports CL100_START_PURCHASE through the callback and
	 * returns false. An exception returns false without a callback.
	 */
	public static boolean checkStatusAvailable(PaymentHeader paymentHeader, Object response, boolean showAlert) {
		try {
			if (PaymentService.isSuccessCheckXml() == false) {
				String errMessage = "Fail to check the AndroidManifest file.\nPlease check the AndroidManifest.xml file again.";
				runPurchaseCallback(paymentHeader, response, ClientStatus.CL100_START_PURCHASE, ClientStatusCode.RESPONSE_FAIL,
						528391, "Fail to check PaymentAndroidManifestValidator.", errMessage, null, null);
				return false;
			} else if (NetworkUtil.isNetworkConnected() == false) {
				runPurchaseCallback(paymentHeader, response, ClientStatus.CL100_START_PURCHASE, ClientStatusCode.RESPONSE_FAIL, 528384,
						"Network unavailable.", ResourceUtil.getString("hsp.payment.err.msg.network.timeout"), null, null);
				return false;
			} else if(PaymentService.isInitialized() == false) {
				String errMessage = "PaymentService has not been initialized";
				runPurchaseCallback(paymentHeader, response, ClientStatus.CL100_START_PURCHASE, ClientStatusCode.RESPONSE_FAIL,
						528387, errMessage, ResourceUtil.getString("hsp.payment.err.msg.not.login"), null, null);
				return false;
			} else if (showAlert && CacheManager.getStoreId().equals(StoreId.T_STORE.getValue())) {
				PaymentConfiguration paymentConfiguration = CacheManager.getPaymentConfiguration();
				if (paymentConfiguration == null) {
					String errMessage = "PaymentConfiguration is null";
					runPurchaseCallback(paymentHeader, response, ClientStatus.CL100_START_PURCHASE, ClientStatusCode.RESPONSE_FAIL,
							528384, errMessage, ResourceUtil.getString("hsp.payment.err.msg.not.login"), null, null);
					return false;
				} else {
					return checkTStoreDeployVersion(paymentHeader, response, paymentConfiguration);

				}
			}

			return true;
		} catch (Exception e) {
			Log.e(TAG, "Fail to check Status Available.", e);
			return false;
		}
	}

	/**
	 * The server URL counts as a test address when it contains "alpha" or "dev", and the library's
	 * release flag must agree with it. A test address with a release library fails, and so does a
	 * non-test address with a test library. For example, a URL containing "dev" with
	 * isTStoreReleaseVersion false passes.
	 */
	private static boolean checkTStoreDeployVersion(PaymentHeader paymentHeader, Object response, PaymentConfiguration paymentConfiguration) {
		boolean isAlphaAddress = paymentConfiguration.getPaymentServerUrl().contains("alpha") || paymentConfiguration.getPaymentServerUrl().contains("dev");

		if (isAlphaAddress && isTStoreReleaseVersion()) {
			String errMessage = "This T-Store library is for the released service!!\nChange the library for the TEST!!";
			runPurchaseCallback(paymentHeader, response, ClientStatus.CL100_START_PURCHASE, ClientStatusCode.LIBRARY_EXCEPTION,
					528387, errMessage, errMessage, null, null);
			return false;
		} else if (!isAlphaAddress && !isTStoreReleaseVersion()) {
			String errMessage = "This T-Store library is for the TEST!!\nChange the library for the released service!!";
			runPurchaseCallback(paymentHeader, response, ClientStatus.CL100_START_PURCHASE, ClientStatusCode.LIBRARY_EXCEPTION,
					528387, errMessage, errMessage, null, null);
			return false;
		}

		return true;
	}

	/**
	 * Only HSP_STATE_ONLINE passes. Any other state reports a login error through the callback and
	 * returns false.
	 */
	public static boolean checkLoginSession(PaymentHeader paymentHeader, Object response, boolean showAlert) {
		try {
			//Check HSP is Logged In
			if(HSPCore.getInstance().getState() != HSPState.HSP_STATE_ONLINE) {
				Log.d(TAG, "HSP State : " + HSPCore.getInstance().getState().name());
				runPurchaseCallback(paymentHeader, response, ClientStatus.CL100_START_PURCHASE, ClientStatusCode.RESPONSE_FAIL,
						528387, "Login Error", ResourceUtil.getString("hsp.payment.err.msg.not.login"), null, null);
				return false;
			}
					
			return true;
		} catch (Exception e) {
			Log.e(TAG, "Fail to check Login Session.", e);
			return false;
		}
	}

	/**
	 * Activity.runOnUiThread runs its runnable at once when already on the UI thread. The nested
	 * post from stopProgressDialog therefore dismisses the dialog before finish is called.
	 */
	public static void finishActivity(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				stopProgressDialog(activity);
				activity.finish();
			}
		});
	}

	/**
	 * Stores the URL as the billing page and then opens the "webview" UI. If an HSP cookie is
	 * cached for the member, it loads the URL with that cookie. Otherwise it loads the login
	 * server's authIdentity page with the login form and the Base64 member ID, which requires a
	 * non-null member ID. StringUtil builds the final "weburl" from the chosen base and
	 * parameters.
	 */
	public static void showWebView(final String url) {
		CacheManager.setBillingPageUrl(url);
		
		HSPUiUri uri = HSPUiFactory.getUiUri("webview");

		String requestURLString=null;

		String memberId = HSPCore.getInstance().getMemberID();
		Map<String, String> paramMap = new HashMap<String, String>();
		String hspCookie = CacheManager.getHspCookie(memberId);
		
		if(hspCookie != null && hspCookie.length() != 0) {
			requestURLString = url;
			Log.d(TAG, "hspCookie exists. call the billing page");
			paramMap.put("hspCookie", hspCookie);
		} else {
			String hspLoginServerUrl = HSPCore.getInstance().getServiceProperties().getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LOGIN);
			requestURLString = hspLoginServerUrl + "/hsp/authIdentity.nhn";

			Log.d(TAG, "hspCookie not exists. call the login page");
			paramMap.put("m", "loginform");
			paramMap.put("id", new String(Base64.encode(memberId.getBytes(), Base64.NO_WRAP)));
		}

		uri.setParameter("weburl", StringUtil.makeRequestURLString(requestURLString, paramMap));		
		HSPUiLauncher.getInstance().launch(uri);
	}

	/**
	 * A null map and a failure while building both give an empty string. Each entry is copied into
	 * a json-simple JSONObject, which serializes the values.
	 */
	public static String makeJSONString(Map<String, Object> paramMap) {
		String ret = "";
		
		if (paramMap == null) {
			return ret;
		}

		Set<String> keys = paramMap.keySet();
		JSONObject info = new JSONObject();
		try {
			for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
				String key = iterator.next();
				info.put(key, paramMap.get(key));
			}
		
			ret = info.toString();
		} catch (Exception e) {
			Log.e(TAG, "Fail to make JSON String.", e);
		}
		
		return ret;
	}

	/**
	 * The match is case-insensitive and needs the trailing hyphen. For example, "ALPHA-api" gives
	 * true, but "alphaapi" gives false. This is a different rule from checkTStoreDeployVersion's
	 * check for "alpha" or "dev".
	 */
	public static boolean isAlphaHost(String str) {
		str = str.toLowerCase();
		return (str.contains("local-") || str.contains("dev-") || str.contains("alpha-") || str.contains("beta-"));
	}

	/**
	 * Collects the purchase and ticket fields, with purchaseDate as epoch milliseconds from
	 * getTime(). It serializes them with JSONValue and returns them Base64-encoded without line
	 * breaks, using the default charset's bytes.
	 */
	public static String getSamsungAppsStoreAddInfo(PurchasedItemInformation itemInfoOnPurchaseSuccess, PurchaseTicket purchaseTicket, String ticket) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("currencyUnit", itemInfoOnPurchaseSuccess.getCurrencyUnit());
		map.put("price", itemInfoOnPurchaseSuccess.getItemPrice());
		map.put("purchaseDate", itemInfoOnPurchaseSuccess.getPurchaseDate().getTime());
		map.put("purchaseID", purchaseTicket.getPurchaseId());
		map.put("verifyUrl", purchaseTicket.getVerifyUrl());
		map.put("param1", purchaseTicket.getParam1());
		map.put("param2", purchaseTicket.getParam2());
		map.put("param3", purchaseTicket.getParam3());
		map.put("ticket", ticket);
		
		Log.d(TAG, map.toString());
		String ret = JSONValue.toJSONString(map);
		String addInfo = Base64.encodeToString(ret.getBytes(), Base64.NO_WRAP);
		
		Log.d(TAG, addInfo);
		return addInfo;
	}

	/**
	 * Both toString helpers build single-line log text from the store library objects, and the
	 * date is shown in its default toString form.
	 */
	public static String toItemInfoString(PurchasedItemInformation itemInfo) {
		return "Item name: " + itemInfo.getItemName() + 
				", Item ID: " + itemInfo.getItemId() + 
				", Payment ID: " + itemInfo.getPaymentId() + 
				", Purchase date: " + itemInfo.getPurchaseDate() + 
				", Currency Unit: " + itemInfo.getCurrencyUnit() + 
				", Price: " + itemInfo.getItemPrice();
	}
	
	public static String toPurchaseTicketString(PurchaseTicket purchaseTicket) {
		return "ItemId: " + purchaseTicket.getItemId() + 
				", Param1: " + purchaseTicket.getParam1() + 
				", Param2: " + purchaseTicket.getParam2() + 
				", Param3: " + purchaseTicket.getParam3() + 
				", PurchaseId: " + purchaseTicket.getPurchaseId() + 
				", VerifyUrl: " + purchaseTicket.getVerifyUrl();
	}
}
