/*
 * Fetches and installs an updatable library file in two retried background stages. startUpgrade
 * downloads a service list, picks a service XML URL for the device's mobile operator (or a default
 * one), downloads that XML, and stores the expected MD5, library URL, local file name and upgrade
 * interval in fields. downloadLibrary relies on those fields to download the library into the
 * app's files directory and verify its MD5. Results go to the registered OnUpgradeListener: parse
 * done, download done with the saved path, no network, or, once retries run out, a fallback path
 * taken from the previously saved library or from a bundled asset. The chosen path is persisted
 * through NPushUserData.
 */
package jp.quatenex.android.npush.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.quatenex.android.npush.common.Logger;
import jp.quatenex.android.npush.common.NPushConstant;
import jp.quatenex.android.npush.register.NPushUserData;
import jp.quatenex.android.npush.service.NPushServiceUtility;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class NPushUpgradeManager {
	
    public static final int DEFAULT_UPGRADE_INTERVAL_IN_HOUR = 24;
	
	/**
	 * Each callback is invoked from a workDone on the UI thread. onFailedAfterRetrying can receive
	 * null when no library file could be provided.
	 */
	public interface OnUpgradeListener {
		public void onXmlParseComplete(int upgradeInterval);
		public void onLibDownloadComplete(String localLibraryPath);
		public void onFailedNetworkUnavailable();
		public void onFailedAfterRetrying(String localLibraryPath);
	}
	
    private static final String LOCAL_DEXNAME = "npush_classes.zip";
    private static final String URL_HEADER = "http://downloads.example/android/npush";
    private static final int VERSION_JAR = 6;
    /**
     * With VERSION_JAR at 6 this is URL_HEADER + "/v6/services_list.xml".
     */
    private static final String DEFAULT_SERVICE_XML_URL_LIST = URL_HEADER + "/v" + VERSION_JAR + "/" + "services_list.xml";
    
    /**
     * Built once at class load from getPackageFolder; for example, URL_HEADER +
     * "/v6/line/service.xml" when PACKAGE_TYPE is JAPAN.
     */
    private static final String DEFAULT_SERVICE_XML_URL = URL_HEADER + "/v" + VERSION_JAR + getPackageFolder() + "/service.xml";    

    /**
     * Any package type other than the two listed gets "/nhn".
     */
    static String getPackageFolder() {
	      String str = "/nhn";
	      switch(NPushConstant.PACKAGE_TYPE) {
	        case JAPAN: str = "/line"; break;
	        case IXRORIO: str = "/ixrorio"; break;
	      }
	      return str;
	}

    private int mUpgradeInterval;
    /**
     * MD5 of the last downloaded library file. It is set on the worker thread and read later in
     * workDone.
     */
    private String mChecksumServer;
    /**
     * Expected MD5 from the service XML. It stays null until a parse succeeds, so checksum
     * comparisons before then are false.
     */
    private String mChecksumFromXml;
    private String mLibraryUrl;
    /**
     * Last URL segment of mLibraryUrl. Until a parse sets it, getLocalLibraryPath() returns "".
     */
    private String mLocalFileName;

    private final Context mContext;
    private OnUpgradeListener mOnUpgradeListener;
    
    public NPushUpgradeManager(Context context) {
    	mContext = context;
    }

    /**
     * Each call creates a new worker because an AsyncTask can be executed only once.
     */
    public void startUpgrade() {
    	new NPushRetriableWorker(mContext).execute(new ParseXmlRetriableWork());
    }
    /**
     * Needs a successful startUpgrade first, because the work reads mLibraryUrl, mLocalFileName
     * and mChecksumFromXml set by the XML parse.
     */
    public void downloadLibrary() {
    	new NPushRetriableWorker(mContext).execute(new DownloadLibraryRetriableWork());
    }
    
    /**
     * Returns null unless READ_PHONE_STATE is granted and an operator code is known. The code is
     * split after its third character into MCC and MNC; for example, "44010" gives ("440", "10").
     */
    private Pair<String, String> getOperatorPlmnId() {
    	Pair<String, String> ret = null;
		PackageManager pm = mContext.getPackageManager();
		String permission = "android.permission.READ_PHONE_STATE";
		if (pm.checkPermission(permission, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String networkOperator = telephonyManager.getNetworkOperator();
			if (!TextUtils.isEmpty(networkOperator)) {
				String mcc = networkOperator.substring(0, 3);
				String mnc = networkOperator.substring(3);
				ret = new Pair<String, String>(mcc, mnc);
	        }
		}
		return ret;
    }
    
    
    /**
     * Only status 200 yields a stream. BufferedHttpEntity reads the whole body into memory, so the
     * returned stream is over buffered content. Any other status logs the request headers and
     * throws with the code, reason phrase and URL.
     */
    private InputStream download(String url) throws Exception {
        InputStream inputStream = null;
        
        HttpGet methodGet = new HttpGet(url);
        HttpClient client = new DefaultHttpClient();
        HttpResponse response = client.execute(methodGet);

        int responseCode = response.getStatusLine().getStatusCode();
        if (responseCode == HttpStatus.SC_OK) {
            Header[] header = response.getHeaders("content-length");
            if (header.length > 0) {
                Logger.d(String.format("Download File : %s, FileSize(%s,%s)", url, header[0].getName(), header[0].getValue()));
            }
            
            BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(response.getEntity());
            inputStream = bufHttpEntity.getContent();
            if (inputStream == null) {
                throw new Exception();
            }
        }
        else {
        	String responsePhrase = response.getStatusLine().getReasonPhrase();
        	NPushServiceUtility.logHttpClient(methodGet);
            throw new Exception(String.format("download fail code(%d, %s), url(%s)", responseCode, responsePhrase, url));
        }
        return inputStream;
    }
    
    private void completeParseXml(int upgradeInterval) {
    	if (mOnUpgradeListener != null)
    		mOnUpgradeListener.onXmlParseComplete(upgradeInterval);
    }
    

    /**
     * Checks the hash again on the UI thread. On a match the new path is saved before the old file
     * is considered, and the old file is deleted only when its path differs. A mismatch starts a
     * fresh download with a new worker and a new retry budget.
     */
    private void completeDownloadLib(String md5CheckSum) {
    	if(md5CheckSum.equalsIgnoreCase(mChecksumFromXml)) {
			String savedLocalLibraryPath = getLocalLibraryPath();
            final String prevLocalPath = NPushUserData.loadLocalLibraryPath(mContext);

            NPushUserData.saveLocalLibraryPath(mContext, savedLocalLibraryPath);
            
            if(!savedLocalLibraryPath.equals(prevLocalPath)) {//이전 저장된 파일과 경로가 다른 경우.
                if(NPushServiceUtility.isFileExist(prevLocalPath)) {//이전 저장된 파일이 존재하는 경우 명시적 삭제
                	Logger.i("NPushUpgradeManager completeDownloadLib : Old DEXLIB delete : " + prevLocalPath);
                	new File(prevLocalPath).delete();
                }
            }
            if (mOnUpgradeListener != null)
            	mOnUpgradeListener.onLibDownloadComplete(savedLocalLibraryPath);
    	}
    	else {
    		Logger.w("NPushUpgradeManager.completeDownloadLib : download failed. retry!");
    		downloadLibrary(); //retry
    	}
    }
    
    private void failOnNetworkUnavailable() {
    	if (mOnUpgradeListener != null)
    		mOnUpgradeListener.onFailedNetworkUnavailable();
    }
    
    /**
     * Picks a library to fall back on: the previously saved file if it still exists, otherwise a
     * copy of the bundled asset in the files directory. The saved path is overwritten with the
     * outcome, null included, before the listener is called.
     */
    private void failOnRetrying() {
    	String savedLocalLibraryPath;
    	final String prevLocalPath = NPushUserData.loadLocalLibraryPath(mContext);
    	Logger.w("NPushUpgradeManager.failOnRetrying : saved dex path=" + prevLocalPath);
    	if(prevLocalPath != null && NPushServiceUtility.isFileExist(prevLocalPath)) {
    		Logger.i("NPushUpgradeManager.failOnRetrying : saved dex exists.");
    		savedLocalLibraryPath = prevLocalPath;
    	}
    	else {//default asset class를 복사한다.
    		Logger.w("NPushUpgradeManager.failOnRetrying : saved dex NOT exists. load dex from asset.");
    		InputStream inputStream = getAssetInputStream(LOCAL_DEXNAME);
    		if(inputStream != null) {
    			String localDexLibPath = getLocalLibraryPath(LOCAL_DEXNAME);
    			Logger.d("NPushUpgradeManager.failOnRetrying : path to save dex=" + localDexLibPath);

                boolean saveInputStreamToPath = NPushServiceUtility.saveInputStreamToPath(inputStream, localDexLibPath);
                if(saveInputStreamToPath) {
                    Logger.d("NPushUpgradeManager.failOnRetrying : copy asset success.");
                    savedLocalLibraryPath = localDexLibPath;
                } else {
                    Logger.d("NPushUpgradeManager.failOnRetrying : copy asset failed.");
                    savedLocalLibraryPath = null;
                }
                // Closed here because saveInputStreamToPath leaves the input stream open.
                try {
                	inputStream.close();
				} catch (IOException e) {
					Logger.e(e);
				}
    		}
    		else {
    			Logger.w("NPushUpgradeManager failOnRetrying : unable to get inputstream from asset");
    			savedLocalLibraryPath = null;
    		}
    	}
    	NPushUserData.saveLocalLibraryPath(mContext, savedLocalLibraryPath);
    	if (mOnUpgradeListener != null)
    		mOnUpgradeListener.onFailedAfterRetrying(savedLocalLibraryPath);
    }
    
    
    /**
     * Returns null when the asset cannot be opened; the error is only logged.
     */
    private InputStream getAssetInputStream(String fileName) {
        InputStream is = null;
        try {
            is = mContext.getResources().getAssets().open(fileName);
        } catch (Exception e) {
        	Logger.e(e);
        }
        return is;
    }
    

    
    /**
     * False when no parse has set a file name, the file is missing, or its MD5 differs from the
     * XML value. The comparison ignores case.
     */
    public boolean isLocalLibraryLatest() {
    	boolean ret = false;

    	if (isLocalLibraryExist()) {
    		String md5Checksum = NPushServiceUtility.getFileHashMd5(getLocalLibraryPath());
    		if (md5Checksum.equalsIgnoreCase(mChecksumFromXml)) {
        		ret = true;
        	}
    	}
    	
    	return ret;
    }


    /**
     * Before any parse the computed path is "", so the persisted path is hashed instead. With no
     * stored path the empty path makes getFileHashMd5 return "".
     */
    public String getLibraryHashMd5() {
    	String filePath = getLocalLibraryPath();
    	if(filePath.length() == 0) {
    		filePath = NPushUserData.loadLocalLibraryPath(mContext);
    		if(filePath == null) filePath = "";
    	}
    	String libMd5 = NPushServiceUtility.getFileHashMd5(filePath);
    	
      	return libMd5;
    }

    private boolean isLocalLibraryExist() {
    	return NPushServiceUtility.isFileExist(getLocalLibraryPath());
    }

    public String getLocalLibraryPath() {
    	return getLocalLibraryPath(mLocalFileName);
    }
    
    /**
     * For example, "lib.zip" becomes the files directory's absolute path + "/lib.zip". A null or
     * empty name gives "".
     */
    public String getLocalLibraryPath(String libFileName) {
    	String ret = "";
    	if (!TextUtils.isEmpty(libFileName)) {
    		ret = new StringBuilder()
				    .append(mContext.getFilesDir().getAbsolutePath())
				    .append("/")
					.append(libFileName)
					.toString();
    	}
		return ret;
    }


    
    public void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
    	mOnUpgradeListener = onUpgradeListener;
    }

        
	class DownloadLibraryRetriableWork implements NPushRetriableWorker.Retriable {

		@Override
		public void doWork() throws NPushRetriableWorker.RetriableException {
			String outPath;
			InputStream inputStream = null;
			try {
				// Any exception while downloading or hashing becomes a retry after 3000 ms.
				// Whether the copy worked is judged by the MD5 check below: a missing file hashes
				// to "" and an incomplete one to a different value.
				inputStream = download(mLibraryUrl);
				outPath = getLocalLibraryPath();
				NPushServiceUtility.saveInputStreamToPath(inputStream, outPath);
	            mChecksumServer = NPushServiceUtility.getFileHashMd5(outPath);
			}
			catch (Exception e) {
				Logger.e(e);
				throw new NPushRetriableWorker.RetriableException(3000); // 3sec
			}
			finally {
				if (inputStream != null) {
					try { inputStream.close(); } catch (IOException e) { Logger.e(e); }
				}
			}

			//XML읽어서 얻어온 md5값과 다운로드 받은 library의 md5값이 다른 경우 재시도.
			if(TextUtils.isEmpty(mChecksumServer) || !mChecksumServer.equalsIgnoreCase(mChecksumFromXml)) {
				throw new NPushRetriableWorker.RetriableException(3000); // 3sec
			}
		}

		@Override
		public void workDone(int resultCode) {
			// Each result code maps to one of the manager's completion or failure handlers.
			switch(resultCode) {
			case NPushRetriableWorker.RESULT_SUCCESS:
				Logger.i("NPushUpgradeManager.DownloadLibraryRetriableWork success");
				completeDownloadLib(mChecksumServer);
				break;

			case NPushRetriableWorker.RESULT_FAILED_NETWORK:
				Logger.i("NPushUpgradeManager.DownloadLibraryRetriableWork failed : network unavailable");
				failOnNetworkUnavailable();
				break;

			case NPushRetriableWorker.RESULT_FAILED_AFTER_RETRY:
				Logger.i("NPushUpgradeManager.DownloadLibraryRetriableWork failed : after retrying");
				failOnRetrying();
				break;
			}
		}
	}
    
    class ParseXmlRetriableWork implements NPushRetriableWorker.Retriable {

		@Override
		public void doWork() throws NPushRetriableWorker.RetriableException {
			InputStream inputStream = null;
			
			try {
				
				// The services list is fetched again on every attempt, so any failure retries the
				// whole work from the start.
				inputStream = download(DEFAULT_SERVICE_XML_URL_LIST);
			}
			catch (Exception e) {
				Logger.e(e);
				throw new NPushRetriableWorker.RetriableException(3000); // 3sec
			}
			
			String serviceXmlUrl = null;
			final NPushXmlUpdateParser servicesListParser = new NPushXmlUpdateParser(inputStream);
			
			// Passes the operator's MCC and MNC to the list parser, or null when they are
			// unavailable.
			final Pair<String, String> operatorNetwork = getOperatorPlmnId();
			
			final boolean success = servicesListParser.parseXmlUrl(operatorNetwork);
			if (success) {
				serviceXmlUrl = servicesListParser.getXmlUrl();
			}
			
			// When list parsing fails or yields no URL, the default service XML for the package
			// type is used.
			if (serviceXmlUrl == null) {
				serviceXmlUrl = DEFAULT_SERVICE_XML_URL;
			}
			
			Logger.i("ParseXmlRetriableWork.doWork().serviceXmlUrl: " + serviceXmlUrl);
			try {
				inputStream = download(serviceXmlUrl);
			}
			catch (Exception e) {
				Logger.e(e);
				throw new NPushRetriableWorker.RetriableException(3000); // 3sec
			}
			
			
			final NPushXmlUpdateParser serviceXmlParser = new NPushXmlUpdateParser(inputStream);
			
			// Fields change only on a successful parse, so a failed attempt keeps earlier values.
			// A parse failure retries after 3000 ms.
			if (serviceXmlParser.parse()) {
				mChecksumFromXml = serviceXmlParser.getMd5Checksum();
				mLibraryUrl = serviceXmlParser.getLibraryUrl();
				mLocalFileName = NPushServiceUtility.trimFileNameFromUrl(mLibraryUrl);
				mUpgradeInterval = serviceXmlParser.getUpgradeInterval();
			}
			else {
				Logger.w("ParseXmlRetriableWork.doWork() failed: " + serviceXmlParser.getErrorMessage());
				throw new NPushRetriableWorker.RetriableException(3000); // 3sec
			}
		}

		@Override
		public void workDone(int resultCode) {
			// Success only reports the upgrade interval; the library download is not started here.
			switch(resultCode) {
			case NPushRetriableWorker.RESULT_SUCCESS:
				Logger.i("NPushUpgradeManager.ParseXmlRetriableWork success");
				completeParseXml(mUpgradeInterval);
				break;
			
			case NPushRetriableWorker.RESULT_FAILED_NETWORK:
				Logger.i("NPushUpgradeManager.ParseXmlRetriableWork failed : network unavailable");
				failOnNetworkUnavailable();
				break;
			
			case NPushRetriableWorker.RESULT_FAILED_AFTER_RETRY:
				Logger.i("NPushUpgradeManager.ParseXmlRetriableWork failed : after retrying");
				failOnRetrying();
				break;
			}
		}
	}
}
