/*
 * Runs the client side of a session and login protocol. Each public call fills in a request, sends
 * it over a socket taken from the inherited client, reads one answer into a typed message and, on
 * success, copies the answer's fields into shared login state. A frame is a length prefix, the
 * shared header and a body that is sent plain, RSA-encrypted with the server key, or AES-encrypted
 * with the session key. Calls must come in order: getSessionKey and getServerPublicKey, then
 * registClientSessionKey, then the AES calls, which stamp the session id, copy-prevention tag, a
 * rising sequence and a timestamp. One instance per server IP is shared.
 */
package com.ixrorio.hspls.api;

import android.content.Context;

import com.ixrorio.hspls.SilosConstants;
import com.ixrorio.hspls.SilosLoginType;
import com.ixrorio.hspls.model.MemberInfo;
import com.ixrorio.hspls.model.RSAKeyInfo;
import com.ixrorio.hspls.model.SessionKeyInfo;
import com.ixrorio.hspls.model.XDR.HSPLSXDRClientAppMessage_v1_004;
import com.ixrorio.hspls.model.XDR.HSPLSXDRClientAppMessage_v1_004.*;
import XDR.IMessage;
import XDR.XDRException;
import com.ixrorio.hspls.util.ByteUtil;
import com.ixrorio.hspls.util.ClassUtil;
import com.ixrorio.hspls.util.Log;
import com.ixrorio.hspls.util.security.AESCrypto;
import com.ixrorio.hspls.util.security.RSACrypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.util.Date;

/**
 * Inherits the client field, which hands out one socket per transaction id and closes it, normally
 * or as exceptional.
 */
class HsplsMessageExecutor extends SilosClient {

	/**
	 * Only the ordinals of these constants are used: loginStatus holds a plain int, and the status
	 * a server reports in checkLoginStatus is compared against the same ordinals.
	 */
	private enum LogInStatus {
		/**
		 * Ordinals run from 0 to 5 in declaration order, so reordering or inserting constants
		 * changes how server-reported values are read and what isLoggedIn returns.
		 */
		Status_NotExistSession,
		Status_Reset,
		Status_NotLogIn,
		Status_DeviceLogIn,
		Status_IDPLogIn,
		Status_IDPAutoLogIn
	}
	
	private final static String TAG = "HsplsMessageExecutor";
	/**
	 * IP of the last getInstance call, compared there to decide reuse and hashed by getFilePrefix;
	 * destroy leaves it set.
	 */
	private static String preIp = null;
	private static HsplsMessageExecutor hsplsMessageExecutor;
	/**
	 * Monitor shared by getInstance and destroy, so creating and tearing down the singleton never
	 * interleave.
	 */
	private final static Object lock = new Object[0];
	
	/**
	 * Server RSA exponent and modulus, filled by getServerPublicKey and read by every RSA send.
	 */
	private final RSAKeyInfo rsaKey = new RSAKeyInfo();
	
	/**
	 * AES key and IV, created lazily by getSessionKey; AES sends and receives dereference it, so
	 * it must exist before the first of them. destroy clears it.
	 */
	private SessionKeyInfo sessionKey = null;
	
	/**
	 * Current member, rebuilt from each successful login-style answer and set to null by logout,
	 * reset, withdrawal, session deletion and destroy.
	 */
	private MemberInfo memberInfo = null;
	
	/**
	 * Server session id, taken from any received header whose id is nonzero; it stays 0 until such
	 * a header arrives.
	 */
	private long sessionId = 0;
	
	/**
	 * Copy-prevention tag from the registration answer, echoed in every authenticated request and
	 * ticket.
	 */
	private int copyPreventionTag_ = 0;
	
	/**
	 * Registration resets this to 0 and each authenticated request or ticket pre-increments it, so
	 * the first request after registering carries 1.
	 */
	private int sequence = 0;
	
	/**
	 * Set by callers through setInitialized and cleared by deleteSession and destroy; nothing in
	 * this class reads it except the getter.
	 */
	private boolean isInitialized = false;
	
	/**
	 * Login type recommended by the server, overwritten locally after logins, logout, reset and
	 * withdrawal.
	 */
	private int loginType;
	
	private int lastLoginIDPCode = 0;
	
	private String lastLoginIDPUserID = null;
	
	/**
	 * Starts at 0, the ordinal of Status_NotExistSession, so isLoggedIn is false until a login or
	 * a status check succeeds.
	 */
	private int loginStatus = 0;
	
	/**
	 * Default member number, taken from registration, device login, status checks and logout
	 * answers; reset and withdrawal set it to 0.
	 */
	private long defaultMemberNo = 0;
	
	private String defaultNickname = null;
	
	private String defaultIDPUserID = null;
	
	/**
	 * Values written into the encrypted envelope's type_ and passed to sendData as cryptType; any
	 * other value sends the message as it is.
	 */
	private static final int CRYPTTYPE_NONE = 0;
	
