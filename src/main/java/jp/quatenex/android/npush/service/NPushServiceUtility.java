/*
 * Static helpers for the upgrade code: they log HTTP request headers, copy a stream into a file,
 * check a path, take the last URL segment, hash a file to lowercase hex MD5, read a stream into
 * text and inflate a layout. The methods share no state. The file and hash helpers log a failure
 * and report it through their return value (false or an empty string) instead of throwing.
 */
package jp.quatenex.android.npush.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;

import jp.quatenex.android.npush.common.Logger;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpMessage;

public class NPushServiceUtility {

	public static void logHttpClient(HttpMessage httpMessage) {
		
		// Logs one debug line per header on the message, in header order.
		for(HeaderIterator it = httpMessage.headerIterator(); it.hasNext();) {
			Header nextHeader = it.nextHeader();
			Logger.d("Utility", String.format("logHttpClient header(%s, %s)", nextHeader.getName(), nextHeader.getValue()));
		}
		
	}
	
	public static boolean saveInputStreamToPath(InputStream inputStream, String path) {
        boolean ret = false;
        if(inputStream != null) {
            OutputStream out = null;
            File outFile = new File(path);
            long fileSize = 0;
            try {
                // Tries createNewFile up to five times and stops as soon as the file exists. The
                // stream below is opened with append set to false, so an existing file is
                // truncated and overwritten either way.
                for(int nTryCnt = 0; nTryCnt < 5; nTryCnt++) {
                    if(!outFile.exists()) {
                        outFile.createNewFile();
                    } else {
                        break;
                    }
                }
                out = new FileOutputStream(outFile, false);

                byte[] b = new byte[1024];
                int nReadSize = 0;
                // read returns -1 only at end of stream. A zero-byte read writes nothing and the
                // loop continues.
                while((nReadSize = inputStream.read(b)) >= 0) {
                    fileSize += nReadSize;
                    out.write(b, 0, nReadSize);
                }
            } catch (Exception e) {
                Logger.e(e);
                // Any failure while creating or writing the file returns false, and the finally
                // block still closes the output stream. The input stream is left open for the
                // caller to close.
                return false;
            } finally {
                if (out != null) {
                    try { out.close(); } catch (IOException e) { Logger.e(e); }
                }
            }

            // An empty stream leaves a zero-length file and still returns false, so true means at
            // least one byte was copied.
            if(fileSize > 0) {
                ret = true;
            }
        }
        return ret;
    }
	
	public static boolean isFileExist(String filePath) {
        boolean ret = false;
        // A null or empty path counts as not existing.
        if(!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if(file != null && file.exists()) {
                ret = true;
            }
        }
        return ret;
    }
	
	public static String trimFileNameFromUrl(String url) {
        String ret = "";
        if(!TextUtils.isEmpty(url)) {
            String[] array = url.split("\\/");
            String last = array[array.length-1];
            ret = last;
        }
        return ret;
    }
	
	public static String getFileHashMd5(String filePath) {
        StringBuilder stringBuilder = new StringBuilder();

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            while ((numRead = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
            byte [] md5Bytes = digest.digest();
            for (int i=0; i < md5Bytes.length; i++) {
                // Masking with 0xff turns a signed byte into 0..255, and a single hex digit gets a
                // leading zero. Each byte therefore becomes two lowercase characters and the
                // result is 32 long; for example, byte -1 gives "ff" and byte 10 gives "0a".
                String hex = Integer.toHexString(0xff & md5Bytes[i]);
                if(hex.length() == 1) stringBuilder.append('0');
                stringBuilder.append(hex);
            }
        } catch (Exception e) {
        	Logger.e(e);
            // A missing file (including an empty path), a read error or no MD5 provider all return
            // "". Callers' checksum comparisons treat that as a mismatch.
            return "";
        } finally {
        	if (inputStream != null) {
        		try { inputStream.close(); } catch (IOException e) { Logger.e(e); }
        	}
        }
        return stringBuilder.toString();
    }
	
	public static String convertStreamToString(InputStream is) {   
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));   
		StringBuilder sb = new StringBuilder();   
		String line = null;   
		try {   
		    while ((line = reader.readLine()) != null) {   
		        // Every line, the last one included, gets a trailing "\n", so text without a final
		        // newline gains one. On an IOException the text read so far is returned, and the
		        // stream is not closed here.
		        sb.append(line + "\n");   
		    }   
		} catch (IOException e) {   
			Logger.e(e);
		}
		return sb.toString();   
	}
	
	public static View createView(Context context, int resId) {
	    // Inflates with no parent and without attaching, so the root element's layout parameters
	    // are not applied until the caller adds the view somewhere.
	    View ret = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null, false);
	    return ret;
	}
}
