package com.ixrorio.hsp.server;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * 이미지 사용을 위한 서비스 클래스
 * <p>
 * 단말기에 이미지를 저장하지 않고 URL형식으로 이미지를 사용할 수 있는 기능을 제공한다.
 *
 */
public final class HSPImageService {
	private static final String TAG = "HSPImageService";

	private HSPImageService() {
	}

	/**
	 * 지정된 회원번호의 유저 사진을 다운로드하기 위한 URL
	 *
	 * @param memberNo
	 *            회원번호 (0일 경우 본인)
	 * @param slotNo
	 *            슬롯번호 (0일 경우 1)
	 * @param isThumbnail
	 *            썸네일 이미지 여부
	 * @return 이미지 다운로드 URL, 사진 서버 URL이 없으면 NULL
	 */
	public static String getUserPhotoUrl(long memberNo, int slotNo, boolean isThumbnail) {
		// Returns null when there is no photo server URL. Callers check with TextUtils.isEmpty,
		// which treats null and empty alike.
		String url = LncInfoManager.getPhotoServerUrl();
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		long myMemberNo = HSPCore.getInstance().getMemberNo();
		// 0 means the signed-in member. userNo always carries the caller's own number, even when
		// another member's photo is requested.
		memberNo = (memberNo == 0) ? myMemberNo : memberNo;
		// Slot 0 becomes 1. Every other value, negatives included, passes through unchanged.
		slotNo = (slotNo == 0) ? 1 : slotNo;

		StringBuilder builder = new StringBuilder(url);
		builder.append("/hsp1_1/profiles");
		builder.append("/").append(memberNo);
		builder.append("/slots");
		builder.append("/").append(slotNo);
		builder.append("/photo");
		// Appends the literal true or false. Unlike the meta, upload and attach URLs, this
		// download URL carries no auth parameter.
		builder.append("?thumbnail=").append(isThumbnail);
		builder.append("&userNo=").append(myMemberNo);
		return builder.toString();
	}

	/**
	 * 지정된 회원번호의 유저 사진 정보를 가져오기 위한 URL (등록된 사진의 메타 정보)
	 *
	 * @param memberNo
	 *            회원번호 (0일 경우 본인)
	 * @return 사진 메타정보 다운로드 URL
	 */
	public static String getUserPhotoMetaInfoUrl(long memberNo) {
		String url = LncInfoManager.getPhotoServerUrl();
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		long myMemberNo = HSPCore.getInstance().getMemberNo();
		memberNo = (memberNo == 0) ? myMemberNo : memberNo;

		String ticket = HSPCore.getInstance().getTicket();

		StringBuilder builder = new StringBuilder(url);
		builder.append("/hsp1_1/profiles");
		builder.append("/").append(memberNo);
		builder.append("/slots");
		// Only the ticket is URL-encoded. The member and slot numbers are numeric and go in raw.
		builder.append("?auth=").append(StringUtil.getUrlEncodedString(ticket));
		builder.append("&userNo=").append(myMemberNo);
		return builder.toString();
	}

	/**
	 * 지정된 회원번호/슬롯번호의 유저 사진을 업로드하기 위한 URL
	 * <p>
	 * 업로드 방식은 HttpMultipartMode.BROWSER_COMPATIBLE 으로 타입은 MultipartEntity로 전송
	 *
	 * @param memberNo
	 *            회원번호 (0일 경우 본인)
	 * @param slotNo
	 *            슬롯번호 (0일 경우 1)
	 * @return 사진 업로드 URL
	 */
	private static String getUserPhotoUploadUrl(long memberNo, int slotNo) {
		// deleteUserPhoto uses this URL too, so upload and delete address the same slot and differ
		// only in HTTP method.
		String url = LncInfoManager.getPhotoServerUrl();
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		long myMemberNo = HSPCore.getInstance().getMemberNo();
		memberNo = (memberNo == 0) ? myMemberNo : memberNo;
		slotNo = (slotNo == 0) ? 1 : slotNo;

		String ticket = HSPCore.getInstance().getTicket();

		StringBuilder builder = new StringBuilder(url);
		builder.append("/hsp1_1/profiles");
		builder.append("/").append(memberNo);
		builder.append("/slots");
		builder.append("/").append(slotNo);
		builder.append("?auth=").append(StringUtil.getUrlEncodedString(ticket));
		builder.append("&userNo=").append(myMemberNo);
		return builder.toString();
	}

	/**
	 * 이미지 리사이징 서버에 리사이징 요청을 위한 URL
	 *
	 * @param imageUrl
	 *            원본 이미지 URL
	 * @param width
	 *            너비
	 * @param height
	 *            높이
	 * @return 리사이징된 이미지 다운로드 URL
	 */
	private static String getResizeImageMessageUrl(String imageUrl, int width, int height) {
		String url = LncInfoManager.getImageResizeServerUrl();
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		// The source URL is encoded as src. width and height are sent exactly as given, with no
		// range check, and opt is always 8.
		StringBuilder builder = new StringBuilder(url);
		builder.append("@");
		builder.append("?src=").append(StringUtil.getUrlEncodedString(imageUrl));
		builder.append("&width=").append(width);
		builder.append("&height=").append(height);
		builder.append("&opt=8");
		return builder.toString();
	}