	private static final int CRYPTTYPE_RSA = 1;
	
	private static final int CRYPTTYPE_AES = 2;
	
	/**
	 * Reused for every frame: receiveData loads each incoming header into this object, so the next
	 * send writes back the header last received from the server.
	 */
	private HSPLSXDRMessageHeader_v1_003 header = new HSPLSXDRMessageHeader_v1_003();
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private HsplsMessageExecutor(String ip, int port) {
		super(ip, port);
	}
	
	/**
	 * Only the IP decides reuse: the same IP returns the existing instance whatever port is
	 * passed, while a different IP replaces it with a new instance whose session state starts
	 * empty.
	 */
	static HsplsMessageExecutor getInstance(Context context, String ip, int port, String deviceId) {
		synchronized (lock) {
			if (hsplsMessageExecutor == null) {
				hsplsMessageExecutor = new HsplsMessageExecutor(ip, port);
			} else {
				if (preIp == null || !preIp.equals(ip)) {
					hsplsMessageExecutor = new HsplsMessageExecutor(ip, port);
				}
			}
			// Recorded after the check so the next call compares against this IP.
			preIp = ip;
			
			return hsplsMessageExecutor;
		}
	}
	
	@Override
	protected void destroy() {
		synchronized (lock) {
			
			sessionId = 0;
			sessionKey = null;
			memberInfo = null;
			header = new HSPLSXDRMessageHeader_v1_003();
			isInitialized = false;
			hsplsMessageExecutor = null;
			
			super.destroy();
		}
		
	}
	
	/**
	 * Serializes sendMessage, wraps it in an encrypted envelope when asked, and writes the frame
	 * to the socket bound to transactionId; on success it leaves the socket open for receiveData
	 * with the same id.
	 */
	private void sendData(IMessage sendMessage, int cryptType, long transactionId) throws Exception {
		try {
			
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			Log.d(TAG, "Send Message Transaction Id : " + transactionId);
			// The transaction id keys the socket inside client, so the matching receiveData must
			// pass the same value.
			Socket socket = client.getSocket(transactionId);
			Log.d(TAG, ClassUtil.toString(sendMessage));
			
			IMessage serviceMessage = null;
			
			// RSA wraps the serialized request with the server's public key, so getServerPublicKey
			// must have succeeded first.
			if (CRYPTTYPE_RSA == cryptType) {
				serviceMessage = new HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003();
				
				((HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003) serviceMessage).type_ = CRYPTTYPE_RSA;
				
				sendMessage.Save(outStream);
				
				byte[] orgData = outStream.toByteArray();
				
				byte[] encData = RSACrypto.encryptEx(rsaKey.getRsa_e(), rsaKey.getRsa_n(), orgData);
				
				((HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003) serviceMessage).value_ = ByteUtil
						.toVector(encData);
			} else if (CRYPTTYPE_AES == cryptType) {
				
				serviceMessage = new HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003();
				
				((HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003) serviceMessage).type_ = CRYPTTYPE_AES;
				
				sendMessage.Save(outStream);
				
				// AES uses the session key and IV; a null sessionKey throws here, and the catch
				// then closes the socket as exceptional.
				byte[] encData = AESCrypto.encrypt(sessionKey.getKey(), sessionKey.getIv(), outStream.toByteArray());
				
				((HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003) serviceMessage).value_ = ByteUtil
						.toVector(encData);
				
			} else {
				serviceMessage = sendMessage;
			}
			
			// The prefix counts header plus body, not itself; for example, a 20-byte header and a
			// 100-byte body give a prefix of 120.
			byte[] length = ByteUtil.toByteArray(header.GetLength() + serviceMessage.GetLength());
			
			Log.i(TAG, "Header send");
			// Order matters: prefix, then header, then body, which is the order receiveData reads
			// them back.
			socket.getOutputStream().write(length);
			
			header.Save(socket.getOutputStream());
			
			Log.i(TAG, "Message send(" + sendMessage.getClass().getName() + ")");
			serviceMessage.Save(socket.getOutputStream());
			
			socket.getOutputStream().flush();
			
		} catch (Exception e) {
			
			// Any failure while building or writing closes the socket as exceptional and rethrows,
			// so callers never go on to receive on a broken transaction.
			client.closeExceptionalSocket(transactionId);
			throw e;
		}
	}
	
