/*
 * Detects game cheat tools on the device. It decodes an embedded rule list, checks it against its
 * CRC32 and caches it in an app-private file, lit.k. Each rule names a package with an expected
 * MD5 of its APK and a list of process command lines that must be running. init or doUpdate must
 * run first: they set the shared static context and URL and fill gameRules through loadRules.
 * buildResult then takes a fresh process snapshot, empties the static result lists that
 * matchPackageHash and checkPackage append to, and returns a Bundle of app names, package names
 * and MD5 sums, or null when no rule matched.
 */
package com.nhncorp.mobilesec.litmus;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.json.JSONArray;
import org.json.JSONException;

public class CheckGameCheatClass {

	/**
	 * Static, so it is shared by all instances; each constructor call clears it and
	 * CheckGameCheatStop sets it.
	 */
	static boolean stopRequested;

	/**
	 * Process snapshot from CheckRootClass.loadProcesses, replaced on every buildResult; each
	 * entry supplies a cmdline and a pid.
	 */
	private static List rootItems;

	/**
	 * One GameCheatInfo per entry of the verified data array: label is a package name, detail its
	 * expected APK MD5 in hex, items the command lines that must all be running.
	 */
	private static List gameRules;

	/**
	 * Must contain "dataId="; the text after its first occurrence, up to any later occurrence, is
	 * the data id stored in lit.k.
	 */
	private static String requestUrl;

	private static Context appContext;

	private static boolean updated;

	/**
	 * Every command line in rootItems followed by a comma, for example "a,b,", used as a quick
	 * substring test before the exact pid scan.
	 */
	private static StringBuilder rootIds;

	private static Thread checkThread;

	/**
	 * Receives a pid for each rule item found running, and is also the lock checkPackage holds
	 * while it walks the rules.
	 */
	private static List matchedRootIndexes = null;
	/**
	 * Result lists rebuilt by buildResult and filled by checkPackage and matchPackageHash for
	 * packages that match.
	 */
	private static ArrayList appNames;
	private static ArrayList packageNames;
	private static ArrayList md5Sums;

	public CheckGameCheatClass() {
		stopRequested = false;
	}

