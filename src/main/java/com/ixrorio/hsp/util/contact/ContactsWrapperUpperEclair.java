/*
 * Reads phone-number rows from the contacts provider, by default only mobile numbers, sorted by
 * display name with localized collation. Each row that has a name becomes a Contact, with hyphens
 * stripped from its number. The cursor is closed in a finally block, even when reading throws.
 */
package com.ixrorio.hsp.util.contact;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 전화 번호 리스트 액세스 구현
 * 
 */
class ContactsWrapperUpperEclair extends ContactsWrapper {
	private static final Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
	private static final String[] PROJECTION_CONTENT = new String[] {
			ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER };
	private static final String SORT_ORDER = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
			+ " COLLATE LOCALIZED ASC";
	/**
	 * Used only when no where clause is given; a caller's clause replaces this filter rather than
	 * adding to it, so mobile-only filtering is then up to the caller.
	 */
	private static final String DEFAULT_SELECTION = ContactsContract.CommonDataKinds.Phone.TYPE
			+ " = "
			+ ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE; // 휴대폰 번호만 가져오기
																	// 기본 값

	@Override
	List<Contact> getContacts(String whereQuery) {
		final Cursor cursor;

		// 선택 쿼리 스트링
		if (whereQuery != null) {
			cursor = contentResolver.query(CONTENT_URI, PROJECTION_CONTENT,
					whereQuery, null, SORT_ORDER);
		} else {
			cursor = contentResolver.query(CONTENT_URI, PROJECTION_CONTENT,
					DEFAULT_SELECTION, null, SORT_ORDER);
		}

		final ArrayList<Contact> phoneBooks = new ArrayList<Contact>();
		try {
			// 전화번호부 정보를 가져올 경우
			if (!cursor.isAfterLast()) {
				// 체부 정보 저장할 값들 가져오기
				final int contactIdIndex;
				final int phoneIndex;
				final int nameIndex;

				contactIdIndex = cursor
						.getColumnIndex(PROJECTION_CONTENT[0]);
				nameIndex = cursor.getColumnIndex(PROJECTION_CONTENT[1]);
				phoneIndex = cursor
						.getColumnIndex(PROJECTION_CONTENT[2]);

				//모든 전화번호 데이터 가져오기
				while (cursor.moveToNext()) {
					final long contactId = cursor.getLong(contactIdIndex);
					final String name = cursor.getString(nameIndex);
					String phoneNum = cursor.getString(phoneIndex);

					if (phoneNum != null) {
						// For example "010-1234-5678" becomes "01012345678"; other separators such
						// as spaces are kept.
						phoneNum = phoneNum.replaceAll("-", ""); // '-'제거
					}

					// 이름이 없는 전화번호 리스트 제외
					if (name != null) {
						final Contact contact = new Contact();
						contact.setContactId(contactId);
						contact.setName(name);
						contact.setPhoneNum(phoneNum);
						phoneBooks.add(contact);
					}
				}
			}
		} finally {
			// 레코더 닫기
			cursor.close();
		}

		return phoneBooks;
	}
}
