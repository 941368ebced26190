/*
 * Holds a request URL and its parameter map in two public final fields, and toString renders them
 * through StringUtil.makeRequestURLString so a log line shows the whole request URL.
 */
package com.ixrorio.hsp.cgp.request;

import com.ixrorio.hsp.util.StringUtil;

import java.util.Map;

public class HttpRequest {

    public final String url;
    public final Map<String, String> parameterMap;

    public HttpRequest(String url, Map<String, String> parameterMap) {
        this.url = url;
        this.parameterMap = parameterMap;
    }

    @Override
    public String toString() {
        return "HttpRequest [url=" + StringUtil.makeRequestURLString(url, parameterMap) + "]";
    }

}