	/**
	 * 채팅 메시지에 미디어 파일(이미지)를 첨부하기 위한 URL
	 *
	 * @param memberNo
	 *            수신자 회원번호 (0일 경우 本人)
	 * @return 미디어 파일 첨부 URL
	 */
	private static String getImageMessageSendUrl(long memberNo) {
		// The path ends in /attach instead of /slots. memberNo is the recipient and userNo is the
		// sender.
		String url = LncInfoManager.getPhotoServerUrl();
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		long myMemberNo = HSPCore.getInstance().getMemberNo();
		memberNo = (memberNo == 0) ? myMemberNo : memberNo;

		String ticket = HSPCore.getInstance().getTicket();

		StringBuilder builder = new StringBuilder(url);
		builder.append("/hsp1_1/profiles");
		builder.append("/").append(memberNo);
		builder.append("/attach");
		builder.append("?auth=").append(StringUtil.getUrlEncodedString(ticket));
		builder.append("&userNo=").append(myMemberNo);
		return builder.toString();
	}

	/**
	 * 아이콘을 이미지 서버에서 내려받을 URL
	 *
	 * @param iconSubUrl
	 *            아이콘 URL에서 이미지 서버 주소 뒤에 붙는 하위 경로
	 * @return 이미지 서버 다운로드 URL
	 */
	private static String getIconUrl(String iconSubUrl) {
		String url = LncInfoManager.getImageServerUrl();
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		StringBuilder builder = new StringBuilder(url);
		// iconSubUrl is appended as is, with no separator added between it and the server URL.
		builder.append(iconSubUrl);
		return builder.toString();
	}

