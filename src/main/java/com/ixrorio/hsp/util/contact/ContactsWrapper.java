/*
 * Lazily picks one process-wide contact reader by locale: the email-based reader when
 * HSPLocaleUtil reports Japan, and ContactsWrapperUpperEclair otherwise. It gives subclasses the
 * Context and ContentResolver from ResourceUtil.
 */
package com.ixrorio.hsp.util.contact;

import android.content.ContentResolver;
import android.content.Context;

import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.HSPLocaleUtil;

import java.util.List;

abstract class ContactsWrapper {
	private static ContactsWrapper sInstance;

	public static final ContactsWrapper getInstance() {
		// The choice is fixed on the first call, so a later locale change does not swap the
		// instance.
		if (sInstance == null) {
			if(HSPLocaleUtil.isJapan()){
				sInstance = new ContactsWrapperEmail();	
			}
			else{
				sInstance = new ContactsWrapperUpperEclair();
			}
		}
		return sInstance;
	}

	protected final Context context;
	protected final ContentResolver contentResolver;
	protected String filter;

	protected ContactsWrapper() {
		Context localContext = ResourceUtil.getContext();
		this.context = localContext;
		this.contentResolver = this.context.getContentResolver();
	}

	abstract List<Contact> getContacts(String filter);
}
