/*
 * Fetches remote images for the promotion and reward flow, either through a file cache or as a
 * direct one-off download. downloadImageSupportedFileCache keeps each image as a private app file,
 * asks the server whether it changed with an If-Modified-Since request, and rewrites the file
 * through saveFile only on a 200 reply. It then always decodes the bitmap from that stored file.
 * downloadImage uses getImage for a plain download with no cache and wraps the bitmap as a
 * Drawable. The static result field records which cache path the last call took.
 */
package com.ixrorio.hsp.cgp.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.BitmapUtil;
import com.ixrorio.hsp.util.FileUtil;
import com.ixrorio.hsp.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.DateUtils;
import org.apache.http.params.CoreProtocolPNames;

/**
 * Promotion, 보상 프로세스 중에서 이미지를 다운로드 받는 유틸리티 클래스이다.
 *
 */
public final class ImageDownloadUtil {
	
	private static final String TAG = "ImageDownloadUtil";

	// getResult 파일 체크 결과 
	private static String result;
	
	/**
	 * Returns the label set by the latest cached download that got a 304 or 200. Other outcomes
	 * leave the earlier label in place, and it is null before any such call.
	 */
	public static String getResult(){
		return result;
	}

	/**
	 * File Cache를 사용하는 이미지 다운로드
	 * @param url
	 * @param gameNo
	 * @param prefix
	 * @return
	 */
	public static Bitmap downloadImageSupportedFileCache(final String url, int gameNo, String prefix) {
		
		// File Interface
		FileInputStream fis = null;
		// httpClient stays null until a request is built, so the finally block shuts down only a
		// client that was created.
		HttpClient httpClient = null;
		Bitmap bmImg = null;
		
		try {
			// extract file name from URL
			String rName = FileUtil.extractFileNameFromURL(url);
			
			// saved as "gameNo_prefix_urlName.mhg"
			StringBuffer sb = new StringBuffer();
			// For example, gameNo 7, prefix "btn" and rName "img" give the file name
			// "7_btn_img.mhg".
			sb.append(gameNo).append("_").append(prefix).append("_").append(rName).append(".mhg");
			String fileName = sb.toString();
			int statusValue = 0;
			Log.d(TAG, "fileName : " + fileName );
			
			// 파일 처리 
			if(FileUtil.isFileExist(fileName)){
				
				Log.d(TAG, "file exist: "+ fileName);
				// 파일 최종 변경된 날짜 체크
				final File existFile = ResourceUtil.getContext().getFileStreamPath(fileName);
				long lmData = existFile.lastModified();
				// The cache file's last-modified time is sent as If-Modified-Since, so the server
				// can answer 304 when its copy has not changed since the file was written.
				String ifModifiedSinceData = DateUtils.formatDate(new Date(lmData), "EEE, d MMM yyyy HH:mm:ss 'GMT'");
				Log.d(TAG, "File Last Modified Data : " + ifModifiedSinceData);
				httpClient = new DefaultHttpClient();

				// 이미 파일 있으므로.  업데이트 정보 체크 
				HttpGet httpGet = new HttpGet(url);

				// 업데이트 날짜 정보 보냄. 
				httpGet.addHeader("If-Modified-Since", ifModifiedSinceData);

				HttpResponse response = httpClient.execute(httpGet);
				statusValue = response.getStatusLine().getStatusCode(); 		     

				// On 304, and on any status other than 304 or 200, the existing file is kept and
				// is still decoded below.
				if(statusValue == HttpStatus.SC_NOT_MODIFIED){
					Log.d(TAG, "File has not modified.");
					result = "file exist & not modified";
				} else if(statusValue == HttpStatus.SC_OK){
					saveFile(fileName, response);
					result = "file exist & download";
				} 

			} else{
				Log.d(TAG, "file not exist: "+ fileName);
				
				httpClient = new DefaultHttpClient();
				HttpGet httpHead = new HttpGet(url);
				HttpResponse response = httpClient.execute(httpHead);
				statusValue = response.getStatusLine().getStatusCode(); 		     
				// Only a 200 writes the file. On any other status no file exists, so openFileInput
				// below throws, the catch logs it and null is returned.
				if(statusValue == HttpStatus.SC_OK){

					FileUtil.deleteFiles(String.valueOf(gameNo) + "_" + prefix); // 같은 prefix 의 기존 이미지 지움 
					saveFile(fileName, response);
					result = "file not exist & download";
				}
			}

			// Both branches end here. The bitmap is always decoded from the stored file and not
			// from the response body.
			fis = ResourceUtil.getContext().openFileInput(fileName);
			bmImg = BitmapFactory.decodeStream(fis);

		} catch (Exception e) {
			Log.e(TAG, "[Image loader Error] File does not exist", e);
		} finally {
			// The stream is closed and the client is shut down on success and on failure alike. An
			// IOException while closing is ignored.
			try {
				if (fis != null) {
					fis.close();
				}
				
				if (httpClient != null) {
					if (httpClient.getConnectionManager() != null) {
						httpClient.getConnectionManager().shutdown();
					}
				}
			} catch (IOException e) {
			}
		}
		return bmImg;

	}
	
