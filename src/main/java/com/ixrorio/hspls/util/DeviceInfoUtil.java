package com.ixrorio.hspls.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Device 정보 관련 Util
 * Device ID, MAC Address 등..
 * 
 */
public class DeviceInfoUtil {
	private static final String TAG = "DeviceInfoUtil";
	
	/**
	 * Six hex pairs separated by any single non-hex character, e.g. "01:23:45:67:89:ab" or
	 * "01-23-45-67-89-ab".
	 */
	private static final String MAC_ADDRESS_REG_EXPRESSION = "[0-9a-fA-F]{2}(?:[^0-9a-fA-F][0-9a-fA-F]{2}){5}";
	private static final String DEVICE_INFO_FILE = "device_info.mhg";
	private static final int RETRY_INIT_MILLI_SEC = 100;
	
	/**
	 * UDID를 가져온다.
	 * 
	 * @param context
	 * @return 성공 시 UDID, 실패 시 FAIL
	 */
	public static String getUdid(Context context) {
		String deviceId = null;
		String macAddr = null;
		String udid = "FAIL";
		try {
			deviceId = DeviceInfoUtil.getDeviceId(context);
			macAddr = DeviceInfoUtil.getMacAddress(context);
  
		} catch (Exception e) {
			Log.e(TAG, "Fail to get Device ID.", e);
		}
		Log.i(TAG, "getUdid> Device ID = " + deviceId);
		Log.i(TAG, "getUdid> Mac Address = " + macAddr);
  
		// An empty MAC yields "FAIL". An empty device ID (the fallback in getDeviceId) is still
		// hashed.
		if (!TextUtils.isEmpty(macAddr) && deviceId != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(macAddr).append(deviceId);  
			// getBytes uses the platform default charset, so the same inputs hash alike only under
			// the same charset.
			udid = encryptByteArrayTo20Chars(sb.toString().getBytes());
			Log.d(TAG, "Encrypted String : " + udid);
		}
  
		return udid;
	}
	
	/**
	 * Device ID 를 반환 한다.
	 * 
	 * @param context
	 * @return Device ID, 없을 시 빈 문자열
	 */
	public static String getDeviceId(Context context) throws Exception {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String deviceId = telManager.getDeviceId();
		if (deviceId == null) {
			deviceId = "";
		}
		
		return deviceId;
	}
	
	/**
	 * 사용자의 MAC Address 중 Wifi Mac Address를 반환 한다.
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getMacAddress(Context context) throws Exception {
		String macAddr = null;
		
		// 파일이 존재하는지 체크 한다.
		if (DeviceInfoUtil.existFile(context)) {
			Log.d(TAG, "Device info file exists.");
			macAddr = getStringFromFile(context);
		}
		
		if (macAddr != null) {
			Log.d(TAG, "get String = " + macAddr);
			if (macAddr.matches(MAC_ADDRESS_REG_EXPRESSION)) {
				Log.d(TAG, "Return Correct Device info.");
				return macAddr;
			} else {
				Log.d(TAG, "Device info has wrong string.");
			}
		} else {
			Log.d(TAG, "Device info error.");
		}
		
		Log.d(TAG, "Correct device info does not exists.");
		// On an emulator a random MAC is saved so later calls return the same one. On a device,
		// getMacAddressFromDevice saves the value itself when it succeeds.
		if (isRunningOnEmulator()) {
			macAddr = generateMacAddress();
			saveMacAddressToFile(context, macAddr);
		} else {
			macAddr = getMacAddressFromDevice(context);
		}
		
		return macAddr;
	}
	
	private static boolean isRunningOnEmulator() {
		String fingerprint = fingerprinting();
		// Both substrings must be present.
		return fingerprint.contains("generic") && fingerprint.contains("sdk");
	}
	
	private static String fingerprinting() {
		return TextUtils.isEmpty(Build.FINGERPRINT) ? buildFingerprint() : Build.FINGERPRINT;
	}
	
	private static String buildFingerprint() {
		StringBuilder fingerprint = new StringBuilder();
		fingerprint.append(Build.DEVICE).append(":");
		fingerprint.append(Build.MODEL).append(":");
		fingerprint.append(Build.PRODUCT);
		return fingerprint.toString();
	}
	
	private static String generateMacAddress() {
		// The first three octets stay ff. Only the last three vary, over 00 to ff each.
		return generateMacAddress("ff:ff:ff:00:00:00", "ff:ff:ff:ff:ff:ff");
	}
	
	private static String generateMacAddress(String minValue, String maxValue) {
		String[] minOctets = minValue.split(":");
		String[] maxOctets = maxValue.split(":");
		
		StringBuilder generatedValue = new StringBuilder();
		Random random = new Random();

		for (int octetIdx = 0; octetIdx < 6; octetIdx++) {
			int minHexValue = Integer.valueOf(minOctets[octetIdx], 16);
			int maxHexValue = Integer.valueOf(maxOctets[octetIdx], 16);
			// Bounds are inclusive: for min 0x00 and max 0xff this draws 0..255.
			int generatedOctet = random.nextInt(maxHexValue - minHexValue + 1) + minHexValue;

			// Zero-padded lowercase, e.g. 10 becomes "0a", so each octet is always two characters.
			String octetString = String.format("%02x", generatedOctet);
			generatedValue.append(octetString);

			if (octetIdx != 5) {
				generatedValue.append(":");
			}
		}

		return generatedValue.toString();
	}

	/**
	 * MAC Address 도출을 위해 장치 상태를 변경한다. (WI-FI)
	 * 함수 실행 중 네트워크 접근은 하지 않는다.
	 * @param context
	 */
	public static void loadMacAddressFromDevice(final Context context) {
		// Runs off the caller's thread because the retries below can sleep for seconds. The
		// returned value is discarded, and only the saved file remains.
		new Thread() {
			public void run() {
				DeviceInfoUtil.getMacAddressFromDevice(context);
			};
		}.start();
	}

