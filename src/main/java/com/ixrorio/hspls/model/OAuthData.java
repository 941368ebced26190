/*
 * Plain container for the values of one OAuth exchange, such as the version, consumer key and
 * secret, nonce, signature, tokens and timestamp. Every field is public and also has a getter and
 * setter that only read or assign it, so direct field access and the accessors are interchangeable
 * and nothing is validated. The class is not Serializable, unlike MemberInfo.
 */
package com.ixrorio.hspls.model;

public class OAuthData {
	/**
	 * Public fields can be written without the setters, so adding logic to a setter will not cover
	 * direct assignments.
	 */
	public int oauthVersion_;
	public String oauthVerifier_;
	
	public String oauthConsumerKey_;
	public String oauthNonce_;
	public String oauthSignatureMethod_;
	public String oauthSignature_;
	public String oauthToken_;
	/**
	 * Not a constructor parameter, so it stays null until setOauthRefreshToken_ is called.
	 */
	public String oauthRefreshToken_;
	
	/**
	 * Held as a string, unlike oauthTokenExpireTime_ which is a long; no conversion happens
	 * between them.
	 */
	public String oauthTimestamp_;
	
	public String oauthConsumerKeySecret_;
	public String oauthTokenSecret_;
	
	/**
	 * Not set by the constructor, so it stays 0 until setOauthTokenExpireTime_ is called.
	 */
	public long oauthTokenExpireTime_;
	
	/**
	 * Assigns ten of the twelve fields through their setters. Consumer key and secret, and token
	 * and token secret, are adjacent String parameters, so a swap compiles silently.
	 */
	public OAuthData( int oauthVersion, String oauthVerifier,
			String oauthConsumerKey, String oauthConsumerKeySecret,
			String oauthNonce, String oauthSignatureMethod,
			String oauthSignature, String oauthToken,
			String oauthTokenSecret, String oauthTimestamp
			){
		setOauthVersion_(oauthVersion);
		setOauthVerifier_(oauthVerifier);

		setOauthConsumerKey_(oauthConsumerKey);
		setOauthConsumerKeySecret_(oauthConsumerKeySecret);
		setOauthNonce_(oauthNonce);
		setOauthSignatureMethod_(oauthSignatureMethod);
		setOauthSignature_(oauthSignature);
		setOauthToken_(oauthToken);
		setOauthTokenSecret_(oauthTokenSecret);
		setOauthTimestamp_(oauthTimestamp);
	}

	public int getOauthVersion_() {
		return oauthVersion_;
	}

	public void setOauthVersion_(int oauth_version_) {
		this.oauthVersion_ = oauth_version_;
	}

	public String getOauthVerifier_() {
		return oauthVerifier_;
	}

	public void setOauthVerifier_(String oauth_verifier_) {
		this.oauthVerifier_ = oauth_verifier_;
	}

	public String getOauthConsumerKey_() {
		return oauthConsumerKey_;
	}

	public void setOauthConsumerKey_(String oauth_consumer_key_) {
		this.oauthConsumerKey_ = oauth_consumer_key_;
	}

	public String getOauthNonce_() {
		return oauthNonce_;
	}

	public void setOauthNonce_(String oauth_nonce_) {
		this.oauthNonce_ = oauth_nonce_;
	}

	public String getOauthSignatureMethod_() {
		return oauthSignatureMethod_;
	}

	public void setOauthSignatureMethod_(String oauth_signature_method_) {
		this.oauthSignatureMethod_ = oauth_signature_method_;
	}

	public String getOauthSignature_() {
		return oauthSignature_;
	}

	public void setOauthSignature_(String oauth_signature_) {
		this.oauthSignature_ = oauth_signature_;
	}

	public String getOauthToken_() {
		return oauthToken_;
	}

	public void setOauthToken_(String oauth_token_) {
		this.oauthToken_ = oauth_token_;
	}

	public String getOauthRefreshToken_() {
		return oauthRefreshToken_;
	}

	public void setOauthRefreshToken_(String oauth_refresh_token_) {
		this.oauthRefreshToken_ = oauth_refresh_token_;
	}

	public String getOauthTimestamp_() {
		return oauthTimestamp_;
	}

	public void setOauthTimestamp_(String oauth_timestamp_) {
		this.oauthTimestamp_ = oauth_timestamp_;
	}
	
	public String getOauthTokenSecret_() {
		return oauthTokenSecret_;
	}

	public void setOauthTokenSecret_(String oauth_token_secret_) {
		this.oauthTokenSecret_ = oauth_token_secret_;
	}

	public String getOauthConsumerKeySecret_() {
		return oauthConsumerKeySecret_;
	}

	public void setOauthConsumerKeySecret_(String oauth_consumer_key_secret_) {
		this.oauthConsumerKeySecret_ = oauth_consumer_key_secret_;
	}

	public long getOauthTokenExpireTime_() {
		return oauthTokenExpireTime_;
	}

	public void setOauthTokenExpireTime_(long oauth_token_expire_time_) {
		this.oauthTokenExpireTime_ = oauth_token_expire_time_;
	}
	
}