	/**
	 * Reads one frame from the socket bound to transactionId and fills receiveMessage from it,
	 * decrypting AES envelopes first; the same object is returned.
	 */
	private IMessage receiveData(IMessage receiveMessage, long transactionId) throws Exception {
		try {
			Socket socket = client.getSocket(transactionId);
			Log.i(TAG, "Socket closed? " + socket.isClosed());
			
			Log.i(TAG, "Header receive");
			byte[] length = new byte[4];
			// Consumes the length prefix; a result of -1 means the stream ended before an answer
			// and is reported as an XDRException.
			int readSize = socket.getInputStream().read(length);
			
			if (readSize < 0) {
				throw new XDRException("Common Error");
			}
			
			// Overwrites the shared header, which the next sendData writes back out.
			header.Load(socket.getInputStream());
			
			// A zero id leaves the known session id in place, so answers without a session keep
			// the current one.
			if (header.sessionID_ != 0L) {
				
				sessionId = header.sessionID_;
			}
			
			Log.i(TAG, "Message receive(" + receiveMessage.getClass().getName() + ") ");
			// A null result returns receiveMessage still unfilled; the finally block still closes
			// the socket.
			IMessage msg = readBuffer(socket);
			
			if (msg == null) {
				return receiveMessage;
			}
			
			if (msg instanceof HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003) {
				
				// Envelopes whose type is not RSA are treated as AES and decrypted with the
				// session key.
				if (((HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003) msg).type_ != CRYPTTYPE_RSA) {
					
					byte[] encData = ByteUtil.toByte(((HSPLSXDRClientAppMessage_v1_004.HSPLSXDREncryptedMessage_v1_003) msg).value_);
					byte[] encSrcData = AESCrypto.decrypt(sessionKey.getKey(), sessionKey.getIv(), encData);
					
					// drop the leading 4 bytes of the decrypted payload
					byte[] orgData = new byte[encSrcData.length - 4];
					// For example, a 36-byte decrypted buffer yields 32 bytes copied from offset
					// 4; a buffer shorter than 4 bytes makes the array size negative and throws,
					// which the catch turns into an exceptional close.
					System.arraycopy(encSrcData, 4, orgData, 0, encSrcData.length - 4);
					
					// The message id read from the start of the payload is only logged and checked
					// against xdrClassMap; an unknown id is logged but the payload is still
					// loaded.
					int messageId = ByteUtil.toInt(orgData);
					
					Log.i(TAG, String.valueOf(messageId));
					
					Class xdrClass = (Class) xdrClassMap.get(messageId);
					if (xdrClass == null) {
						Log.i(TAG, "Illegal MessageId : " + messageId);
					} else {
						Log.i(TAG, xdrClass.toString());
					}
					
					// The whole payload, message id included, is parsed into the caller's typed
					// answer.
					receiveMessage.Load(new ByteArrayInputStream(orgData));
					
				}
				
			} else {
				
				// Plain answers are serialized again and parsed into the caller's object, turning
				// the generic parsed message into the expected answer type.
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				
				msg.Save(outStream);
				
				if (outStream != null) {
					
					ByteArrayInputStream inputStream = new ByteArrayInputStream(outStream.toByteArray());
					
					receiveMessage.Load(inputStream);
					
				}
			}
			
			Log.d(TAG, ClassUtil.toString(receiveMessage));
		} catch (Exception e) {
			client.closeExceptionalSocket(transactionId);
			throw e;
		} finally {
			// Runs on success and failure alike, after any exceptional close, so each transaction
			// id serves exactly one send and receive.
			client.closeSocket(transactionId);
		}
		return receiveMessage;
		
	}
	
	/**
	 * A reported value equal to the Status_DeviceLogIn ordinal (3) is ignored and the previous
	 * status is kept; values such as 2 or 4 are stored as given.
	 */
	private void setLoginStatus(int loginStatus) {
		if (loginStatus != LogInStatus.Status_DeviceLogIn.ordinal()) {
			
			this.loginStatus = loginStatus;
		}
	}
	
	/**
	 * Sent plain because no key exists yet; the transaction id is the current time in
	 * milliseconds.
	 */
	public HSPLSXDRGetServerPublicKeyAns_v1_004 getServerPublicKey(HSPLSXDRGetServerPublicKeyReq_v1_004 req)
			throws Exception {
		
		HSPLSXDRGetServerPublicKeyAns_v1_004 ans = new HSPLSXDRGetServerPublicKeyAns_v1_004();
		Log.i(TAG, "Socket Send Start");
		
		long transactionId = new Date().getTime();
		
		sendData(req, CRYPTTYPE_NONE, transactionId);
		receiveData(ans, transactionId);
		
		Log.i(TAG, "Socket Receive ");
		
		// On retCode 0 the exponent and modulus become the key used by every later RSA send.
		if (ans.retCode_ == 0) {
			Log.i(TAG, "RSA_E:" + ans.rsa_e_);
			Log.i(TAG, "RSA_N:" + ans.rsa_n_);
			
			rsaKey.setRsa_e(ans.rsa_e_);
			rsaKey.setRsa_n(ans.rsa_n_);
			
		} else {
			Log.i(TAG, ans.retString_);
			rsaKey.setRsa_e(ans.rsa_e_);
			rsaKey.setRsa_n(ans.rsa_n_);
			
		}
		return ans;
	}
	
