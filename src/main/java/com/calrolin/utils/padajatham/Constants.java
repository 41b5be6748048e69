package com.calrolin.utils.padajatham;

/**
 * The constants class holds all kinds of constants throughout the application
 * to reduce the repeatability.
 */
public class Constants {
    /**
     * Fixed numeric value shared across the app.
     */
    public static final int HUNDRED = 100;
    /**
     * The registration server; the system property padajatham.baseUrl points it elsewhere.
     */
    public static final String BASE_URL = System.getProperty("padajatham.baseUrl", "http://203.0.113.10/");
    public static final String DID_NOT_WORK = "Did not work!";
    public static final String SELECT_COUNTRY_CODE = "Please select country code";
    /**
     * Name of the country list file; the keys below name its array and the fields of each entry.
     */
    public static final String COUNTRYLIST_FILENAME = "countrycodes.json";
    public static final String COUNTRIES = "countries";
    public static final String COUNTRY_NAME = "name";
    public static final String COUNTRY_CODE = "code";
    public static final String NO_NETWORK = "Please check internet connetion";
    public static final String ERROR_LOGIN = "Please Contact local admin";
    /**
     * Compared as a string against the value under STATUS, so it is text, not a boolean.
     */
    public static final String TRUE = "true";
    public static final String STATUS = "status";


}
