/*
 * Shared constants for HTTP requests: header names and values, request method names, form field
 * names and a log prefix, along with connection and read timeout values.
 */
package com.calrolin.baalaamodinipremium.http;

public class HttpConstants {
    public static final String GRANT_TYPE = "grant_type";
    public static final String SCOPE = "scope";
    public static final String READ_WRITE = "read write";
    public static final String AUTHORIZATION = "Authorization";
    public static final String ACCEPT = "Accept";
    public static final String APPLICATION_JSON = "application/json";
    /**
     * Value for the CONTENT_TYPE header when the request sends a form-encoded body as UTF-8.
     */
    public static final String APPLICATION_X_WWW_UTF_8 = "application/x-www-form-urlencoded; charset=utf-8";
    public static final String HTTP_RESPONSE = "Http Response:";
    public static final String POST = "POST";
    public static final String GET = "GET";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final int CONNECTION_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 10000;
}
