/*
 * Holds one device contact as assembled by the package's readers: the package-private setters fill
 * it, and the public getters hand it to callers. The photo is loaded lazily. The first getUserIcon
 * call opens the contact's photo stream through the shared ContactsWrapper's ContentResolver,
 * resizes it with BitmapUtil and keeps the result for later calls.
 */
package com.ixrorio.hsp.util.contact;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ixrorio.hsp.util.BitmapUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 연락처 정보를 담고 있는 POJO.
 *
 */
public class Contact {
	private long contactId;
	private String name;
	private String phoneticName;
	private String phoneNum;
	private String email;
	/**
	 * Starts empty rather than null, so getSortId returns null only if a null key is set.
	 * ContactsWrapperEmail groups and sorts contacts by this key.
	 */
	private String sortKey = "";
	/**
	 * Final and only appended to: setEmailList adds to any existing entries rather than replacing
	 * them, and getEmailList hands out this same list.
	 */
	private final ArrayList<String> emailList = new ArrayList<String>();
	private Bitmap userIcon;
	
	void setSortKey(String key) {
		this.sortKey = key; 
	}
	
	void setContactId(long contactId) {
		this.contactId = contactId;
	}
	
	/**
	 * 사용자 이름을 설정한다. 
	 */
	public void setName(String name) {
		this.name = name;
	}
	
    void setPhoneticName(String name) {
        this.phoneticName = name;
    }
	
	/**
	 * 전화번호를 설정한다.
	 */
	void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}

	void setEmailList(ArrayList<String> emailList) {
	    if (emailList != null) {
	    	this.emailList.addAll(emailList);
	    }
	}
	
	public String getSortId() {
		return sortKey;
	}
	
	/**
	 * 사용자 이름을 반환한다. 
	 */
	public String getName() {
		return name;
	}
	
	public String getPhoneticName() {
		return phoneticName;
	}
	
	/**
	 * 전화번호를 반환한다. 
	 */
	public String getPhoneNum() {
		return phoneNum;
	}
	
	public Bitmap getUserIcon() {
		// Only a non-null bitmap is kept, so if resizing yields null, the next call queries the
		// photo again.
		if (userIcon == null) {
			Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(ContactsWrapper.getInstance().contentResolver, uri);
			userIcon = BitmapUtil.resizeBitmap(input);
		}
		return userIcon;
	}

	public String getEmail() {
		return email;
	}
	
	/**
	 * 사용자의 이메일 주소 목록을 반환한다.
	 */
	public List<String> getEmailList() {
		return emailList;
	}
}