	/**
	 * MAC Address 를 단말로 부터 가져오기 위해 wifi 를 활성화 한다.
	 * 활성화된 이후 파일을 저장하고 종료한다. 
	 * @param context
	 * @return
	 */
	private static String getMacAddressFromDevice(Context context) {
		String macAddr = null;
		boolean isSwitchedWifi = false;
		
		// retryCnt takes 1, 2, 4, 8, 16, 32, giving six attempts with sleeps of 100 to 3200 ms, up
		// to 6300 ms in all.
		for (int retryCnt = 1; retryCnt <= 32; retryCnt *= 2) {
			try {
				macAddr = DeviceInfoUtil.getMacAddrByWifiManager(context);
				
				if (macAddr != null && macAddr.matches(MAC_ADDRESS_REG_EXPRESSION)) {
					DeviceInfoUtil.saveMacAddressToFile(context, macAddr);
					// Wi-Fi is turned back off only when this method was the one that turned it
					// on.
					if (isSwitchedWifi)
						DeviceInfoUtil.setWifiMode(context, false);
					
					break;
					
				} else {
					try {
						// Decided only on the first attempt. If Wi-Fi is off, it is turned on and
						// the loop waits. If it is already on and no valid MAC came back, retrying
						// would not help.
						if (retryCnt == 1 && !isWifiOn(context)) {
							isSwitchedWifi = true;
							DeviceInfoUtil.setWifiMode(context, true);
							
						} else if (retryCnt == 1 && isWifiOn(context)) {
							Log.e(TAG, "Fail to get MAC Address cause of unknown error.");	
							break;
						}
						Thread.sleep(retryCnt * RETRY_INIT_MILLI_SEC);
						
					} catch (InterruptedException e) {
						Log.e(TAG, "Fail to retry to get MAC Address.");
						break;
					} catch (Exception e) {
						Log.e(TAG, "Fail to set enable wifi.");
						break;
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "Fail to get MAC Address.");
				break;
			}
		}

		// May be null, or a string not matching the pattern, when every attempt fails.
		return macAddr;
	}
	
	/**
	 * 통신사 정보를 반환 한다.
	 * 
	 * @param context
	 * @return
	 */
	public static String getOperatorName(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String operatorName = telManager.getNetworkOperatorName();
		if (operatorName == null) {
			operatorName = "";
		}
		
		return operatorName;
	}
	
	/**
	 * 네트워크 타입을 반환 한다.
	 * 
	 * @param context
	 * @return success(3g/wifi/type name), fail(unknown)
	 */
	public static String getNetworkType(Context context) {
		String networkType = "unknown";
		try {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nInfo = conn.getActiveNetworkInfo();
			
			// With no active network nInfo is null, and the catch leaves "unknown".
			if (nInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				networkType = "3g";
			} else if (nInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = "wifi";
			} else {
				networkType = nInfo.getTypeName().toString();
			}
		} catch (Exception e) {
			Log.e(TAG,"getNetworkType Error ",e);
		}
		
		return networkType;
	}
	
	/**
	 * MAC Address + DeviceID 를 SHA-1 방식으로 인코딩 한다.
	 * 
	 * @param plain
	 * @return 20자리 hex 스트링, SHA-1 미지원 시 InternalError
	 */
	private static String encryptByteArrayTo20Chars(byte[] plain) {
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			byte[] hash = sha1.digest(plain);
			// Folds the 20-byte digest into 10 bytes by XOR-ing byte i with byte i+10, then writes
			// each byte as two hex chars, e.g. 0x3c ^ 0xa5 = 0x99 gives "99".
			int chars = 20;

			StringBuilder result = new StringBuilder();
			for (int i = 0; i < chars /2; i++) {
				int ic = hash[i];
				int ia = hash[i + chars /2];

				// Java bytes are signed, and +256 maps -128..-1 to 128..255 so the nibble shifts
				// below stay within 0..15.
				if (ic < 0) {
					ic += 256;
				}
				if (ia < 0) {
					ia += 256;
				}
				int id = ic ^ ia;

				// Writing each nibble on its own keeps two characters per byte even below 0x10,
				// e.g. 0x0a gives "0" and "a".
				String str1 = Integer.toHexString(id >> 4);
				String str2 = Integer.toHexString(id & 15);

				result.append(str1).append(str2);
			}
			return result.toString();
		} catch (NoSuchAlgorithmException ne) {
			throw new InternalError("SHA-1 not supported");
		}
	}
	
