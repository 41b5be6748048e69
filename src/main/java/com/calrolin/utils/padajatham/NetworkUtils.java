/*
 * Answers questions about the device's connection through Android's ConnectivityManager and
 * TelephonyManager, fetching the system services from the given Context on every call and keeping
 * no state between calls. checkInternetConnection reads only the active network's state, while
 * checkInternetReachable also sends a live HTTP request when WiFi is connected. getNetworkType
 * decides between WiFi, mobile and neither, and for mobile passes to getNetworkClass, which maps
 * the radio type to a 2G, 3G or 4G class. isWifiConnected is a plain WiFi check.
 */
package com.calrolin.utils.padajatham;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {
    public static final String TAG = "NetworkUtils";
    public static final int NETWORK_STATUS_NOT_CONNECTED = 0;
    public static final int NETWORK_STAUS_WIFI = 1;
    public static final int NETWORK_STATUS_MOBILE = 2;
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;

    public enum NETWORK_TYPE {TYPE_WIFI, TYPE_MOBILE, TYPE_NOT_CONNECTED, TYPE_2G, TYPE_3G, TYPE_4G, TYPE_UNKNOWN}

    /**
     * This method checks for internet connection on the device. If it is connected, returns true
     * else it returns false
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        // A null active network means no network at all, so the method reports false without
        // reading any state.
        if (netInfo == null) {
            return false;
        }
        NetworkInfo.State network = netInfo.getState();
        // CONNECTING counts as connected, so true can come back before the link can carry traffic.
        if (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does network I/O on the calling thread and can block for about two seconds; Android throws
     * NetworkOnMainThreadException if this runs on the main thread. A mobile connection is
     * accepted without any request, and only a WiFi connection is probed.
     */
    public static boolean checkInternetReachable(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo == null) {
            return false;
        }
        NetworkInfo.State network = netInfo.getState();
        boolean isConnected = (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING);
        if (isConnected) {
            boolean isWiFiConnected = false;
            // WiFi is looked up separately from the active network, so the probe runs whenever
            // WiFi reports connected, even if the active network is another one.
            NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                isWiFiConnected = networkInfo.isConnected();
            }
            if (isWiFiConnected) {
                // On WiFi, only report connected if a real request succeeds
                isConnected = false;

                URL url = null;
                HttpURLConnection urlc = null;
                try {
                    url = new URL("http://www.google.com/");
                    urlc = (HttpURLConnection) url.openConnection();
                    // Connecting and reading the response code are each limited to one second.
                    urlc.setConnectTimeout(1000);
                    urlc.setReadTimeout(1000);
                    urlc.connect();
                    // Only an exact 200 counts as reachable; any other code, such as 204 or a
                    // redirect status, leaves the result false.
                    if (urlc.getResponseCode() == 200)
                        isConnected = true;
                    else
                        isConnected = false;
                } catch (IOException e) {
                    // Any IOException, including a connect or read timeout, lands here and leaves
                    // isConnected at the false it was given before the request.
                    e.printStackTrace();
                } finally {
                    if (urlc != null) {
                        // Runs on success and on failure alike, so the connection is released even
                        // after a timeout.
                        urlc.disconnect();
                    }
                }
            } else {
                // Connected but not on WiFi, as on mobile data, is reported reachable with no
                // probe.
                isConnected = true;
            }
        }

        return isConnected;
    }

    /**
     * WiFi wins when both WiFi and mobile report connected, so the result is TYPE_WIFI. The result
     * is TYPE_WIFI, TYPE_NOT_CONNECTED, or whatever getNetworkClass returns.
     */
    public static NETWORK_TYPE getNetworkType(Context context) {
        NETWORK_TYPE netWorkType = NETWORK_TYPE.TYPE_UNKNOWN;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWiFi = false;
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            isWiFi = networkInfo.isConnected();
        }
        boolean isMobile;

        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            isMobile = networkInfo.isConnected();
        } else {
            isMobile = false;
        }
        if (isWiFi) {
            netWorkType = NETWORK_TYPE.TYPE_WIFI;
        } else if (isMobile) {
            netWorkType = getNetworkClass(context);
        } else {
            netWorkType = NETWORK_TYPE.TYPE_NOT_CONNECTED;
        }
        return netWorkType;
    }

    private static NETWORK_TYPE getNetworkClass(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        NETWORK_TYPE networkType = NETWORK_TYPE.TYPE_UNKNOWN;
        // Groups the TelephonyManager radio constants into classes; for example NETWORK_TYPE_HSPAP
        // maps to TYPE_3G, NETWORK_TYPE_LTE to TYPE_4G and NETWORK_TYPE_EDGE to TYPE_2G.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = NETWORK_TYPE.TYPE_2G;
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkType = NETWORK_TYPE.TYPE_3G;
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = NETWORK_TYPE.TYPE_4G;
                break;

            // Any radio type not listed above, including NETWORK_TYPE_UNKNOWN and newer ones, maps
            // to TYPE_UNKNOWN.
            default:
                networkType = NETWORK_TYPE.TYPE_UNKNOWN;
        }

        return networkType;
    }

    /**
     * Checks only the WiFi connection state and sends no request, so unlike checkInternetReachable
     * it cannot tell whether the internet is reachable.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager conmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo can return null, which counts as not connected, as in getNetworkType.
        NetworkInfo networkInfo = conmgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }
}