	/**
	 * RSA-encrypted with the server key; the answer is decoded with the session key if it comes
	 * AES-wrapped, so getSessionKey must run first.
	 */
	public HSPLSXDRRegClientSessionKeyAns_v1_004 registClientSessionKey(HSPLSXDRRegClientSessionKeyReq_v1_004 req)
			throws Exception {
		
		HSPLSXDRRegClientSessionKeyAns_v1_004 ans = new HSPLSXDRRegClientSessionKeyAns_v1_004();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_RSA, transactionId);
		receiveData(ans, transactionId);
		if (ans.retCode_ == 0) {
			// Success starts a new authenticated session: the tag is stored, the sequence restarts
			// at 0 and the server's login hints are cached for the getters.
			copyPreventionTag_ = ans.copyPreventionTag_;
			sequence = 0;
			
			loginType = ans.logInTypeRecommandedByServer_;
			lastLoginIDPCode = ans.lastLoggedInIDPCode_;
			lastLoginIDPUserID = ans.lastLoggedInIDPUserID_;
			defaultMemberNo = ans.defaultMemberNo_;
			
			defaultNickname = ans.defaultNickname_;
			defaultIDPUserID = ans.defaultIDPUserID_;
		}
		
		return ans;
	}
	
	/**
	 * Declared synchronized, so concurrent calls to this and the other synchronized methods on the
	 * same instance don't interleave their sequence numbers.
	 */
	public synchronized HSPLSXDRDeviceLogInAns_v1_004 deviceLogIn(HSPLSXDRDeviceLogInReq_v1_004 req) throws Exception {
		
		HSPLSXDRDeviceLogInAns_v1_004 ans = new HSPLSXDRDeviceLogInAns_v1_004();
		
		// Every authenticated request is stamped this way before it is sent; the sequence number
		// is used up even if the exchange then fails.
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			HSPLSXDRMemberInfo_v1_004 xdrMemberInfo = ans.memberInfo_;
			
			// Assigned directly rather than through setLoginStatus, so the device-login status is
			// stored here even though the status check would ignore it.
			loginStatus = LogInStatus.Status_DeviceLogIn.ordinal();
			loginType = SilosLoginType.DEVICE_LOGIN;
			defaultMemberNo = xdrMemberInfo.memberNo_;
			defaultNickname = xdrMemberInfo.nickName_;
			
			memberInfo = new MemberInfo(xdrMemberInfo.memberNo_, xdrMemberInfo.IDPCode_, xdrMemberInfo.deviceID_,
					xdrMemberInfo.IDPUserID_, xdrMemberInfo.IDPUserNo_, xdrMemberInfo.nickName_, xdrMemberInfo.name_,
					xdrMemberInfo.sex_, xdrMemberInfo.age_, xdrMemberInfo.birth_, xdrMemberInfo.phoneNo_,
					xdrMemberInfo.email_, xdrMemberInfo.messengerID_, xdrMemberInfo.lastLoginTime_,
					xdrMemberInfo.timeStamp_, xdrMemberInfo.oAuthProvider_, xdrMemberInfo.oAuthUserID_,
					xdrMemberInfo.photoURL_, xdrMemberInfo.thumbnailURL_, xdrMemberInfo.additionalData_);
		}
		
		return ans;
	}
	
	/**
	 * On success the member becomes IDP-logged-in and the answer's IDP user id becomes the last
	 * login id.
	 */
	public HSPLSXDRIDPLogInAns_v1_004 idpLogIn(HSPLSXDRIDPLogInReq_v1_004 req) throws Exception {
		
		HSPLSXDRIDPLogInAns_v1_004 ans = new HSPLSXDRIDPLogInAns_v1_004();
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		long transactionId = new Date().getTime();
		
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			HSPLSXDRMemberInfo_v1_004 xdrMemberInfo = ans.memberInfo_;
			
			loginStatus = LogInStatus.Status_IDPLogIn.ordinal();
			
			// An explicit IDP login also sets the recommended type to automatic IDP login for the
			// next start.
			loginType = SilosLoginType.IDP_AUTO_LOGIN;
			
			lastLoginIDPUserID = xdrMemberInfo.IDPUserID_;
			
			memberInfo = new MemberInfo(xdrMemberInfo.memberNo_, xdrMemberInfo.IDPCode_, xdrMemberInfo.deviceID_,
					xdrMemberInfo.IDPUserID_, xdrMemberInfo.IDPUserNo_, xdrMemberInfo.nickName_, xdrMemberInfo.name_,
					xdrMemberInfo.sex_, xdrMemberInfo.age_, xdrMemberInfo.birth_, xdrMemberInfo.phoneNo_,
					xdrMemberInfo.email_, xdrMemberInfo.messengerID_, xdrMemberInfo.lastLoginTime_,
					xdrMemberInfo.timeStamp_, xdrMemberInfo.oAuthProvider_, xdrMemberInfo.oAuthUserID_,
					xdrMemberInfo.photoURL_, xdrMemberInfo.thumbnailURL_, xdrMemberInfo.additionalData_);
			
		}
		return ans;
	}
	
	/**
	 * Same flow as idpLogIn but records Status_IDPAutoLogIn as the status.
	 */
	public HSPLSXDRIDPAutoLogInAns_v1_004 idpAutoLogin(HSPLSXDRIDPAutoLogInReq_v1_004 req) throws Exception {
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		HSPLSXDRIDPAutoLogInAns_v1_004 ans = new HSPLSXDRIDPAutoLogInAns_v1_004();
		long transactionId = new Date().getTime();
		
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			HSPLSXDRMemberInfo_v1_004 xdrMemberInfo = ans.memberInfo_;
			
			loginStatus = LogInStatus.Status_IDPAutoLogIn.ordinal();
			loginType = SilosLoginType.IDP_AUTO_LOGIN;
			lastLoginIDPUserID = xdrMemberInfo.IDPUserID_;
			
			memberInfo = new MemberInfo(xdrMemberInfo.memberNo_, xdrMemberInfo.IDPCode_, xdrMemberInfo.deviceID_,
					xdrMemberInfo.IDPUserID_, xdrMemberInfo.IDPUserNo_, xdrMemberInfo.nickName_, xdrMemberInfo.name_,
					xdrMemberInfo.sex_, xdrMemberInfo.age_, xdrMemberInfo.birth_, xdrMemberInfo.phoneNo_,
					xdrMemberInfo.email_, xdrMemberInfo.messengerID_, xdrMemberInfo.lastLoginTime_,
					xdrMemberInfo.timeStamp_, xdrMemberInfo.oAuthProvider_, xdrMemberInfo.oAuthUserID_,
					xdrMemberInfo.photoURL_, xdrMemberInfo.thumbnailURL_, xdrMemberInfo.additionalData_);
		}
		
		return ans;
	}
	
	/**
	 * Maps the device account to an IDP id; success leaves the same state as an explicit IDP
	 * login.
	 */
	public HSPLSXDRMapppingDeviceToIdpIdAns_v1_004 mapppingDeviceToIdpId(
			HSPLSXDRMapppingDeviceToIdpIdReq_v1_004 req) throws Exception {
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		HSPLSXDRMapppingDeviceToIdpIdAns_v1_004 ans = new HSPLSXDRMapppingDeviceToIdpIdAns_v1_004();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			HSPLSXDRMemberInfo_v1_004 xdrMemberInfo = ans.memberInfo_;
			
			loginStatus = LogInStatus.Status_IDPLogIn.ordinal();
			loginType = SilosLoginType.IDP_AUTO_LOGIN;
			lastLoginIDPUserID = xdrMemberInfo.IDPUserID_;
			
			memberInfo = new MemberInfo(xdrMemberInfo.memberNo_, xdrMemberInfo.IDPCode_, xdrMemberInfo.deviceID_,
					xdrMemberInfo.IDPUserID_, xdrMemberInfo.IDPUserNo_, xdrMemberInfo.nickName_, xdrMemberInfo.name_,
					xdrMemberInfo.sex_, xdrMemberInfo.age_, xdrMemberInfo.birth_, xdrMemberInfo.phoneNo_,
					xdrMemberInfo.email_, xdrMemberInfo.messengerID_, xdrMemberInfo.lastLoginTime_,
					xdrMemberInfo.timeStamp_, xdrMemberInfo.oAuthProvider_, xdrMemberInfo.oAuthUserID_,
					xdrMemberInfo.photoURL_, xdrMemberInfo.thumbnailURL_, xdrMemberInfo.additionalData_);
		}
		
		return ans;
	}
	
	/**
	 * State is cleared whatever retCode the answer carries, as long as the exchange itself does
	 * not throw.
	 */
	public synchronized HSPLSXDRLogOutAns_v1_004 logout(HSPLSXDRLogOutReq_v1_004 req) throws Exception {
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		HSPLSXDRLogOutAns_v1_004 ans = new HSPLSXDRLogOutAns_v1_004();
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		memberInfo = null;
		// The defaults come from the logout answer, so the welcome page can show the account the
		// server falls back to.
		defaultNickname = ans.defaultNickname_;
		defaultMemberNo = ans.defaultMemberNo_;
		defaultIDPUserID = ans.defaultIDPUserID_;
		
		loginStatus = LogInStatus.Status_NotLogIn.ordinal();
		loginType = SilosLoginType.LOAD_WELCOME_PAGE;
		
		return ans;
	}
	
	/**
	 * Sent plain; on success it replaces the status, defaults, last login hints and member info
	 * with the server's view.
	 */
	public HSPLSXDRCheckLogInStatusAns_v1_004 checkLoginStatus(HSPLSXDRCheckLogInStatusReq_v1_004 req)
			throws Exception {
		
		HSPLSXDRCheckLogInStatusAns_v1_004 ans = new HSPLSXDRCheckLogInStatusAns_v1_004();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_NONE, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			// Goes through setLoginStatus so a reported device-login value does not overwrite the
			// stored status.
			setLoginStatus(ans.logInStatus_);
			
			defaultMemberNo = ans.defaultMemberNo_;
			defaultNickname = ans.defaultNickname_;
			defaultIDPUserID = ans.defaultIDPUserID_;
			lastLoginIDPUserID = ans.lastLoggedInIDPUserID_;
			lastLoginIDPCode = ans.lastLoggedInIDPCode_;
			loginType = ans.logInTypeRecommandedByServer_;
			
			HSPLSXDRMemberInfo_v1_004 xdrMemberInfo = ans.memberInfo_;
			
			memberInfo = new MemberInfo(xdrMemberInfo.memberNo_, xdrMemberInfo.IDPCode_, xdrMemberInfo.deviceID_,
					xdrMemberInfo.IDPUserID_, xdrMemberInfo.IDPUserNo_, xdrMemberInfo.nickName_, xdrMemberInfo.name_,
					xdrMemberInfo.sex_, xdrMemberInfo.age_, xdrMemberInfo.birth_, xdrMemberInfo.phoneNo_,
					xdrMemberInfo.email_, xdrMemberInfo.messengerID_, xdrMemberInfo.lastLoginTime_,
					xdrMemberInfo.timeStamp_, xdrMemberInfo.oAuthProvider_, xdrMemberInfo.oAuthUserID_,
					xdrMemberInfo.photoURL_, xdrMemberInfo.thumbnailURL_, xdrMemberInfo.additionalData_);
		}
		
		return ans;
		
	}
	
	/**
	 * On retCode 0 only the OAuth provider and user id of the current member change, so memberInfo
	 * must already be set by an earlier login.
	 */
	public HSPLSXDRExportByOAuthAns_v1_004 exportByOAuth(HSPLSXDRExportByOAuthReq_v1_004 req) throws Exception {
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		HSPLSXDRExportByOAuthAns_v1_004 ans = new HSPLSXDRExportByOAuthAns_v1_004();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			memberInfo.setOAuthProvider(ans.memberInfo_.oAuthProvider_);
			memberInfo.setOAuthUserId(ans.memberInfo_.oAuthUserID_);
			
		} else if (SilosConstants.ResultSuccessAndLogout == ans.retCode_) {
			
			memberInfo = null;
			defaultNickname = null;
			defaultMemberNo = 0;
			defaultIDPUserID = null;
			loginStatus = LogInStatus.Status_NotLogIn.ordinal();
			loginType = SilosLoginType.LOAD_WELCOME_PAGE;
			
		}
		return ans;
		
	}
	
	/**
	 * Success records an IDP login and also makes the imported member the default.
	 */
	public HSPLSXDRImportByOAuthAns_v1_004 importByOAuth(HSPLSXDRImportByOAuthReq_v1_004 req) throws Exception {
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		HSPLSXDRImportByOAuthAns_v1_004 ans = new HSPLSXDRImportByOAuthAns_v1_004();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			HSPLSXDRMemberInfo_v1_004 xdrMemberInfo = ans.memberInfo_;
			
			loginStatus = LogInStatus.Status_IDPLogIn.ordinal();
			loginType = SilosLoginType.IDP_AUTO_LOGIN;
			lastLoginIDPUserID = xdrMemberInfo.IDPUserID_;
			defaultMemberNo = ans.memberInfo_.memberNo_;
			
			memberInfo = new MemberInfo(xdrMemberInfo.memberNo_, xdrMemberInfo.IDPCode_, xdrMemberInfo.deviceID_,
					xdrMemberInfo.IDPUserID_, xdrMemberInfo.IDPUserNo_, xdrMemberInfo.nickName_, xdrMemberInfo.name_,
					xdrMemberInfo.sex_, xdrMemberInfo.age_, xdrMemberInfo.birth_, xdrMemberInfo.phoneNo_,
					xdrMemberInfo.email_, xdrMemberInfo.messengerID_, xdrMemberInfo.lastLoginTime_,
					xdrMemberInfo.timeStamp_, xdrMemberInfo.oAuthProvider_, xdrMemberInfo.oAuthUserID_,
					xdrMemberInfo.photoURL_, xdrMemberInfo.thumbnailURL_, xdrMemberInfo.additionalData_);
		}
		
		return ans;
		
	}
	
	/**
	 * Success drops the member and clears the initialized flag; the session id and key stay until
	 * destroy.
	 */
	public synchronized HSPLSXDRDeleteSessionAns_v1_004 deleteSession(HSPLSXDRDeleteSessionReq_v1_004 req)
			throws Exception {
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		HSPLSXDRDeleteSessionAns_v1_004 ans = new HSPLSXDRDeleteSessionAns_v1_004();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		if (ans.retCode_ == 0) {
			memberInfo = null;
			isInitialized = false;
		}
		
		return ans;
	}
	
	/**
	 * Builds a ticket without a server exchange: session auth data, AES-encrypted into an
	 * envelope, hex-encoded and prefixed with the session id. It still consumes a sequence number.
	 */
	public byte[] getHSPTicket(HSPLSXDRSessionAuthData_v1_003 req) throws Exception {
		
		byte[] ticket;
		// Without a session key the result is an empty byte array.
		if (sessionKey != null && sessionKey.getKey() != null) {
			
			ByteArrayOutputStream reqOutStream = new ByteArrayOutputStream();
			ByteArrayOutputStream ansOutStream = new ByteArrayOutputStream();
			
			req.copyPreventionTag_ = copyPreventionTag_;
			req.sessionId_ = sessionId;
			req.sequence_ = ++sequence;
			req.timestamp_ = new Date().getTime();
			
			req.Save(reqOutStream);
			
			HSPLSXDREncryptedMessage_v1_003 ans = new HSPLSXDREncryptedMessage_v1_003();
			ans.type_ = CRYPTTYPE_AES;
			ans.value_ = ByteUtil.toVector(AESCrypto.encrypt(sessionKey.getKey(), sessionKey.getIv(),
					reqOutStream.toByteArray()));
			
			ans.Save(ansOutStream);
			
			String authData = ByteUtil.toHexString(ansOutStream.toByteArray());
			// Zero-pads the session id to 24 digits; for example, 12345 becomes twenty-one zeros
			// followed by 12345.
			String sessionStr = String.format("%024d", sessionId);
			
			// The ticket is the padded id followed by the hex text, with no separator, so readers
			// split it at character 24.
			ticket = ((sessionStr) + authData).getBytes();
			
		} else {
			ticket = "".getBytes();
			
		}
		return ticket;
	}
	
	/**
	 * Success resets the device account: the member and all defaults are cleared and the status
	 * becomes Status_Reset, which isLoggedIn treats as logged out.
	 */
	public synchronized HSPLSXDRResetDeviceAns_v1_004 resetDevice(HSPLSXDRResetDeviceReq_v1_004 req) throws Exception {
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		HSPLSXDRResetDeviceAns_v1_004 ans = new HSPLSXDRResetDeviceAns_v1_004();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			defaultMemberNo = 0;
			memberInfo = null;
			defaultMemberNo = 0;
			defaultIDPUserID = null;
			defaultNickname = null;
			loginStatus = LogInStatus.Status_Reset.ordinal();
			loginType = SilosLoginType.LOAD_WELCOME_PAGE;
			
		}
		
		return ans;
		
	}
	
	/**
	 * Success records an IDP login and makes the returned member the default.
	 */
	public HSPLSXDRLogInByOAuthAns_v1_004 loginByOAuth(HSPLSXDRLogInByOAuthReq_v1_004 req) throws Exception {
		
		HSPLSXDRLogInByOAuthAns_v1_004 ans = new HSPLSXDRLogInByOAuthAns_v1_004();
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		long transactionId = new Date().getTime();
		
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			HSPLSXDRMemberInfo_v1_004 xdrMemberInfo = ans.memberInfo_;
			
			loginStatus = LogInStatus.Status_IDPLogIn.ordinal();
			loginType = SilosLoginType.IDP_AUTO_LOGIN;
			lastLoginIDPUserID = xdrMemberInfo.IDPUserID_;
			defaultMemberNo = ans.memberInfo_.memberNo_;
			memberInfo = new MemberInfo(xdrMemberInfo.memberNo_, xdrMemberInfo.IDPCode_, xdrMemberInfo.deviceID_,
					xdrMemberInfo.IDPUserID_, xdrMemberInfo.IDPUserNo_, xdrMemberInfo.nickName_, xdrMemberInfo.name_,
					xdrMemberInfo.sex_, xdrMemberInfo.age_, xdrMemberInfo.birth_, xdrMemberInfo.phoneNo_,
					xdrMemberInfo.email_, xdrMemberInfo.messengerID_, xdrMemberInfo.lastLoginTime_,
					xdrMemberInfo.timeStamp_, xdrMemberInfo.oAuthProvider_, xdrMemberInfo.oAuthUserID_,
					xdrMemberInfo.photoURL_, xdrMemberInfo.thumbnailURL_, xdrMemberInfo.additionalData_);
			
		}
		
		return ans;
		
	}
	
	/**
	 * Same state changes as loginByOAuth, after mapping the account by OAuth.
	 */
	public HSPLSXDRMappingByOAuthAns_v1_004 mapByOAuth(HSPLSXDRMappingByOAuthReq_v1_004 req) throws Exception {
		
		HSPLSXDRMappingByOAuthAns_v1_004 ans = new HSPLSXDRMappingByOAuthAns_v1_004();
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			HSPLSXDRMemberInfo_v1_004 xdrMemberInfo = ans.memberInfo_;
			
			loginStatus = LogInStatus.Status_IDPLogIn.ordinal();
			loginType = SilosLoginType.IDP_AUTO_LOGIN;
			lastLoginIDPUserID = xdrMemberInfo.IDPUserID_;
			defaultMemberNo = ans.memberInfo_.memberNo_;
			memberInfo = new MemberInfo(xdrMemberInfo.memberNo_, xdrMemberInfo.IDPCode_, xdrMemberInfo.deviceID_,
					xdrMemberInfo.IDPUserID_, xdrMemberInfo.IDPUserNo_, xdrMemberInfo.nickName_, xdrMemberInfo.name_,
					xdrMemberInfo.sex_, xdrMemberInfo.age_, xdrMemberInfo.birth_, xdrMemberInfo.phoneNo_,
					xdrMemberInfo.email_, xdrMemberInfo.messengerID_, xdrMemberInfo.lastLoginTime_,
					xdrMemberInfo.timeStamp_, xdrMemberInfo.oAuthProvider_, xdrMemberInfo.oAuthUserID_,
					xdrMemberInfo.photoURL_, xdrMemberInfo.thumbnailURL_, xdrMemberInfo.additionalData_);
		}
		
		return ans;
		
	}
	
	/**
	 * Success clears the member and all defaults and returns to the welcome page.
	 */
	public HSPLSXDRWithdrawAccountAns_v1_004 withdrawAccount(HSPLSXDRWithdrawAccountReq_v1_004 req) throws Exception {
		
		req.sessionAuthData_.sessionId_ = sessionId;
		req.sessionAuthData_.copyPreventionTag_ = copyPreventionTag_;
		req.sessionAuthData_.sequence_ = ++sequence;
		req.sessionAuthData_.timestamp_ = new Date().getTime();
		
		HSPLSXDRWithdrawAccountAns_v1_004 ans = new HSPLSXDRWithdrawAccountAns_v1_004();
		
		long transactionId = new Date().getTime();
		sendData(req, CRYPTTYPE_AES, transactionId);
		receiveData(ans, transactionId);
		
		if (ans.retCode_ == 0) {
			
			memberInfo = null;
			defaultNickname = null;
			defaultMemberNo = 0;
			defaultIDPUserID = null;
			loginStatus = LogInStatus.Status_NotLogIn.ordinal();
			loginType = SilosLoginType.LOAD_WELCOME_PAGE;
			
		}
		
		return ans;
	}
	
	/**
	 * The key is derived from the device id only on the first call; later calls ignore the
	 * argument and return the cached key.
	 */
	public SessionKeyInfo getSessionKey(String deviceId) {
		if (sessionKey == null) {
			sessionKey = new SessionKeyInfo();
			
			byte[] keyData;
			try {
				keyData = AESCrypto.getRawKey(deviceId.getBytes());
				byte[] ivData = AESCrypto.getRawIv(keyData);
				
				sessionKey.setKey(keyData);
				sessionKey.setIv(ivData);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
		return sessionKey;
	}
	
	public MemberInfo getMemberInfo() {
		
		return memberInfo;
	}
	
	public void setInitialized(boolean isInitialized) {
		this.isInitialized = isInitialized;
	}
	
	public boolean isInitialized() {
		return isInitialized;
	}
	
	/**
	 * True for ordinals 3 to 5 and for any value other than 0, 1 and 2.
	 */
	public boolean isLoggedIn() {
		return loginStatus != LogInStatus.Status_NotLogIn.ordinal()
				&& loginStatus != LogInStatus.Status_NotExistSession.ordinal()
				&& loginStatus != LogInStatus.Status_Reset.ordinal();
	}
	
	public String getLastLoginId() {
		return lastLoginIDPUserID;
	}
	
	public int getLoginTypeRecommandedByServer() {
		return loginType;
	}
	
	public String getDefaultNickname() {
		return defaultNickname;
	}
	
	public String getDefaultIDPUserID() {
		return defaultIDPUserID;
	}
	
	public long getDefaultMemberNo() {
		return defaultMemberNo;
	}
	
	public int getIdPCode() {
		return lastLoginIDPCode;
	}
	
	public int getLoginStatus() {
		return loginStatus;
	}
	
	/**
	 * Needs a prior getInstance call, since preIp is null until then and hashCode would throw.
	 */
	int getFilePrefix() {
		return preIp.hashCode();
	}
}