	/**
	 * 저장된 파일이 있는지 체크한다.
	 * return 값만으로 파일 내용의 정상여부 판별이 불가능하다.
	 * 내용 체크는 파일 내용을 읽어서 following 조건에 부합하는지 확인이 필요함.
	 * [Hex:Hex:Hex:Hex:Hex:Hex] 또는 [HEX:HEX:HEX:HEX:HEX:HEX]
	 * @param context
	 * @return true, false
	 */
	private static boolean existFile(Context context) {
		boolean isExist = false;
		
		// The same private file that openFileInput reads.
		File file = context.getFileStreamPath(DEVICE_INFO_FILE);
		try {
			if (file.exists()) {
				isExist = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "Fail to check existFile.");
		}
		
		return isExist;
	}
	
	/**
	 * 저장된 파일에서 스트링을 읽어온다.
	 * @param context
	 * @return read string or null
	 */
	private static String getStringFromFile(Context context) {
		FileInputStream fIn = null;
		BufferedReader bReader = null;
		try {
			fIn = context.openFileInput(DEVICE_INFO_FILE);
			bReader = new BufferedReader(new InputStreamReader(fIn));
			
			// Only the first line is used, so the file is expected to hold one address with no
			// leading line.
			String readString = bReader.readLine();
			Log.d(TAG, "Finished file reading.");
			return readString;
			
		} catch (IOException ie) {
			Log.e(TAG, "Fail to read file.");
		} finally {
			try {
				if (fIn != null) {
					fIn.close();
				}
				if (bReader != null) {
					bReader.close();
				}
			} catch (IOException ie) {
				Log.e(TAG, "Fail to close file stream.");
			}
		}
		
		return null;
	}
	
	/**
	 * MAC Address를 파일로 저장한다.
	 * [example] "XX:XX:XX:XX:XX:XX" or "xx:xx:xx:xx:xx:xx"
	 * @param context
	 * @param data
	 */
	private static void saveMacAddressToFile(Context context, String data) {
		if (writeToFile(context, data)) {
			Log.d(TAG, "Success to save device info file");
		} else {
			Log.e(TAG, "Fail to save device info file");
		}
	}
	
	/**
	 * Mac Address 정보를 File 형태로 저장 한다.
	 * 
	 * @param context
	 * @param data
	 */
	private static boolean writeToFile(Context context, String data) {
		boolean result = true;
		
		File saveFile = context.getFileStreamPath(DEVICE_INFO_FILE);
		try {
			// FileWriter replaces the file contents, so it holds only the latest address.
			FileWriter writer = new FileWriter(saveFile);
			writer.append(data);
			writer.flush(); 
			writer.close();
		} catch (IOException ie) {
			Log.e(TAG, "Fail to write file.");
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Wifi 환경을 설정 한다.
	 * 
	 * @param context
	 * @param isOn
	 */
	private static void setWifiMode(Context context, boolean isOn) throws Exception{
		WifiManager wManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wManager.setWifiEnabled(isOn);
		Log.d(TAG, "Enable WifiMode : " + isOn);
	}
	
	/**
	 * Wifi 환경 상태를 반환 한다.
	 * 
	 * @param c
	 * @return
	 */
	private static boolean isWifiOn(Context c) throws Exception {
		WifiManager wManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		return wManager.isWifiEnabled();
	}
	
	/**
	 * Wi-Fi의 MAC Address를 반환 한다.
	 * 
	 * @param context
	 * @return
	 */
	private static String getMacAddrByWifiManager(Context context) throws Exception {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wifiManager.getConnectionInfo();

		String macAddr = (wInfo != null && wInfo.getMacAddress() != null) ? 
			wInfo.getMacAddress() : null;
			
		Log.d(TAG, "MAC Address : " + macAddr);
		
		if (macAddr != null) {
			// Separators other than colons become colons, e.g. "01-23-45-67-89-ab" becomes
			// "01:23:45:67:89:ab", before validation and saving.
			macAddr = macAddr.replaceAll("[^0-9a-fA-F:]", ":");
		}
		Log.d(TAG, "MAC Address2 : " + macAddr);
		
		return macAddr;
	}
}
