/*
 * Builds a contact list from the Data table in three passes: email rows, then phone rows, then
 * structured-name rows. Only contacts with a name row and at least one email are returned. An
 * optional substring filter on the display name or phonetic name narrows them further. Each result
 * gets all its emails, a phone number when one passes the length check, and a sort key from
 * JapaneseUtils. The list is then reordered: contacts keyed in hiragana come first, then those
 * keyed in the alphabet, each group sorted by key, then all others in query order.
 */
package com.ixrorio.hsp.util.contact;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ixrorio.hsp.util.JapaneseUtils;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

class ContactsWrapperEmail extends ContactsWrapper {
	private static final String TAG = "ContactsWrapperEmail";

	private static final Uri CONTENT_URI = ContactsContract.Data.CONTENT_URI;
	/**
	 * Orders contacts by sort key with String.compareTo. Both keys must be non-null, which holds
	 * for the two lists it sorts, because only contacts with non-empty keys reach them.
	 */
	private class HaraganaComapre implements Comparator<Contact> {

		@Override
		public int compare(Contact o1, Contact o2) {
			return o1.getSortId().compareTo(o2.getSortId());
		}
		
	}
	@Override
	List<Contact> getContacts(String filter) {
		String[]projection = null;
		// Each of the three queries uses this same MIMETYPE selection with a different argument. A
		// null projection returns every column.
		String selection = ContactsContract.Data.MIMETYPE + " = ?";
		String[] mailArgs = new String[] { ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE };

		Cursor c = this.contentResolver.query(CONTENT_URI, projection, selection, mailArgs, null);

		// 이메일 정보 map
		HashMap<String, String> mailHash = new HashMap<String, String>();
		
		// Pairs a contact id with one address, so that a contact with several emails keeps all of
		// them, which the single-value mailHash cannot do.
		class Mail
		{
			private String id;
			private String mail;
			
			public Mail(String id, String mail) {
				super();
				this.id = id;
				this.mail = mail;
			}

			public String getId() {
				return id;
			}

			public String getMail() {
				return mail;
			}	
		}
		
		ArrayList<Mail> mails = new ArrayList<Mail>();
		
		if (c != null) {
			while (c.moveToNext()) {
				// For a contact with several addresses, the last row read wins in mailHash, and
				// that address becomes the contact's primary email.
				mailHash.put(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)), 
							c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1)));
				String id = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
				String data1 = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
				mails.add(new Mail(id, data1));
				Log.d(TAG, "mail contactId : " + id + ", data1 : " + data1);
			}
			
			c.close();
			c = null;
		}

		// 전화번호 읽기
		HashMap<String, String> phoneHash = new HashMap<String, String>();
		selection = ContactsContract.Data.MIMETYPE + " = ?";
		String[] phoneArgs = new String[] { ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE };
		c = this.contentResolver.query(CONTENT_URI, projection, selection, phoneArgs, null);
		if (c != null) {
			while (c.moveToNext()) {
				// As with email, only the last phone number read for each contact is kept.
				phoneHash.put(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)),
								c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
				String id = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
				String data1 = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				Log.d(TAG, "phone contactId : " + id + ", data1 : " + data1);
			}
			c.close();
			c = null;
		}

		// 이름 정보 읽기
		String name_selection = null;
		String[] nameArgs = null;
		name_selection = ContactsContract.Data.MIMETYPE + " = ?";
		nameArgs = new String[] { ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE };
		c = this.contentResolver.query(CONTENT_URI, projection, name_selection, nameArgs, null);

		ArrayList<Contact> phoneBook = new ArrayList<Contact>();
		if (c != null) {
			while (c.moveToNext()) {

				String contactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
				String display_name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
				String phonetic_family_name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME));
				String phonetic_given_name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME));

				boolean check = false;
				// 필터가 있는 경우는 걸러낸다.
				if (filter != null) {
					// The filter is a plain case-sensitive substring match. With filter "ana", the
					// display name "Tanaka" matches at index 1. A null display name can still pass
					// on its phonetic name.
					int index = display_name != null ? display_name.indexOf(filter) : -1;
					if (index != -1) {
						check = true;
					}

					String phoneticName = "";
					if (phonetic_family_name != null) {
						phoneticName += phonetic_family_name;
					}
					if (phonetic_given_name != null) {
						phoneticName += phonetic_given_name;
					}
					index = phoneticName.indexOf(filter);
					if (index != -1) {
						check = true;
					}
				} else {
					check = true;
				}

				// Contacts without any email row are dropped here, even if they have a phone
				// number.
				String mail = mailHash.get(contactId);

				// 이메일 없이 전화번호만 있는 경우 제외.
				if (mail != null && check) {
					Contact phoneModel = new Contact();
					phoneModel.setContactId(Long.parseLong(contactId));
					phoneModel.setName(display_name);
					phoneModel.setEmail(mail);
					
					ArrayList<String> mailList = new ArrayList<String>();
					// Scans every email row for each contact kept, so the cost grows with contacts
					// times email rows. Addresses keep query order.
					for(int i=0;i!= mails.size();i++)
					{
						String mailid = mails.get(i).getId();
						if(contactId.equals(mailid))
						{
							String m = mails.get(i).getMail();
							mailList.add(m);
						}
					}
					
					phoneModel.setEmailList(mailList);
					String phoneticName = "";
					if (phonetic_family_name != null) {
						phoneticName += phonetic_family_name;
					}
					if (phonetic_given_name != null) {
						phoneticName += phonetic_given_name;
					}
					phoneModel.setPhoneticName(phoneticName);
					phoneModel.setSortKey(JapaneseUtils.getSortKey(display_name, phoneticName));

					String phone = phoneHash.get(contactId);
					if (phone != null) {
						// Dashes are removed before the length check, so 12-34-56 is tested as
						// 123456. A number that fails the check leaves the phone unset but is
						// still logged.
						phone = phone.replaceAll("-", "");
						if (PhoneNumberUtil.checkPhoneNumberLength(phone)) {
							phoneModel.setPhoneNum(phone);
						}
					}
					Log.d(TAG, "contactId : " + contactId + ", DISPLAY_NAME : " + display_name + ", phonetic_family_name : " + phonetic_family_name
							+ ", phonetic_given_name : " + phonetic_given_name + ", phone :" + phone);
					phoneBook.add(phoneModel);
				}

			}
			c.close();
			c = null;
		}
		
		phoneHash.clear();
		phoneHash = null;
		mailHash.clear();
		mailHash = null;
		
		ArrayList<Contact> haraganaPhoneBook = new ArrayList<Contact>();
		ArrayList<Contact> enPhoneBook = new ArrayList<Contact>();
		ArrayList<Contact> etcPhoneBook = new ArrayList<Contact>();
		
		for(Contact c2 : phoneBook)
		{
			String sortId = c2.getSortId();
			// A null or empty sort key goes to the trailing group without its first character
			// being checked.
			if(sortId != null && sortId.length() > 0)
			{
				// Only the first character of the key decides the group.
				switch(JapaneseUtils.getType(sortId.charAt(0)))
				{
				case JapaneseUtils.TYPE_HIRAGANA:
					haraganaPhoneBook.add(c2);
					break;
				case JapaneseUtils.TYPE_ALPHABET:
					enPhoneBook.add(c2);
					break;
				default:
					etcPhoneBook.add(c2);
					break;
				}
			}
			else
			{
				etcPhoneBook.add(c2);
			}
		}
		
		// etcPhoneBook is not sorted, so those contacts keep the order of the name query.
		HaraganaComapre com = new HaraganaComapre();
		Collections.sort(haraganaPhoneBook, com);
		Collections.sort(enPhoneBook, com);
		// phoneBook is reused as the output: cleared, then refilled with hiragana contacts first,
		// alphabet contacts second and the rest last.
		phoneBook.clear();
		
		for(Contact c2 : haraganaPhoneBook)
		{
			phoneBook.add(c2);
		}
		
		for(Contact c2 : enPhoneBook)
		{
			phoneBook.add(c2);
		}
		
		for(Contact c2 : etcPhoneBook)
		{
			phoneBook.add(c2);
		}
		
		return phoneBook;
	}

}