	/**
	 * Splits the platform-default bytes of str into 20-byte chunks, decodes each with decodeBlock
	 * and joins them. A short last chunk is zero-padded because the buffer is freshly allocated,
	 * so 45 bytes give three chunks and the output ends in NUL characters. On an exception it
	 * prints the stack trace and returns the text decoded so far.
	 */
	private String decodeString(String str) {
		ByteArrayInputStream inputData = new ByteArrayInputStream(str.getBytes());
		StringBuilder builder = new StringBuilder();
		byte[] buffer = new byte[20];
		try {
			while (inputData.read(buffer) != -1) {
				builder.append(new String(decodeBlock(buffer)));
				buffer = new byte[20];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	// lit.k starts with a 10-byte data id, followed by the encoded rule blocks
	private static boolean isDataIdStored() {
		// If the URL lacks "dataId=", indexing [1] throws before any file is read.
		String srvDataId = requestUrl.split("dataId=")[1];
		if (srvDataId != null) {
			File updateFile = new File("/data/data/" + appContext.getPackageName() + "/lit.k");
			FileInputStream input;
			try {
				input = new FileInputStream(updateFile);
				// The stored id is padded with zero bytes; trim removes them, since it strips
				// every character at or below a space.
				byte[] sizeTag = new byte[10];
				if (input.read(sizeTag, 0, sizeTag.length) != -1) {
					String fileDataId = new String(sizeTag, 0, sizeTag.length).trim();
					input.close();
					// Only an exact id match reports the cache as current; a missing file or a
					// read error falls through to false, so doUpdate rewrites the file.
					if (fileDataId.equals(srvDataId))
						return true;
				}
			} catch (FileNotFoundException e) {
			} catch (Exception e) {
			}
		}
		return false;
	}
	/**
	 * Looks up the package, hashes the APK file at sourceDir, and accepts only when the lowercase
	 * hex digest equals packageHash and checkPackage confirms the rule's processes. Because &&
	 * short-circuits, checkPackage runs only after a hash match, and the MD5 is recorded only when
	 * both pass. An unknown package returns false.
	 */
	private boolean matchPackageHash(String packageName, String packageHash) {
		boolean match;
		try {
			ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			if ((appInfo != null)) {
				String md5sum = fileMd5(appInfo.sourceDir);
				if ((md5sum != null) && (md5sum.compareTo(packageHash) == 0) && checkPackage(packageName)) {
					match = true;
					synchronized (md5Sums) {
						md5Sums.add(md5sum);
					}
					return match;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}
	// each odd byte is XORed with the byte before it
	private static byte[] encodeBlock(byte[] src) {
		// src may hold at most 20 bytes; the output is always 20 bytes, zero-filled past the
		// input. Example: 0x41,0x42 becomes 0x41,0x03.
		byte[] blk = new byte[20];
		int count = 0;
		for (byte byt : src) {
			if ((count % 2) == 0)
				blk[count] = byt;
			else
				blk[count] = (byte) (byt ^ blk[count - 1]);
			count++;
		}
		return blk;
	}

	/**
	 * Reverses encodeBlock: even bytes are stored unchanged, so XORing each odd byte with the
	 * preceding even byte restores it, for example 0x41,0x03 back to 0x41,0x42. All 20 bytes
	 * become the string, so zero padding turns into NUL characters.
	 */
	private static String decodeBlock(byte[] src) {
		byte[] blk = new byte[20];
		int count = 0;
		for (byte byt : src) {
			if ((count % 2) == 0)
				blk[count] = byt;
			else
				blk[count] = (byte) (byt ^ blk[count - 1]);
			count++;
		}
		return new String(blk, 0, blk.length);
	}

	/**
	 * Base64-decodes the embedded rule text, undoes the block transform, and writes the result to
	 * lit.k only if its checksum verifies. The file layout is the data id, zero padding up to 10
	 * bytes, then the text re-encoded in 20-byte blocks.
	 */
	private boolean writeDataIdFile() {

		String srvDataId = requestUrl.split("dataId=")[1];
		if (srvDataId != null) {

			String encLitmusDb = "WwAiFjEDMgE3AzMGNBZdcVsAIktkEi5PcQRhT2IXbABkC2dFLA4wU2QAZFxlUWEHMFE4AWEDNlU5DjQEYlc2AzdUMVJjVCIOW3lpDXZYYRB1FC5MdRlsCG8IIg4iDWQFdBUvS2EVYU5pDXZYYRB1FC5MdRlsCG8IL0NpCy9DaQstT3UZbAhvCC1JYQRtAm5DZR1lS3McIn9dcVt5Yw0uQnUabQxvQWcGbQhrAmwAZRciDiITOAE5ADFVMldiWjkON1NiUzcDZAU0UjAANQFlUmZXNBYsdyINZAV0FS9LYRVhTmMNLkJ1Gm0Mb0FnBm0IawJsAGUXL0lpBWUWL0hhDGUOaQVsCXIXbglpB2VHLA5jDS5CdRptDG9BZwZtCGsCbABlFyJ/XXFbeWMMbUNjCmhGZwZtCGMKaFoiDiJENQxlXDJQMFZmA2IBMQAwVTkPYwA0UTlaOAFmXjEGNBYsdyJBbwIuTWkBLklhDGUGaQEyCHBSLA5jDG1DYwpoRmcGbQhjCmhaIn9dcVt5YwxtQ2MKaEZnBm0IYwpoWiIOIkNiAzldZgMwBGRUMwdkVWJbNFA3AWEDMlA5XWZfYldhQyx3IkFvAi5NaQEuSWEMZQZpATIQLA5jDG1DYwpoRmcGbQhjCmhaOkoiDiJBbwIuTWkBLklhDGUGaQEyCG1PLA5jDG1DYwpoRmcGbQhjCmhaOlIif11xW3ljDG1DYwpoRmcGbQhjCmhaIg4iQWQCYQM0DGNaNlJhBGJbYgRiVWZUZABhUWEAMVQwAmRGLHciQW8CLk1pAS5JYQxlBmkBMhAsDmMMbUNjCmhGZwZtCGMKaFo6SiIOIkFvAi5NaQEuSWEMZQZpATIIbU8sDmMMbUNjCmhGZwZtCGMKaFo6UiJ/XXFbeWMNLkNhDmMCaUdnBm0IawJsAGUXIg4iR2RQZQc3DmIDMwQ0AGFUOA5lUzZQMVU5CGQHOAxmUGRGLHciQW5AbQxvDGEILklhDGUOaQVsCXJQLA4vS2EVYU5kBXQVL0xuQG0MbwxhCC5JYQxlDmkFbAlyXWYPbAlzXGcGbQhrAmwAZRdlC2cObgsif11xW3ljDS5DYQ5jAmlHZwZtCGsCbABlFyIOIhs1UGJSZFJkVmQFNQU3AWVQYgcxCDcBNQU2DzICMgpiQCx3IkFuQG0MbwxhCC5JYQxlDmkFbAlyUCwOL0thFWFOZAV0FS9MbkBtDG8MYQguSWEMZQ5pBWwJcl1mD2wJc1xnBm0IawJsAGUXZQtnDm4LIn9dcVt5Yw0uQ2EOYwJpR2cGbQhrAmwAZRciDiJEM1JiUTABY1VmAjcPOAA3BDFQOQ42DjUNZQBlXWNbYUMsdyJBbkBtDG8MYQguSWEMZQ5pBWwJclAsDi9LYRVhTmQFdBUvTG5AbQxvDGEILklhDGUOaQVsCXJdZg9sCXNcZwZtCGsCbABlF2ULZw5uCyJ/XXFbeWMNLkNhDmMCaUdnBm0IawJsAGUXIg4iFzlcOQwwUjJWZFQ3UjMFY1E0B2JRNFBhBTRQZAVmUjASLHciQW5AbQxvDGEILklhDGUOaQVsCXJQLA4vS2EVYU5kBXQVL0xuQG0MbwxhCC5JYQxlDmkFbAlyXWYPbAlzXGcGbQhrAmwAZRdlC2cObgsif11xW3ljDS5DYQ5jAmlHZwZtCGsCbABlFyIOIhRlAGVQYQBmXjZTOAg4CWZTMFVlVjFVMgZiBzZQMgVjQSx3IkFuQG0MbwxhCC5JYQxlDmkFbAlyUCwOL0thFWFOZAV0FS9MbkBtDG8MYQguSWEMZQ5pBWwJcl1mD2wJc1xnBm0IawJsAGUXZQtnDm4LIn9dcVt5YwxtQ2MKaEZnBm0IXzxpASIOIhs0ATMBNQw2BDgOMwtjUmVUYQJmV2FZYwE5DDYHMQdjQSx3IkFvAi5NaQEuSWEMZTpjCmhKLA5jDG1DYwpoRmcGbQhfPGkBOkoiDiJBbwIuTWkBLklhDGU6YwpoUmhKLA5jDG1DYwpoRmcGbQhfPGkBOlcif11xW3lpDXZYYRB1FC5MdRlsCG8IIg4iQTgJMAYyBDJXMQQ3AGUBNFE5CDZTM1I0DTlYYQBiVDcVLHciS2QSLk9xBGFPYhdsAGQLZ0UsDi9LYRVhTmQFdBUvRmQSLk9xBGFPYhdsAGQLZ0hsBWJNbAViT2IXbABkC2dKZAVlCG8BLUh4HS5db01dACx3IktkEi5PcQRhT2IXbABkC2dFLA5hBTYANwI5AGMFYVI0B2VQNFc3VTJTZlI0DDkIMwdmBSIOW3lpDXZYYRB1FC5MdRlsCG8IIg4iDWQFdBUvS2EVYU5pDXZYYRB1FC5MdRlsCG8IL0NpCy9DaQstT3UZbAhvCC1JYQRtAm5DZR1lS3McIn9dcVt5aQ12WGEQdRQuTHUZbAhvCCIOIhoxAjheYwE5C2RWNlc5W2NWOFo4XjgKYgczBjdUY1pkRix3IktkEi5PcQRhT2IXbABkC2dFLA4vS2EVYU5kBXQVL0ZkEi5PcQRhT2IXbABkC2dIbAViTWwFYk9iF2wAZAtnSmQFZQhvAS1IeB0uXW9NXQAsdyJLZBIuT3EEYU9iF2wAZAtnRSwOOAg4XTcGMgUzV2ZWNlU1ATUDNAxmXmYAZlRmUmUDMgUiDlt5aQ12WGEQdRQuTHUZbAhvCCIOIg1kBXQVL0thFWFOaQ12WGEQdRQuTHUZbAhvCC9DaQsvQ2kLLU91GWwIbwgtSWEEbQJuQ2UdZUtzHCJ/XXFbeWkNdlhhEHUULkx1GWwIbwgiDiIaZAI0UmUBOF5iUDYEY1UxVzgLMVM0V2IDMQA4DDcCMxEsdyJBbwIuSW8AZwtlS2EPZBZvBmRKZwAiDiINZAV0FS9LYRVhTmkNdlhhEHUULkx1GWwIbwgvQ2kLL0NpCy1PdRlsCG8ILUlhBG0CbkNlHWVLcxwif11xW3lpDXZYYRB1FC5MdRlsCG8IIg4iFzhdZQZiVzkNNg4wBTUCNQMzBzMDZVYzBDNQZFM2BjkbLHciQW8CLk9uCnIdaQ0uQ20eIg4iQW8CLk9uCnIdaQ0uS20MaQUif11xW3lpDXZYYRB1FC5MdRlsCG8IIg4iEGNTOVo2BTAIOAE3AzADZQA0BzYOMAYwVDkOM1FiVjgaLHciQW8CLklvAGcLZUthD2QWbwZkSmsAa0ksDi9LYRVhTmQFdBUvRmQSLk9xBGFPYhdsAGQLZ0hsBWJNbAViT2IXbABkC2dKZAVlCG8BLUh4HS5db01dACx3IkFvAi5PbgpyHWkNLlZ4ACIOIhE3DjUGZQM0AzRVYVA5CjYOOQ83B2IEMQhmVzQDYQNiQCx3IkFvAi5PbgpyHWkNLkNtHiIOIkFvAi5PbgpyHWkNLkttDGkFIn9dcVt5YwxtQ2EPZBZvBmRKZwBqCCIOIhYxVzgMOVwxAWQFM1Y4XGJVNgcwUjMFMAFmBzZUZAEwEix3IkFvAi5PbgpyHWkNLkNtHiIOIkFvAi5PbgpyHWkNLkttDGkFIn9dcVt5Yw0uQ2NNcwIiDiIWZVAzVTkPZVA3VGRWYVRkXWIAYVM5ATMLN1JhUzYPZEYsdyINZAV0FS9LYRVhTmMNLkNjTXMCL0lpBWUWL04if11xW3ljDS5CdRptDG9BZwZtCGsCbABlFyIOIhowBmIANAVlATkLZlIyAzcCNAQyVDAHZFNkUmNQNFAyECx3Ig1kBXQVL0thFWFOYw0uQnUabQxvQWcGbQhrAmwAZRcvSWkFZRYvSGEMZQ5pBWwJchduCWkHZUddACx3Ik9vAS5MbBllS3cWchFhFTICMxEsDmFVYgBjBzgPM1c4WmIDZgJiBzkLNQNmXjlYNAUyUTFXIg5beW0CbkBiDnUQLllhE2MCdEYwAyJ/XXFbeWkNdlhhEHUULkx1GWwIbwgiDiIRM1JiBjIDMgBmAGNbOFw3BzZSYlI1VGMCZFw1VDQCYUMsdyJBbwIuSW8AZwtlS2EPZBZvBmRKZwAiDiINZAV0FS9LYRVhTmkNdlhhEHUULkx1GWwIbwgvQ2kLL0NpCy1PdRlsCG8ILUlhBG0CbkNlHWVLcxwif11xW3ltAm5AYg51EC5ZYRNjAnRHMQEiDiJEZgVkVzgAZVIyCmQCMQdlVzkBNFcxCGEDZVdiUzQEOBosdyJPbwEuTGwZZUt3FnIRYRUzAjASLA4vS2EVYU5kBXQVL0JvAS5MbBllS3cWchFhFTMCMB9sBWJNbAViT2IXbABkC2dKZAVlCG8BLUh4HS5db01dACx3Ik9vAS5MbBllS3cWchFhFTMBMBIsDjgAMQZiVTYCOQ81UzcGMws0UTIHNQIxBjFUM1A4CjNQIg5beW0CbkBiDnUQLllhE2MCdEcyAiIOIg1kBXQVL0thFWFObQJuQGIOdRAuWWETYwJ0RzICL0NpCy9DaQstT3UZbAhvCC1JYQRtAm5DZR1lS3McIn9dcVt5bQJuQGIOdRAuWWETYwJ0RzMCIg4iE2RcY1BhAmRUOA81DGUEMFYxVTkNMAAwBTBRZVc4ATQWLHciT28BLkxsGWVLdxZyEWEVMwAxEywOL0thFWFOZAV0FS9CbwEuTGwZZUt3FnIRYRUzADEebAViTWwFYk9iF2wAZAtnSmQFZQhvAS1IeB0uXW9NXQAsdyJPbwEuTGwZZUt3FnIRYRUzADIQLA5jVTgNYlE1BGNWZAJkAjRSZAI3VDRSMgc1VmRTOAE1BCIOW3ltAm5AYg51EC5ZYRNjAnRHMwEiDiINZAV0FS9LYRVhTm0CbkBiDnUQLllhE2MCdEczAS9DaQsvQ2kLLU91GWwIbwgtSWEEbQJuQ2UdZUtzHCJ/XXFbeW0CbkBiDnUQLllhE2MCdEc0BCIOIkY4C2RSMgZjUTcBYgM5WmFROVoxADUMOV1mB2FZNwY1Fyx3Ik9vAS5MbBllS3cWchFhFTMHMBIsDi9LYRVhTmQFdBUvQm8BLkxsGWVLdxZyEWEVMwcwH2wFYk1sBWJPYhdsAGQLZ0pkBWUIbwEtSHgdLl1vTV0ALHciT28BLkxsGWVLdxZyEWEVNAQwEiwOMwU4XTVUNAc3ADFTY1NlUTIGZQc0AWMFYgYzCjQDMVAiDlt5bQJuQGIOdRAuWWETYwJ0QDAAIg4iDWQFdBUvS2EVYU5tAm5AYg51EC5ZYRNjAnRAMAAvQ2kLL0NpCy1PdRlsCG8ILUlhBG0CbkNlHWVLcxwif11xW3ltAm5AYg51EC5ZYRNjAnRBMAAiDiIWNg5kVDIEY1c4CDJXMVI0ADZVN1NjUTQCZgU1DDYFZkQsdyJBbwIuSW8AZwtlS2EPZBZvBmRKZwAiDiINZAV0FS9LYRVhTm0CbkBiDnUQLllhE2MCdEEwAC9DaQsvQ2kLLU91GWwIbwgtSWEEbQJuQ2UdZUtzHCJ/XXFbeW0CbkBiDnUQLllhE2MCdEExASIOIhplUjlaNwFkUGEEZgM0VjgJYVVhAzcBYgZjVTlaMgM0Fix3IkFvAi5JbwBnC2VLYQ9kFm8GZEpnACIOIg1kBXQVL0thFWFObQJuQGIOdRAuWWETYwJ0QTEBL0NpCy9DaQstT3UZbAhvCC1JYQRtAm5DZR1lS3McIn9dcVt5bQJuQGIOdRAuWWETYwJ0QTICIg4iQWJXYwE4XWZUMgU4WWMBMwIxAGFSZlM1ADgAN1I5CDQWLHciQW8CLklvAGcLZUthD2QWbwZkSmsAa0ksDi9LYRVhTmQFdBUvQm8BLkxsGWVLdxZyEWEVNQcwH2wFYk1sBWJPYhdsAGQLZ0pkBWUIbwEtSHgdLl1vTV0ALHciT28BLkxsGWVLdxZyEWEVNQcxEywONQAyUzABYwU4XTUFNgA0AjkKNFU2VTRRZFU1BGZWOA4iDlt5YwxtQ2cIbwhsCS5PbgpyHWkNLlZ5AyIOIg1kBXQVL0thFWFObQJuQGIOdRAuWWETYwJ0QTIDL0NpCy9DaQstT3UZbAhvCC1JYQRtAm5DZR1lS3McIn9dcVt5bx1nSWEQdRQuSWdFLA40VWUAYVU4XmUGZFJkXWEAM1A0A2VdZAcxBzRWOVs2ACIOW3ljDG1DYQ9kFm8GZEptAHNRLA5jDG1DYw1uQGdFXQAsdyJBbwIuTWkBLklhDGUGaQEiDiIbZgJmBTEIY1NmX2RXNwMyCjgNMwI4WWUGZF02DmZWNRcsdyINZAV0FS9LYRVhTmMMbUNjCmhGZwZtCGMKaEdmD2wJc1xnBm0IYwpoSl0ALHciQW8CLk1pAS5JYQxlBmkBMhAsDmRcZQdmVTgMOFlkU2IHM1JlATQENANkVjUGNQNjUDZQIg5beS9LYRVhTmQFdBUvTG8CLk1pAS5JYQxlBmkBMh1mD2wJc1xnBm0IYwpoSl0ALHciQW5AbQxvDGEILklhDGUOaQVsCXJQLA5mU2FSOAwwUWZRMAQ2BWRTOQ0zCmJRZFBhWGRQMQVmXyIOW3kgD2QFdBUvS2EVYU5jDS5DYQ5jAmlHZwZtCGsCbABlFy9JaQVlFi9IYQxlDmkFbAlyF24JaQdlR10ALHciQW5AbQxvDGEILklhDGUOaVgxVHJQLA5iVGNQMQZjBWIBZlIzBzECOQE0BmFRMwM1DGVSZAI3DyIOW3kvS2EVYU5kBXQVL0xuQG0MbwxhCC5JYQxlDmlYMVRyXWYPbAlzXGcMZQtnDm4LIn9dAF1dAAAAAAAAAAAAAAAA";
			// A value of "none" for either the embedded text or the data id skips writing and
			// returns false.
			if (!encLitmusDb.equals("none")
					&& !srvDataId.equals("none")) {

				String decStr;
				byte[] blk;

				// Text that is not valid Base64 is rejected before any decoding.
				if (Base64.isValidBase64(encLitmusDb.getBytes())) {
					blk = Base64.decode(encLitmusDb.getBytes());
					decStr = decodeString(new String(blk));
				} else
					return false;

				if (verifyChecksum(decStr)) {
					File updateFile = new File("/data/data/" + appContext.getPackageName() + "/lit.k");
					byte[] sizeTag;
					byte[] data = new byte[20];
					try {
						FileOutputStream output = new FileOutputStream(updateFile);
						ByteArrayInputStream input = new ByteArrayInputStream(decStr.getBytes());

						blk = srvDataId.getBytes();
						output.write(blk, 0, blk.length);

						// pad the data id to 10 bytes
						sizeTag = new byte[10 - blk.length];
						output.write(sizeTag, 0, sizeTag.length);

						// These 20-byte chunks line up with the 20-byte reads in loadRules, so
						// each stored block decodes on its own.
						while (input.read(data) != -1) {
							output.write((encodeBlock(data)));
							data = new byte[20];
						}
						input.close();
						output.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					return true;
				} else
					return false;
			} else
				return false;
		} else
			return false;
	}

	// the first array holds the CRC32 of the second array's text
	private static boolean verifyChecksum(String jsonStr) {
		JSONArray jsonArray;
		String chkSum;
		String dataArray;
		boolean res = false;
		Checksum checksum = new CRC32();
		try {
			jsonArray = new JSONArray(jsonStr);
			JSONArray ja = jsonArray.getJSONArray(0);
			JSONArray jd = jsonArray.getJSONArray(1);
			chkSum = ja.getString(0);
			// The CRC is computed over the data array as re-serialized by JSONArray.toString, with
			// every backslash removed, not over the stored text.
			dataArray = jd.toString().replaceAll("\\\\", "");

		} catch (JSONException e) {
			return res;
		}
		byte[] bytes = dataArray.getBytes();
		checksum.update(bytes, 0, bytes.length);
		long lngChecksum = checksum.getValue();

		if (lngChecksum == Long.parseLong(chkSum))
			res = true;
		return res;
	}

	/**
	 * Streams the file in 8 KB chunks and returns 32 lowercase hex digits. If the file cannot be
	 * opened or read, the digest is never appended, so an empty or partial string comes back and
	 * will not equal a rule's hash.
	 */
	private static String fileMd5(String path) {	
		MessageDigest md = null;
		StringBuilder hexString = new StringBuilder();
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		File file = new File(path);
		byte[] buf = new byte[8192];
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			int nread = 0;

			while ((nread = fis.read(buf)) > 0) {
				md.update(buf, 0, nread);
			}
			byte[] mdbytes = md.digest();

			for (int i = 0; i < mdbytes.length; i++) {
				// The cast comes before the mask, and the mask keeps each value in 0..255, so the
				// byte -1 prints as "ff" rather than a sign-extended value.
				hexString.append(String.format("%02x", (char) mdbytes[i] & 0xff));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return hexString.toString();
	}

	/**
	 * Replaces gameRules, then reads lit.k, skips the 10-byte id and decodes the rest block by
	 * block. A missing file, an IO error or a failed checksum returns false with gameRules empty.
	 * A JSONException while building rules keeps those parsed so far and still returns true.
	 */
	private boolean loadRules() {
		gameRules = new ArrayList();
		StringBuilder builder = new StringBuilder();
		byte[] blk;
		byte[] data = new byte[20];
		String jsonStr;
		boolean res = false;

		File updateFile = new File("/data/data/" + appContext.getPackageName() + "/lit.k");
		FileInputStream input = null;
		try {
			input = new FileInputStream(updateFile);
			// skip the stored data id
			blk = new byte[10];
			// An empty file has no id header and counts as no cached rules.
			if (input.read(blk, 0, blk.length) == -1)
				return false;
			while (input.read(data) != -1) {
				builder.append(decodeBlock(data));
				data = new byte[20];
			}
			input.close();
		} catch (FileNotFoundException e) {
			return res;
		} catch (IOException e) {
			return res;
		}
		jsonStr = builder.toString();
		if (!verifyChecksum(jsonStr))
			return res;

		JSONArray items;
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);
			JSONArray jsonData = jsonArray.getJSONArray(1);

			int len = jsonData.length();
			for (int src = 0; src < len; src++) {
				JSONArray jso = jsonData.getJSONArray(src);
				GameCheatInfo gci = new GameCheatInfo(this);
				gci.label = jso.getString(0);
				gci.detail = jso.getString(1);
				// Element 2 of each rule must be an array of command-line strings.
				items = (JSONArray) jso.get(2);
				int itemsLen = items.length();
				for (int dst = 0; dst < itemsLen; dst++)
					gci.items.add(items.getString(dst));
				gameRules.add(gci);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;

	}

	/**
	 * Rebuilds the process snapshot and all result lists on every call, so results never carry
	 * over between checks.
	 */
	private Bundle buildResult() {
		boolean matched = false;

		rootIds = new StringBuilder();
		rootItems = new CheckRootClass().loadProcesses();
		matchedRootIndexes = new ArrayList();
		appNames = new ArrayList();
		packageNames = new ArrayList();
		md5Sums = new ArrayList();

		Iterator<pss> it = rootItems.iterator();
		while (it.hasNext()) {
			pss psItem = it.next();
			rootIds.append(psItem.cmdline + ",");
		}
		Iterator<GameCheatInfo> cpIt = gameRules.iterator();
		while (cpIt.hasNext()) {
			GameCheatInfo ruleItem = cpIt.next();
			// There is no early exit, so every matching package is reported, not just the first.
			if (matchPackageHash(ruleItem.label, ruleItem.detail)) {
				matched = true;
			}
		}

		if (matched) {
			Bundle resMap = new Bundle();
			synchronized (resMap) {
				resMap.putStringArrayList("AppName", appNames);
				resMap.putStringArrayList("PackageName", packageNames);
				resMap.putStringArrayList("MD5", md5Sums);
			}
			return resMap;
		}
		return null;
	}

	/**
	 * Checks every rule whose label equals packageName. The flag starts true on a label match and
	 * is cleared by any item missing from rootIds, and a later found item never sets it back. So a
	 * rule holds only if all its items are running. Example: items x and y against "x,z," fails on
	 * y. A rule with no items always holds. The first rule that holds ends the search, and only
	 * then are the label and package name recorded.
	 */
	private static boolean checkPackage(String packageName) {
		boolean ruleMatched = false;
		String appLabel = "", label;
		synchronized (matchedRootIndexes) {
			int pid = 0;
			Iterator<GameCheatInfo> cpIt = gameRules.iterator();
			while (cpIt.hasNext()) {
				GameCheatInfo ruleItem = cpIt.next();

				if (ruleItem.label.equals(packageName)) {
					ruleMatched = true;
					Iterator<String> itemsIt = ruleItem.items.iterator();
					while (itemsIt.hasNext()) {
						String item = itemsIt.next();
						// The substring test accepts an item that is only part of a longer command
						// line; the pid added is then whatever the exact scan last found, 0 if
						// nothing.
						if (rootIds.toString().contains(item)) {
							Iterator<pss> rootItemsIt = rootItems.iterator();
							while (rootItemsIt.hasNext()) {
								pss rootItem = rootItemsIt.next();
								if (rootItem.cmdline.equals(item)) {
									pid = rootItem.pid;
								}
							}
							matchedRootIndexes.add(pid);
						} else
							ruleMatched = false;
					}
					if (ruleMatched)
						break;
				}
			}
		}
		if (ruleMatched) {
			synchronized (appNames) {
				ApplicationInfo ai;
				try {
					ai = appContext.getPackageManager().getApplicationInfo(packageName, 0);
					appLabel = appContext.getPackageManager().getApplicationLabel(ai).toString();

					// truncate to 60 bytes, keeping two-byte sequences together
					if (appLabel.getBytes().length > 60) {
						byte[] labelByte = appLabel.getBytes();
						StringBuilder builder = new StringBuilder();
						for (int count = 0; count < 60; count++) {
							if ((labelByte[count] & (byte) 0x80) == (byte) 0x80) {
								byte[] utf8 = new byte[2];
								utf8[0] = labelByte[count];
								count++;
								utf8[1] = labelByte[count];
								builder.append(new String(utf8));
							} else
								builder.append((char) labelByte[count]);
						}
						label = builder.toString();
					} else
						label = appLabel;
					appNames.add(label);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			synchronized (packageNames) {
				// Package names over 100 bytes are cut by the same byte-pair rule as labels.
				if (packageName.getBytes().length > 100) {
					byte[] pnBytes = packageName.getBytes();
					StringBuilder builder = new StringBuilder();
					for (int count = 0; count < 100; count++) {
						if ((pnBytes[count] & (byte) 0x80) == (byte) 0x80) {
							byte[] utf8 = new byte[2];
							utf8[0] = pnBytes[count];
							count++;
							utf8[1] = pnBytes[count];
							builder.append(new String(utf8));
						} else
							builder.append((char) pnBytes[count]);
					}
					packageName = builder.toString();
				}
				packageNames.add(packageName);
			}
		}
		return ruleMatched;
	}

	/**
	 * Runs one synchronous check on the calling thread; returns null when no rule matched.
	 */
	public Bundle CheckGameCheat() {
		Bundle resMap;
		resMap = buildResult();
		if (resMap == null)
			return null;
		return resMap;
	}

	public boolean CheckGameCheatStart(int delay, Handler CheckGameCheatHandler) {
		// Each call stores a new thread in the static field, so stopping refers only to the most
		// recent poller.
		checkThread = new Thread(new GameCheatPoller(this, CheckGameCheatHandler, delay));
		checkThread.start();
		return true;
	}

	/**
	 * CheckGameCheatStart must have run first, or checkThread is null. The shared lists are
	 * cleared only if the poller has already finished.
	 */
	public boolean CheckGameCheatStop() {
		stopRequested = true;
		if (!checkThread.isAlive()) {
			matchedRootIndexes = null;
			rootItems = null;
		}
		return true;
	}

	/**
	 * Starts at 2, loses one if the stored id differs and rewriting fails, and loses one if
	 * loadRules fails. Example: matching id and good load give 2; failed write and no cache give
	 * 0.
	 */
	public int doUpdate(Context context, String url) {
		int res;
		requestUrl = url;
		appContext = context;
		updated = false;

		res = 2;
		if (!isDataIdStored())
			if (!writeDataIdFile())
				res--;
		if (!loadRules()) {
			res--;
		}
		return res;
	}

	/**
	 * Always rewrites lit.k and ignores the result of that write; returns 2 if the rules load,
	 * otherwise 1.
	 */
	public int init(Context context, String url) {
		boolean res = true;
		requestUrl = url;
		appContext = context;
		updated = false;

		writeDataIdFile();
		if (!loadRules()) {
			res = false;
		}
		return res == true ? 2 : 1;
	}

}
