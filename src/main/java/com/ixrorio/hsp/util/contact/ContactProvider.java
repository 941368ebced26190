package com.ixrorio.hsp.util.contact;

import android.provider.ContactsContract;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.EncryptUtil;
import com.ixrorio.hsp.util.HSPLocaleUtil;
import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 기기의 연락처 정보를 읽어오는 일을 조정한다.
 * 
 */
public final class ContactProvider {
	private ContactProvider() {
	}
	
	private static final String TAG = "ContactProvider";
	
	/**
	 * 단말 내 모든 연락처를 읽어서 반환한다.
	 * @param callback 결과를 리턴받을 콜백 함수
	 */
	public static void loadAllContacts(LoadContactsCB callback) {
		Log.v(TAG, "loadAllContacts()");
		loadContacts(null, true, callback);
	}
	
	/**
	 * 단말 내 모든 연락처를 회원 번호와 함께 반환한다.
	 * @param callback 결과를 리턴받을 콜백 함수
	 */
	public static void loadAllContacts(final LoadAllContactsCB callback) {
		Log.v(TAG, "loadAllContacts()");
		// On failure the callback still gets an empty list. Each ContactItem is built with 0L, so
		// the list mirrors only the contact count.
		loadContacts(null, true, new LoadContactsCB() {
			public void onLoadContacts(List<Contact> contacts, HSPResult result) {
				List<ContactItem> contactItems = new ArrayList<ContactItem>();
				if (result.isSuccess()) {
					for (Contact contact : contacts) {
						contactItems.add(new ContactItem(0L));
					}
				}
				callback.onContactLoad(contactItems, result);
			}
		});
	}
	
	/**
	 * <code>searchName</code> 조건으로 필터링 된 단말의 연락처를 읽어서 반환한다.
	 * @param searchName 검색할 이름, 없을 경우 모든 연락처를 반환한다.
	 * @param callback 결과를 리턴받을 콜백 함수
	 */
	public static void loadContacts(String searchName, LoadContactsCB callback) {
		Log.v(TAG, "loadContacts(): " + searchName);
		loadContacts(searchName, true, callback);
	}
	
	/**
	 * <code>searchName</code> 조건으로 필터링 된 단말의 연락처를 읽어서 반환한다.
	 * @param searchName 검색할 이름, null일 경우 전채 연락처를 찾는다.
	 * @param isCallbackInUIThread callback을 UI 스레드에서 실행할지 여부, UI 변경 작업을 불러올 경우 true를 전달한다.
	 * @param callback 결과를 리턴받을 콜백 함수
	 */
	private static void loadContacts(final String searchName, final boolean isCallbackInUIThread, final LoadContactsCB callback) {
		final Runnable loadContacts = new Runnable() {
			public void run() {
				String filter = null;
				if (searchName != null) {
					// In Japan the filter is the bare name, which ContactsWrapperEmail matches as
					// a substring. Elsewhere it is a SQL selection. Single quotes are removed in
					// both cases so the name cannot close the quoted literal.
					if (HSPLocaleUtil.isJapan()) {
						filter = searchName.replaceAll("'", "");
					} else {
						filter = ContactsContract.CommonDataKinds.Email.TYPE + " = " + ContactsContract.CommonDataKinds.Email.TYPE_WORK;
						filter += " AND " + ContactsContract.Data.DISPLAY_NAME
								+ " like '%" + searchName.replaceAll("'", "")
								+ "%'";
					}
				}
				List<Contact> tmpContacts = null;
				HSPResult tmpResult = null;
				try {
					ContactsWrapper contactsWrapper = ContactsWrapper
							.getInstance();
					tmpContacts = contactsWrapper.getContacts(filter);
					Log.v(TAG, "getContacts(): Load Contacts = "
							+ tmpContacts.size());
					tmpResult = HSPResult.getSuccessResult(TAG);

				} catch (Exception ex) {
					Log.e(TAG, ex.toString(), ex);
					tmpResult = HSPResult.getResult(TAG, HSPResult.HSPResultCode.HSP_RESULT_CODE_ERROR);
				}

				if (isCallbackInUIThread) {
					final List<Contact> fContacts = tmpContacts;
					final HSPResult fResult = tmpResult;
					UiThreadUtil.runOnUiThread(new Runnable() {
						public void run() {
							callback.onLoadContacts(fContacts, fResult);
						}
					});
				} else {
					callback.onLoadContacts(tmpContacts, tmpResult);
				}
			}
		};
	    
	    HSPThreadPoolManager.execute(loadContacts);
	}
	
	/**
	 * 암호화 되어 있는 전화번호를 바탕으로 연락처 정보를 조회한다.
	 * @param encryptPhoneNo 암호화된 전화번호
	 * @param callback 결과를 전달받을 콜백 함수로, encryptPhoneNo와 일치하는 연락처가 없을 경우 null이 전달된다.
	 */
	public static void searchContacWithtEncryptPhoneNo(final String encryptPhoneNo, final SearchContactCB callback) {
		Log.v(TAG, "searchContacWithtEncryptPhoneNo(): " + encryptPhoneNo);
		loadContacts(null, false, new LoadContactsCB() {
			public void onLoadContacts(List<Contact> contacts, final HSPResult result) {
				Contact searchedContact = null;
				if (result.isSuccess()) {
					for (Contact contact : contacts) {
						String contactPhoneNo = contact.getPhoneNum();
						if (contactPhoneNo == null) {
							continue;
						}
						int maskedContactPhoneNo = EncryptUtil.maskPhoneNumber(contactPhoneNo);
						String unmaskedContactPhoneNo = EncryptUtil.unmaskPhoneNumber(maskedContactPhoneNo);
						if (unmaskedContactPhoneNo != null && unmaskedContactPhoneNo.equals(encryptPhoneNo)) {
							searchedContact = contact;
							break;
						}
					}
				}
				final Contact fSearchedContact = searchedContact;
				UiThreadUtil.runOnUiThread(new Runnable() {
					public void run() {
						callback.onSearchContact(fSearchedContact, result);
					}
				});
			}
		});
	}
	
	public static interface LoadContactsCB {
		
		/**
		 * 단말 내 연락처의 정보를 반환한다.
		 * @param contacts 연락처 정보의 리스트
		 * @param result 호출 결과
		 */
		void onLoadContacts(List<Contact> contacts, HSPResult result);
	}
	
	public static interface LoadAllContactsCB {
		
		/**
		 * 단말 내 연락처와 회원 번호를 반환한다.
		 * @param contactItems 연락처 정보의 리스트
		 * @param result 호출 결과
		 */
		void onContactLoad(List<ContactItem> contactItems, HSPResult result);
	}
	
	public static interface SearchContactCB {
		
		/**
		 * 연락처를 검색한 결과를 반환한다. 검색 결과가 없을 경우 null이 전달된다.
		 * @param contact 연락처 정보
		 * @param result 호출 결과
		 */
		void onSearchContact(Contact contact, HSPResult result);
	}
}
