package com.ixrorio.hsp.oauth;

/**
 * OAuth 1.0a Provider Class
 */
public interface HSPOAuth10a {

    /**
     * Get SnS ServiceProvider
     * @return ServiceProvider
     */
    String getServiceProvider();

    /**
     * Get OAuth Consumer Key
     * @return ConsuemrKey
     */
    String getConsumerKey();

    /**
     * Get OAuth ConsumerSecret
     * @return Consumer Secret Key
     */
    String getConsumerSecret();

    /**
     * check AccessToken
     * @return true of false
     */
    boolean hasAccessToken();

    /**
     * Get OAuth AccessToken
     * @return AccessToken
     */
    String getAccessToken();

    /**
     * Get OAuth Access Token Secret
     * @return AccessTokenSecret
     */
    String getAccessTokenSecret();

}
