/*
 * Serializable holder for one member's profile and login data, with no logic beyond storing and
 * returning values. Both constructors fill every field through the public setters, so any check
 * later added to a setter also runs on construction. Strings such as birth, last login time and
 * sex are kept as given, with no parsing or validation.
 */
package com.ixrorio.hspls.model;

import java.io.Serializable;
import java.util.Map;

public class MemberInfo implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while fields change; altering it makes
	 * earlier serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 580633281620694546L;
	private long mMemberNo;
	private int mIdpCode;
	private String mDeviceId;
	private String mIdpUserId;
	private long mIdpUserNo;
	private String mNickname;
	private String mName;
	private String mSex;
	/**
	 * Stored independently of mBirth; nothing here derives or checks one against the other.
	 */
	private int mAge;
	private String mBirth;
	private String mPhoneNo;
	private String mEmail;

	private String mMessengerId;
	private String mLastLoginTime;
	private long mTimeStamp;
	/**
	 * Part of the serialized state, so every value put into this map must itself be Serializable
	 * or writing the object throws NotSerializableException.
	 */
	private Map<String, Object> mAdditionalData;

	private String mOAuthUserId;
	
	private String mPhotoUrl;
	private String mThumbnailUrl;
	private int mOAuthProvider;
	
	/**
	 * Sets the same zero and null values the fields would get by default, but does it through the
	 * setters.
	 */
	public MemberInfo(){
		setMemberNo(0);
		setIdpCode(0);
		setDeviceId(null);
		setIdpUserId(null);
		setIdpUserNo(0);
		setNickname(null);
		setName(null);
		setSex(null);
		setAge(0);
		setBirth(null);
		setPhoneNo(null);
		setEmail(null);

		setMessengerId(null);
		setLastLoginTime(null);
		setTimeStamp(0);
		setAdditionalData(null);
		
		setOAuthProvider(0);
		setOAuthUserId(null);
		
		setPhotoUrl(null);
		setThumbnailUrl(null);
	}
	
	/**
	 * The argument order differs from the field order: OAuthProvider comes before OAuthUserId, and
	 * additionalData comes last after the photo and thumbnail URLs. Callers passing values by
	 * position must follow this order, since several neighbouring parameters share a type and a
	 * swap still compiles.
	 */
	public MemberInfo(long memberNo, int idpCode, String deviceId,
			String idpUserId, long idpUserNo, String nickname, String name,
			String sex, int age, String birth, String phoneNo, String email,
			String messengerId, String lastLoginTime, long timeStamp,
			int OAuthProvider, String OAuthUserId, 
			String photoUrl, String thumbnailUrl,
			Map<String, Object> additionalData) {
		super();
		setMemberNo(memberNo);
		setIdpCode(idpCode);
		setDeviceId(deviceId);
		setIdpUserId(idpUserId);
		setIdpUserNo(idpUserNo);
		setNickname(nickname);
		setName(name);
		setSex(sex);
		setAge(age);
		setBirth(birth);
		setPhoneNo(phoneNo);
		setEmail(email);

		setMessengerId(messengerId);
		setLastLoginTime(lastLoginTime);
		setTimeStamp(timeStamp);
		setOAuthProvider(OAuthProvider);
		setOAuthUserId(OAuthUserId);
		setAdditionalData(additionalData);
		setPhotoUrl(photoUrl);
		setThumbnailUrl(thumbnailUrl);
	}
	
	public String getLastLoginTime() {
		return mLastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.mLastLoginTime = lastLoginTime;
	}

	public long getMemberNo() {
		return mMemberNo;
	}

	public void setMemberNo(long memberNo) {
		this.mMemberNo = memberNo;
	}

	public int getIdpCode() {
		return mIdpCode;
	}

	public void setIdpCode(int idpCode) {
		this.mIdpCode = idpCode;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public void setDeviceId(String deviceId) {
		this.mDeviceId = deviceId;
	}

	public String getIdpUserId() {
		return mIdpUserId;
	}

	public void setIdpUserId(String idpUserId) {
		this.mIdpUserId = idpUserId;
	}

	public long getIdpUserNo() {
		return mIdpUserNo;
	}

	public void setIdpUserNo(long idpUserNo) {
		this.mIdpUserNo = idpUserNo;
	}

	public String getNickname() {
		return mNickname;
	}

	public void setNickname(String nickname) {
		this.mNickname = nickname;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getSex() {
		return mSex;
	}

	public void setSex(String sex) {
		this.mSex = sex;
	}

	public int getAge() {
		return mAge;
	}

	public void setAge(int age) {
		this.mAge = age;
	}

	public String getBirth() {
		return mBirth;
	}

	public void setBirth(String birth) {
		this.mBirth = birth;
	}

	public String getPhoneNo() {
		return mPhoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.mPhoneNo = phoneNo;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		this.mEmail = email;
	}

	public String getMessengerId() {
		return mMessengerId;
	}

	public void setMessengerId(String messengerId) {
		this.mMessengerId = messengerId;
	}

	public long getTimeStamp() {
		return mTimeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.mTimeStamp = timeStamp;
	}

	/**
	 * Returns the stored map itself, so changes made by the caller show up in this object.
	 */
	public Map<String, Object> getAdditionalData() {
		return mAdditionalData;
	}

	/**
	 * Keeps the caller's map reference rather than a copy, and null is accepted.
	 */
	public void setAdditionalData(Map<String, Object> additionalData) {
		this.mAdditionalData = additionalData;
	}

	public String getOAuthUserId() {
		return mOAuthUserId;
	}

	public void setOAuthUserId(String OAuthUserId) {
		this.mOAuthUserId = OAuthUserId;
	}

	public String getPhotoUrl() {
		return mPhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.mPhotoUrl = photoUrl;
	}

	public String getThumbnailUrl() {
		return mThumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.mThumbnailUrl = thumbnailUrl;
	}

	public int getOAuthProvider() {
		return mOAuthProvider;
	}

	public void setOAuthProvider(int OAuthProvider) {
		this.mOAuthProvider = OAuthProvider;
	}
	
}