	/**
	 * 파일 Cache 를 지원하지 않는 Download Process
	 * @param url
	 * @param round
	 * @return
	 */
	public static Drawable downloadImage(final String url, boolean round) {
		Log.d(TAG, "downloadImage: " + url + " : " + round);
		
		Drawable drawable = null;
		// Returns null when getImage gives no bitmap. The round flag picks
		// BitmapUtil.getRoundPicture over a plain BitmapDrawable.
		Bitmap bitmap = getImage(url);
		
		if (bitmap != null) {
			if (round) {
				drawable = BitmapUtil.getRoundPicture(bitmap);
			} else {
				drawable = new BitmapDrawable(bitmap);
			}
		}
		
		return drawable;
	}

	/**
	 * 비트맵 이미지 다운로드
	 * @param URL
	 * @return
	 */
	private static Bitmap getImage(final String URL) {
		// A new HTTP/1.1 client is made for each call, and the finally block shuts it down
		// whichever path returns.
		final HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

		try {
			final HttpGet getRequest = new HttpGet(URL);
			Log.d(TAG, "Send URL : " + URL);
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			
			// A non-200 status returns null at once. A null entity falls through to the final
			// null, and any exception is logged and also gives null.
			if(statusCode != HttpStatus.SC_OK) { 
				Log.d(TAG, "Error(" + statusCode + ") while retrieving bitmap form server"); 
				return null; 
			} 
			final HttpEntity entity = response.getEntity(); 
			if (entity != null) { 
				// Buffering holds the whole body in memory, so its length can be logged before
				// BitmapUtil.resizeBitmap reads the stream.
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
				InputStream instream = null;
				try { 
					
					// Get Content. 
					instream = bufHttpEntity.getContent(); 
					Bitmap bitmap = null;
					Log.d(TAG, "downloadImage() Input Stream size :" + bufHttpEntity.getContentLength());
					bitmap = BitmapUtil.resizeBitmap(instream);
					return bitmap; 
				
				} finally { 
					if (instream != null) { 
						instream.close();
					} 
					
					// closing entity stream. 
					entity.consumeContent(); 
				}
			}
		
		} catch (Exception e) { 
			Log.e(TAG, e.getLocalizedMessage(), e); 
		} finally {
			client.getConnectionManager().shutdown(); 
		}
		
		return null;
	}

	/**
	 * 파일 저장 
	 * @param fileName
	 * @param response
	 */
	private static void saveFile(String fileName, HttpResponse response) {
		Log.d(TAG, "Start File saving.");
		InputStream inputStream = null;
		FileOutputStream fos = null;
		HttpEntity entity = null;
		
		try {
			entity = response.getEntity();
			if(entity != null){
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
				// Copies the body in 100-byte chunks into a private app file. Opening without
				// append replaces any earlier content under the same name.
				byte[] buf = new byte[100];
				inputStream =  bufHttpEntity.getContent();
				fos = ResourceUtil.getContext().openFileOutput(fileName, Context.MODE_PRIVATE);

				int cnt;
				while( -1 != (cnt = inputStream.read(buf))){
					fos.write(buf, 0, cnt);
					fos.flush();
				}

				Log.d(TAG, "File downloaded");	
			}
		} catch(Exception e){
			// Errors are logged, not thrown, so the caller still goes on to open the file.
			Log.e(TAG, "File Download Error.", e);
		} finally{
    		try{
    			if(inputStream != null) { 
					inputStream.close(); 
				}
    			
    			if(fos != null) { 
					fos.close(); 
				} 
    			
				// closing entity stream. 
				if (entity != null) {
					entity.consumeContent();
				}
    			
    		} catch(IOException e){
    			Log.e(TAG, "Stream Closing Error.", e);
    		}
		}
	}
}
