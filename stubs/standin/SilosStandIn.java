/*
 * Stand-in for the HSP login server "Silos" (HSPLS, binary TCP on 127.0.0.1:StandIns.SILOS_PORT).
 * Not the real server: a plain loopback replacement built on the project's own hspls messages
 * (HSPLSXDRClientAppMessage_v1_004) and AESCrypto.
 * Frame (both ways): int32 length of the rest | MessageHeader_v1_003 | body, where the body is a plain
 * message, or EncryptedMessage_v1_003 {type 1: RSA/ECB/OAEPPadding blocks, type 2: AES}. AES answers
 * carry 4 leading bytes (the length of the answer) before the answer, as the client expects.
 * Keeps, for the run: sessions (key exchange, copy-prevention tag, sequence), devices (machineID ->
 * device member number, kept across logins until the device is reset; recommended login type), IDP and
 * OAuth accounts and the IDP auto-login data.
 */
package standin;

import com.ixrorio.hspls.SilosConstants;
import com.ixrorio.hspls.model.XDR.HSPLSXDRClientAppMessage_v1_004;
import com.ixrorio.hspls.model.XDR.HSPLSXDRClientAppMessage_v1_004.*;
import com.ixrorio.hspls.util.ByteUtil;
import com.ixrorio.hspls.util.security.AESCrypto;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;

import XDR.IMessage;

public final class SilosStandIn {
	/** Login types recommended to the client (RegClientSessionKeyAns.logInTypeRecommandedByServer). */
	static final int TYPE_WELCOME = 0, TYPE_DEVICE_AUTO = 1, TYPE_LOGIN_PAGE = 2, TYPE_IDP_AUTO = 3;
	/** CheckLogInStatusAns.logInStatus. */
	static final int STATUS_NO_SESSION = 0, STATUS_RESET = 1, STATUS_NOT_LOGGED_IN = 2, STATUS_DEVICE = 3, STATUS_IDP = 4, STATUS_IDP_AUTO = 5;
	private static final int CRYPT_NONE = 0, CRYPT_RSA = 1, CRYPT_AES = 2;
	private static final long FIRST_MEMBER_NO = 100000001L;

	private static ServerSocket sServer;
	private static KeyPair sRsa;
	private static final SecureRandom sRandom = new SecureRandom();
	private static final Map<Integer, Class<?>> sClasses = new HashMap<Integer, Class<?>>();

	private static final Map<Long, Session> sSessions = new HashMap<Long, Session>();
	private static final Map<String, Device> sDevices = new HashMap<String, Device>();
	private static final Map<String, Account> sIdpAccounts = new HashMap<String, Account>();
	private static final Map<String, Account> sOAuthAccounts = new HashMap<String, Account>();
	private static long sNextMemberNo = FIRST_MEMBER_NO;

	private SilosStandIn() {
	}

	static class Account {
		long memberNo;
		String nickname;
		String deviceId;
		int idpCode;
		String idpUserId;
		long idpUserNo;
		int oAuthProvider = -1;
		String oAuthUserId;
	}

	static class Device {
		String machineId;
		Account account;
		Account lastIdp;
		int loginType = TYPE_WELCOME;
		long autoId;
		byte[] autoData;
	}

	static class Session {
		long id;
		byte[] key;
		byte[] iv;
		int tag;
		int lastSequence;
		Device device;
		Account member;
		int status = STATUS_NOT_LOGGED_IN;
	}