	/**
	 * 보유한 사진과 서버의 사진이 다를 경우 서버에서 새로 다운로드
	 *
	 * @param memberNo
	 *            사진을 다운로드 하려는 회원번호 (0일 경우 본인)
	 * @param slotNo
	 *            슬롯번호 (0일 경우 1)
	 * @param isThumbnail
	 *            썸네일 사진 여부
	 * @param compareSeq
	 *            캐시된 사진 번호 (0보다 크면 If-None-Match 헤더로 전송)
	 * @param handler
	 *            작업 결과 처리 핸들러 (Event = Bitmap)
	 */
	public static void downloadUserPhoto(long memberNo, int slotNo, boolean isThumbnail,
			long compareSeq, HSPHttpResHandler handler) {
		// When there is no photo server URL, getUserPhotoUrl returns null, which is reported here
		// as INVALID_LAUNCHING_INFO.
		String url = getUserPhotoUrl(memberNo, slotNo, isThumbnail);
		if (TextUtils.isEmpty(url)) {
			HSPResult result = HSPResult.getResult("PHOTOSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
			HandlerDelegator.delegateEventHolder(handler, null, result);
		} else {
			List<NameValuePair> header = null;
			// A sequence of 0 or less sends no If-None-Match header, so the full photo is
			// requested. A 304 reply is not 200, so HttpManager reports it as CONNECTION_FAIL with
			// statusCode 304 and no bitmap.
			if (compareSeq > 0) {
				header = new LinkedList<NameValuePair>();
				header.add(new BasicNameValuePair("If-None-Match", Long.toString(compareSeq)));
			}
			HttpManager.requestGetWithHeader(url, header, HttpUtil.ResponseType.BITMAP, null, handler);

		}
	}

	/**
	 * 사용자 사진을 서버에 업로드
	 *
	 * @param memberNo
	 *            (0일 경우 본인)
	 * @param slotNo
	 *            슬롯번호 (0일 경우 1)
	 * @param bitmap
	 *            이미지 파일
	 * @param handler
	 *            작업 결과 처리 핸들러 (Event = null)
	 */
	public static void uploadUserPhoto(long memberNo, int slotNo, Bitmap bitmap,
			HSPHttpResHandler handler) {
		String url = getUserPhotoUploadUrl(memberNo, slotNo);
		if (TextUtils.isEmpty(url)) {
			HSPResult result = HSPResult.getResult("PHOTOSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
			HandlerDelegator.delegateEventHolder(handler, null, result);
		} else {
			// A null bitmap gives a null entity, and the POST then goes out without a body.
			HttpEntity httpEntity = getHttpEntity(bitmap);
			HttpManager.requestPost(url, HttpUtil.ResponseType.NONE, httpEntity, null, handler);
		}
	}

	/**
	 * 사용자 사진을 서버에서 삭제
	 * <p>
	 * 선택한 슬롯의 사진을 삭제한다.
	 *
	 * @param memberNo
	 *            (0일 경우 본인)
	 * @param slotNo
	 *            슬롯번호 (0일 경우 1)
	 * @param handler
	 *            작업 결과 처리 핸들러 (Event = null)
	 */
	public static void deleteUserPhoto(long memberNo, int slotNo, HSPHttpResHandler handler) {
		// Uses the same URL as upload and differs only in sending DELETE.
		String url = getUserPhotoUploadUrl(memberNo, slotNo);
		if (TextUtils.isEmpty(url)) {
			HSPResult result = HSPResult.getResult("PHOTOSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
			HandlerDelegator.delegateEventHolder(handler, null, result);
		} else {
			HttpManager.requestDelete(url, HttpUtil.ResponseType.NONE, null, handler);
		}
	}

	/**
	 * 지정된 URL에서 이미지 다운로드
	 *
	 * @param url
	 *            파일 URL
	 * @param handler
	 *            작업 결과 처리 핸들러 (Event = Bitmap)
	 */
	public static void downloadImage(String url, HSPHttpResHandler handler) {
		// The URL is used verbatim. Only a null or empty URL is rejected, and it is reported as
		// INVALID_PARAMETER rather than INVALID_LAUNCHING_INFO.
		if (TextUtils.isEmpty(url)) {
			HSPResult result = HSPResult.getResult("ICONSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER);
			HandlerDelegator.delegateEventHolder(handler, null, result);
		} else {
			HttpManager.requestGet(url, HttpUtil.ResponseType.BITMAP, null, handler);
		}
	}

	/**
	 * 이미지 리사이징 서버를 이용하여 이미지를 리사이징해서 다운로드
	 *
	 * @param imageUrl
	 *            원본 이미지 URL
	 * @param width
	 *            너비
	 * @param height
	 *            높이
	 * @param handler
	 *            작업 결과 처리 핸들러 (Event = Bitmap)
	 */
	public static void downloadResizeImageMessage(String imageUrl, int width, int height,
			HSPHttpResHandler handler) {
		String url = getResizeImageMessageUrl(imageUrl, width, height);
		if (TextUtils.isEmpty(url)) {
			HSPResult result = HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
			HandlerDelegator.delegateEventHolder(handler, null, result);
		} else {
			HttpManager.requestGet(url, HttpUtil.ResponseType.BITMAP, null, handler);
		}
	}

	/**
	 * 채팅 메시지에 미디어 파일(이미지)를 첨부하여 전송
	 *
	 * @param memberNo
	 *            수신자 회원번호 (0일 경우 本人)
	 * @param bitmap
	 *            전송할 이미지 Bitmap
	 * @param handler
	 *            작업 결과 처리 핸들러 (Event = String)
	 */
	public static void sendImageMessage(long memberNo, Bitmap bitmap, HSPHttpResHandler handler) {
		String url = getImageMessageSendUrl(memberNo);
		if (TextUtils.isEmpty(url)) {
			HSPResult result = HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
			HandlerDelegator.delegateEventHolder(handler, null, result);
		} else {
			HttpEntity httpEntity = getHttpEntity(bitmap);
			// With the STRING response type, the handler receives the reply text when the status
			// is 200.
			HttpManager.requestPost(url, HttpUtil.ResponseType.STRING, httpEntity, null, handler);
		}
	}

	/**
	 * 이미지 서버에서 아이콘을 내려받는다.
	 *
	 * @param iconSubUrl
	 *            아이콘 URL에서 이미지 서버 주소 뒤에 붙는 하위 경로
	 * @param handler
	 *            작업 결과 처리 핸들러 (Event = Bitmap)
	 */
	public static void downloadIcon(String iconSubUrl, HSPHttpResHandler handler) {
		// An empty sub path is treated as a caller error and is checked before the image server
		// URL is looked up.
		if (TextUtils.isEmpty(iconSubUrl)) {
			HSPResult result = HSPResult.getResult("ICONSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER);
			HandlerDelegator.delegateEventHolder(handler, null, result);
		} else {
			String url = getIconUrl(iconSubUrl);
			if (TextUtils.isEmpty(url)) {
				HSPResult result = HSPResult.getResult("ICONSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
				HandlerDelegator.delegateEventHolder(handler, null, result);
			} else {
				HttpManager.requestGet(url, HttpUtil.ResponseType.BITMAP, null, handler);
			}
		}
	}

	/**
	 * Returns null for a null bitmap. Otherwise it builds one multipart part as JPEG at quality
	 * 50, with the part name and file name both set to the millisecond clock plus .jpeg, for
	 * example 12345.jpeg.
	 */
	private static HttpEntity getHttpEntity(Bitmap bitmap) {
		HttpEntity entity = null;
		final String format = "jpeg";
		if (bitmap != null) {
			entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
			byte[] data = outputStream.toByteArray();
			// The MIME type comes from the platform's extension map for jpeg.
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(format);
			// 업로드 파일 이름은 현재 시각(ms).jpeg
			Formatter formatter = new Formatter();
			formatter.format("%d.%s", System.currentTimeMillis(), format);

			Log.d(TAG, "Upload Attach change Image File Name: " + formatter);

			ByteArrayBody body = new ByteArrayBody(data, mimeType, formatter.toString());
			((MultipartEntity) entity).addPart(formatter.toString(), body);
		}

		return entity;
	}

}
