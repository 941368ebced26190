/*
 * Handles app files: it gets a file name from a URL, checks for or deletes files in the app's
 * private files directory, and downloads an APK into the download folder of external storage
 * before opening the system installer on it. The install step builds the path again from the same
 * name taken from the URL.
 */
package com.ixrorio.hsp.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.ixrorio.hsp.ui.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 단말장치, SD카드 상의 파일, 이미지 처리 관련 유틸리티 
 *
 */
public final class FileUtil {

	private static final String TAG = "FileUtil";
	private static final String DOWNLOAD_PATH = "/download/";
	private FileUtil() {
		
	}
	
	/**
	 * 주어진 문자열로부터 파일명만 추출함
	 * @param fileUrl - http로 시작하는 참조 파일의 URL 주소
	 * @return 추출된 파일명
	 */
	public static String extractFileNameFromURL(String fileUrl) {
		String fileName;
		try{
			String[] splitFileUrls = fileUrl.split("/");
			fileName = splitFileUrls[splitFileUrls.length-1];
		}catch(Exception e){
			Log.e(TAG, "extractFileNameFromURL exception : ", e);
			fileName = "ixrorio";
		}
		return fileName;
	}
	
	/**
	 * 파일이 존재하는지 확인함
	 * @param fileName - 확인할 파일명
	 * @return 존재할 경우 true, 존재하지 않을 경우 false
	 */
	public static boolean isFileExist(String fileName) {
		boolean isExist = false;
		try {
			// Looks up the name inside the app's private files directory, not on external storage.
			File file = ResourceUtil.getContext().getFileStreamPath(fileName);
			if(file.exists())
				isExist = true;
		} catch (Exception e) {
			Log.e(TAG, "isFileExist exception : ", e);
		}
		return isExist;
	}
	
	/**
	 * 전달된 URL의 파일을 SD카드에 내려받아 설치 화면을 띄운다.
	 */
	public static boolean installAPKFile(String fileUrl) {
		URL myFileUrl = null;

		// The URL is parsed first, so a malformed one returns false before any network or file
		// work.
		try {
			myFileUrl = new URL(fileUrl);
		} catch (MalformedURLException e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
			return false;
		}

		String fileName = extractFileNameFromURL(fileUrl);

		// SD Card 경로
		String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();

		FileOutputStream fos = null;
		InputStream is = null;

		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();

			conn.setDoInput(true);
			conn.connect();

			is = conn.getInputStream();

			String mPath = sdcard + DOWNLOAD_PATH + fileName;

			File file = new File(mPath);

			// An existing file is reused; FileOutputStream then truncates it, so an earlier
			// download is overwritten.
			if (file.exists() || file.createNewFile()) {
				fos = new FileOutputStream(mPath);

				int ch = -1;

				// Copies one byte per read call until the stream ends.
				while ((ch = is.read()) != -1) {
					fos.write(ch);
				}
			}
		} catch (IOException e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
			return false;
		} finally {
			try {
				if (is != null) {
					is.close();
				}

				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
			}
		}

		// Reached only when the download did not throw an IOException.
		File apkFile = new File(sdcard + DOWNLOAD_PATH + fileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");

		try {
			ResourceUtil.getContext().startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
			return false;
		}
		return true;
	}

	/**
	 * 전달된 식별자가 포함된 파일명을 삭제한다.
	 * @param checkName 삭제를 원하는 파일명에 포함된 식별자
	 */
	public static void deleteFiles(String checkName) {		
		try{
			File dir = ResourceUtil.getContext().getFilesDir();
			FilenameFilter filter = new CustomFilenameFilter(checkName);
			File [] files = dir.listFiles(filter);
			
			// listFiles returns null when the directory can't be listed; the throw sends that case
			// to the catch, which only logs it.
			if(files == null)
				throw new Exception("Not exist files.");
						
			for(File f : files){
				Log.d(TAG, "파일 삭제 : "+f.getName());
				f.delete();
			}			
		}catch(Exception e){			
			Log.d(TAG, "삭제할 폴더없음", e);
		}
	}
	
	/**
	 * 주어진 식별자가 포함된 파일이 있는지 확인하는 필터
	 */
	private static class CustomFilenameFilter implements FilenameFilter{
		private String checkName;
		public CustomFilenameFilter(String checkName){
			this.checkName = checkName;
		}

		@Override
		public boolean accept(File dir, String filename) {
			// Matches the text anywhere in the name. A null checkName makes contains throw, and
			// deleteFiles catches that.
			return filename.contains(checkName);
		}
	}
}