	public static synchronized void start() throws IOException {
		if (sServer != null)
			return;
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			sRsa = generator.generateKeyPair();
		} catch (Exception e) {
			throw new IOException(e);
		}
		for (Class<?> c : HSPLSXDRClientAppMessage_v1_004.class.getClasses()) {
			try {
				sClasses.put((Integer) c.getField("nMsgID").get(null), c);
			} catch (Exception ignored) {
			}
		}
		sServer = StandIns.listen(StandIns.SILOS_PORT, "silos-standin", new StandIns.Connection() {
			@Override
			public void serve(Socket socket) {
				SilosStandIn.serve(socket);
			}
		});
	}

	/** Member number the stand-in has given to a device (machineID), or 0. */
	public static synchronized long getDeviceMemberNo(String machineId) {
		Device device = sDevices.get(machineId);
		return device != null && device.account != null ? device.account.memberNo : 0;
	}

	/* ---- connection ---- */

	private static void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			while (true) {
				byte[] frame = new byte[in.readInt()];
				in.readFully(frame);
				byte[] reply = handleFrame(frame);
				if (reply == null)
					break;
				out.write(reply);
				out.flush();
			}
		} catch (EOFException e) {
			// client closed the connection
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static byte[] handleFrame(byte[] frame) throws Exception {
		HSPLSXDRMessageHeader_v1_003 header = new HSPLSXDRMessageHeader_v1_003();
		int offset = header.Load(frame, 0);
		IMessage body = load(frame, offset);
		int crypt = CRYPT_NONE;
		Session session;
		synchronized (SilosStandIn.class) {
			session = sSessions.get(header.sessionID_);
		}
		if (body instanceof HSPLSXDREncryptedMessage_v1_003) {
			HSPLSXDREncryptedMessage_v1_003 enc = (HSPLSXDREncryptedMessage_v1_003) body;
			byte[] value = ByteUtil.toByte(enc.value_);
			if (enc.type_ == CRYPT_RSA) {
				crypt = CRYPT_RSA;
				body = load(rsaDecrypt(value), 0);
			} else if (enc.type_ == CRYPT_AES && session != null && session.key != null) {
				crypt = CRYPT_AES;
				body = load(AESCrypto.decrypt(session.key, session.iv, value), 0);
			} else {
				return null; // cannot be read: drop the connection
			}
		}

		IMessage answer;
		synchronized (SilosStandIn.class) {
			if (body instanceof HSPLSXDRGetServerPublicKeyReq_v1_004) {
				session = new Session();
				do {
					session.id = sRandom.nextLong() & Long.MAX_VALUE;
				} while (session.id == 0 || sSessions.containsKey(session.id));
				sSessions.put(session.id, session);
			}
			answer = answer(body, session);
		}
		if (answer == null)
			return null;

		HSPLSXDRMessageHeader_v1_003 replyHeader = new HSPLSXDRMessageHeader_v1_003();
		replyHeader.sessionID_ = session != null ? session.id : 0;
		replyHeader.transactionID_ = header.transactionID_;
		IMessage replyBody = answer;
		if (crypt != CRYPT_NONE && session != null && session.key != null) {
			byte[] plain = answer.Save();
			byte[] withPrefix = new byte[plain.length + 4];
			System.arraycopy(ByteUtil.toByteArray(plain.length), 0, withPrefix, 0, 4);
			System.arraycopy(plain, 0, withPrefix, 4, plain.length);
			HSPLSXDREncryptedMessage_v1_003 enc = new HSPLSXDREncryptedMessage_v1_003();
			enc.type_ = CRYPT_AES;
			enc.value_ = ByteUtil.toVector(AESCrypto.encrypt(session.key, session.iv, withPrefix));
			replyBody = enc;
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(reply);
		out.writeInt(replyHeader.GetLength() + replyBody.GetLength());
		replyHeader.Save(out);
		replyBody.Save(out);
		return reply.toByteArray();
	}

	private static IMessage load(byte[] data, int offset) throws Exception {
		int id = ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
		Class<?> c = sClasses.get(id);
		if (c == null)
			throw new IOException("unknown message id " + id);
		IMessage message = (IMessage) c.newInstance();
		message.Load(data, offset);
		return message;
	}

	private static byte[] rsaDecrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
		cipher.init(Cipher.DECRYPT_MODE, sRsa.getPrivate());
		int block = (((RSAPublicKey) sRsa.getPublic()).getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += block)
			out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
		return out.toByteArray();
	}

	/* ---- answers (called under the class lock) ---- */

	private static IMessage answer(IMessage req, Session session) throws Exception {
		if (req instanceof HSPLSXDRGetServerPublicKeyReq_v1_004) {
			HSPLSXDRGetServerPublicKeyAns_v1_004 ans = new HSPLSXDRGetServerPublicKeyAns_v1_004();
			RSAPublicKey key = (RSAPublicKey) sRsa.getPublic();
			ans.rsa_n_ = key.getModulus().toString(16);
			ans.rsa_e_ = key.getPublicExponent().toString(16);
			return ans;
		}
		if (req instanceof HSPLSXDRCheckLogInStatusReq_v1_004) {
			HSPLSXDRCheckLogInStatusAns_v1_004 ans = new HSPLSXDRCheckLogInStatusAns_v1_004();
			if (session == null || session.device == null) {
				ans.logInStatus_ = STATUS_NO_SESSION;
				return ans;
			}
			Device device = session.device;
			ans.logInStatus_ = session.status;
			ans.logInTypeRecommandedByServer_ = device.loginType;
			fillDefaults(device, ans);
			if (session.member != null)
				fill(ans.memberInfo_, session.member);
			return ans;
		}
		if (session == null)
			return null;
		if (req instanceof HSPLSXDRRegClientSessionKeyReq_v1_004) {
			HSPLSXDRRegClientSessionKeyReq_v1_004 r = (HSPLSXDRRegClientSessionKeyReq_v1_004) req;
			HSPLSXDRRegClientSessionKeyAns_v1_004 ans = new HSPLSXDRRegClientSessionKeyAns_v1_004();
			session.key = ByteUtil.toByte(r.clientSessonKey_.key_);
			session.iv = ByteUtil.toByte(r.clientSessonKey_.iv_);
			session.tag = sRandom.nextInt();
			session.lastSequence = 0;
			session.device = device(r.machineID_);
			Device device = session.device;
			ans.copyPreventionTag_ = session.tag;
			ans.logInTypeRecommandedByServer_ = device.loginType;
			if (device.lastIdp != null) {
				ans.lastLoggedInIDPCode_ = device.lastIdp.idpCode;
				ans.lastLoggedInIDPUserID_ = device.lastIdp.idpUserId;
			}
			Account def = device.account;
			ans.defaultMemberNo_ = def != null ? def.memberNo : 0;
			ans.defaultNickname_ = def != null ? def.nickname : null;
			ans.defaultIDPUserID_ = def != null ? def.idpUserId : null;
			ans.serverTime_ = System.currentTimeMillis();
			return ans;
		}

		// every other request carries the session's SessionAuthData
		IMessage ans = (IMessage) sClasses.get(answerId(req)).newInstance();
		HSPLSXDRSessionAuthData_v1_003 sad = (HSPLSXDRSessionAuthData_v1_003) req.getClass().getField("sessionAuthData_").get(req);
		if (session.key == null || sad.sessionId_ != session.id || sad.copyPreventionTag_ != session.tag
				|| sad.sequence_ <= session.lastSequence) {
			return error(ans, SilosConstants.ErrorInvalidData, "invalid session auth data");
		}
		session.lastSequence = sad.sequence_;
		Device device = session.device;

		if (req instanceof HSPLSXDRDeviceLogInReq_v1_004) {
			if (device.account == null) {
				device.account = newAccount();
				device.account.deviceId = device.machineId;
			}
			login(session, device.account, STATUS_DEVICE);
			device.loginType = TYPE_DEVICE_AUTO;
			fill(((HSPLSXDRDeviceLogInAns_v1_004) ans).memberInfo_, device.account);
		} else if (req instanceof HSPLSXDRIDPLogInReq_v1_004) {
			HSPLSXDRIDPLogInReq_v1_004 r = (HSPLSXDRIDPLogInReq_v1_004) req;
			if (isEmpty(r.IDPUserID_) || isEmpty(r.IDPTicket_))
				return error(ans, SilosConstants.ErrorInvalidData, "IDP user id and ticket are required");
			Account account = sIdpAccounts.get(r.IDPUserID_);
			if (account == null) {
				account = newAccount();
				mapIdp(account, r.IDPCode_, r.IDPUserID_, r.IDPUserNo_);
			}
			idpLogin(session, device, account, STATUS_IDP, ans);
		} else if (req instanceof HSPLSXDRIDPAutoLogInReq_v1_004) {
			HSPLSXDRIDPAutoLogInReq_v1_004 r = (HSPLSXDRIDPAutoLogInReq_v1_004) req;
			if (device.autoData == null || device.lastIdp == null || r.autoLogInAuthDataID_ != device.autoId
					|| !Arrays.equals(device.autoData, ByteUtil.toByte(r.autoLogInAuthData_)))
				return error(ans, SilosConstants.ErrorInvalidData, "auto login data does not match");
			Account account = device.lastIdp;
			idpLogin(session, device, account, STATUS_IDP_AUTO, ans);
		} else if (req instanceof HSPLSXDRMapppingDeviceToIdpIdReq_v1_004) {
			HSPLSXDRMapppingDeviceToIdpIdReq_v1_004 r = (HSPLSXDRMapppingDeviceToIdpIdReq_v1_004) req;
			Account account = session.member;
			if (account == null)
				return error(ans, SilosConstants.ErrorInvalidData, "not logged in");
			if (isEmpty(r.IDPUserID_) || isEmpty(r.IDPTicket_))
				return error(ans, SilosConstants.ErrorInvalidData, "IDP user id and ticket are required");
			Account mapped = sIdpAccounts.get(r.IDPUserID_);
			if (mapped != null && mapped != account)
				return error(ans, SilosConstants.ErrorSnoIsAlreadyExists, "IDP user id is mapped to another member");
			mapIdp(account, r.IDPCode_, r.IDPUserID_, r.IDPUserNo_);
			idpLogin(session, device, account, STATUS_IDP, ans);
		} else if (req instanceof HSPLSXDRLogInByOAuthReq_v1_004) {
			HSPLSXDRLogInByOAuthReq_v1_004 r = (HSPLSXDRLogInByOAuthReq_v1_004) req;
			if (isEmpty(r.oAuthData_.oauthToken_))
				return error(ans, SilosConstants.ErrorInvalidData, "OAuth token is required");
			Account account = oAuthAccount(r.oAuthProvider_, r.oAuthData_.oauthToken_, true);
			idpLogin(session, device, account, STATUS_IDP, ans);
		} else if (req instanceof HSPLSXDRMappingByOAuthReq_v1_004) {
			HSPLSXDRMappingByOAuthReq_v1_004 r = (HSPLSXDRMappingByOAuthReq_v1_004) req;
			Account account = session.member;
			IMessage refused = mapOAuth(ans, account, r.oAuthProvider_, r.oAuthData_);
			if (refused != null)
				return refused;
			idpLogin(session, device, account, STATUS_IDP, ans);
		} else if (req instanceof HSPLSXDRImportByOAuthReq_v1_004) {
			HSPLSXDRImportByOAuthReq_v1_004 r = (HSPLSXDRImportByOAuthReq_v1_004) req;
			HSPLSXDRImportByOAuthAns_v1_004 a = (HSPLSXDRImportByOAuthAns_v1_004) ans;
			if (isEmpty(r.oAuthData_.oauthToken_))
				return error(ans, SilosConstants.ErrorInvalidData, "OAuth token is required");
			Account account = oAuthAccount(r.oAuthProvider_, r.oAuthData_.oauthToken_, true);
			a.isChangeDefaultMemberNo_ = device.account != account ? 1 : 0;
			device.account = account;
			login(session, account, STATUS_IDP);
			fill(a.memberInfo_, account);
		} else if (req instanceof HSPLSXDRExportByOAuthReq_v1_004) {
			HSPLSXDRExportByOAuthReq_v1_004 r = (HSPLSXDRExportByOAuthReq_v1_004) req;
			HSPLSXDRExportByOAuthAns_v1_004 a = (HSPLSXDRExportByOAuthAns_v1_004) ans;
			Account account = session.member;
			IMessage refused = mapOAuth(ans, account, r.oAuthProvider_, r.oAuthData_);
			if (refused != null)
				return refused;
			fill(a.memberInfo_, account);
		} else if (req instanceof HSPLSXDRLogOutReq_v1_004) {
			HSPLSXDRLogOutAns_v1_004 a = (HSPLSXDRLogOutAns_v1_004) ans;
			session.member = null;
			session.status = STATUS_NOT_LOGGED_IN;
			device.loginType = TYPE_LOGIN_PAGE;
			a.defaultMemberNo_ = device.account != null ? device.account.memberNo : 0;
			a.defaultNickname_ = device.account != null ? device.account.nickname : null;
			a.defaultIDPUserID_ = device.account != null ? device.account.idpUserId : null;
		} else if (req instanceof HSPLSXDRResetDeviceReq_v1_004) {
			device.account = null;
			device.lastIdp = null;
			device.autoData = null;
			device.loginType = TYPE_WELCOME;
			session.member = null;
			session.status = STATUS_RESET;
		} else if (req instanceof HSPLSXDRWithdrawAccountReq_v1_004) {
			Account account = session.member;
			if (account == null)
				return error(ans, SilosConstants.ErrorInvalidData, "not logged in");
			sIdpAccounts.values().remove(account);
			sOAuthAccounts.values().remove(account);
			for (Device d : sDevices.values()) {
				if (d.account == account)
					d.account = null;
				if (d.lastIdp == account) {
					d.lastIdp = null;
					d.autoData = null;
				}
			}
			device.loginType = TYPE_WELCOME;
			session.member = null;
			session.status = STATUS_NOT_LOGGED_IN;
		} else if (req instanceof HSPLSXDRDeleteSessionReq_v1_004) {
			sSessions.remove(session.id);
		} else {
			return error(ans, SilosConstants.ErrorInvalidData, "unsupported request");
		}
		return ans;
	}

	private static int answerId(IMessage req) throws Exception {
		String name = req.getClass().getSimpleName().replace("Req_", "Ans_");
		for (Map.Entry<Integer, Class<?>> e : sClasses.entrySet()) {
			if (e.getValue().getSimpleName().equals(name))
				return e.getKey();
		}
		throw new IOException("no answer for " + req.GetName());
	}

	private static IMessage error(IMessage ans, int code, String text) throws Exception {
		ans.getClass().getField("retCode_").setInt(ans, code);
		ans.getClass().getField("retString_").set(ans, text);
		return ans;
	}

	private static Device device(String machineId) {
		String key = machineId != null ? machineId : "";
		Device device = sDevices.get(key);
		if (device == null) {
			device = new Device();
			device.machineId = key;
			sDevices.put(key, device);
		}
		return device;
	}

	private static Account newAccount() {
		Account account = new Account();
		account.memberNo = sNextMemberNo++;
		account.nickname = "player" + account.memberNo;
		return account;
	}

	private static void login(Session session, Account account, int status) {
		session.member = account;
		session.status = status;
	}

	private static void mapIdp(Account account, int idpCode, String idpUserId, String idpUserNo) {
		account.idpCode = idpCode;
		account.idpUserId = idpUserId;
		account.idpUserNo = parseLong(idpUserNo);
		sIdpAccounts.put(idpUserId, account);
	}

	/** Logs the session in to the account; the answer carries the member and the device's next auto-login data. */
	private static void idpLogin(Session session, Device device, Account account, int status, IMessage ans) throws Exception {
		login(session, account, status);
		ans.getClass().getField("nextAutoLogInAuthDataID_").setLong(ans, nextAutoLogin(device, account));
		ans.getClass().getField("nextAutoLogInAuthData_").set(ans, ByteUtil.toVector(device.autoData));
		fill((HSPLSXDRMemberInfo_v1_004) ans.getClass().getField("memberInfo_").get(ans), account);
	}

	private static long nextAutoLogin(Device device, Account account) {
		device.lastIdp = account;
		device.loginType = TYPE_IDP_AUTO;
		device.autoId = sRandom.nextLong() & Long.MAX_VALUE;
		device.autoData = new byte[32];
		sRandom.nextBytes(device.autoData);
		return device.autoId;
	}

	private static Account oAuthAccount(int provider, String token, boolean create) {
		Account account = sOAuthAccounts.get(provider + ":" + token);
		if (account == null && create) {
			account = newAccount();
			mapOAuth(account, provider, token);
		}
		return account;
	}

	/** Maps the OAuth account to the logged-in member; returns the error answer when it can't, else null. */
	private static IMessage mapOAuth(IMessage ans, Account account, int provider, HSPLSXDROAuthData_v1_004 data) throws Exception {
		if (account == null)
			return error(ans, SilosConstants.ErrorInvalidData, "not logged in");
		if (isEmpty(data.oauthToken_))
			return error(ans, SilosConstants.ErrorInvalidData, "OAuth token is required");
		if (!mapOAuth(account, provider, data.oauthToken_))
			return error(ans, SilosConstants.ErrorSnoIsAlreadyExists, "OAuth account is mapped to another member");
		return null;
	}

	private static boolean mapOAuth(Account account, int provider, String token) {
		Account mapped = sOAuthAccounts.get(provider + ":" + token);
		if (mapped != null && mapped != account)
			return false;
		account.oAuthProvider = provider;
		account.oAuthUserId = token;
		sOAuthAccounts.put(provider + ":" + token, account);
		return true;
	}

	private static void fillDefaults(Device device, HSPLSXDRCheckLogInStatusAns_v1_004 ans) {
		if (device.lastIdp != null) {
			ans.lastLoggedInIDPCode_ = device.lastIdp.idpCode;
			ans.lastLoggedInIDPUserID_ = device.lastIdp.idpUserId;
		}
		if (device.account != null) {
			ans.defaultMemberNo_ = device.account.memberNo;
			ans.defaultNickname_ = device.account.nickname;
			ans.defaultIDPUserID_ = device.account.idpUserId;
		}
	}

	private static void fill(HSPLSXDRMemberInfo_v1_004 info, Account account) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		info.memberNo_ = account.memberNo;
		info.IDPCode_ = account.idpCode;
		info.deviceID_ = account.deviceId;
		info.IDPUserID_ = account.idpUserId;
		info.IDPUserNo_ = account.idpUserNo;
		info.nickName_ = account.nickname;
		info.lastLoginTime_ = format.format(new Date());
		info.timeStamp_ = System.currentTimeMillis();
		info.oAuthProvider_ = account.oAuthProvider;
		info.oAuthUserID_ = account.oAuthUserId;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private static long parseLong(String s) {
		try {
			return Long.parseLong(s);
		} catch (Exception e) {
			return 0;
		}
	}
}
