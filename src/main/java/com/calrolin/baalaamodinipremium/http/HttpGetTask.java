/*
 * Runs a GET on an AsyncTask worker thread and passes the body, or Constants.DID_NOT_WORK, to the
 * subclass's getResponse on the main thread. The static request does the actual exchange for both
 * this task and HttpPostTask, which passes its headers and JSON body through it. Of the urls given
 * to execute, only urls[0] is used.
 */
package com.calrolin.baalaamodinipremium.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calrolin.utils.padajatham.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a GET to the given url off the main thread and hands the response body to getResponse on
 * the main thread; a failed request gives Constants.DID_NOT_WORK.
 */
public abstract class HttpGetTask extends AsyncTask<String, Void, String> {

    public HttpGetTask(Context context) {
    }

    @Override
    protected String doInBackground(String... urls) {
        return request(urls[0], HttpConstants.GET, null, null);
    }

    @Override
    protected void onPostExecute(String result) {
        getResponse(result);
    }

    public abstract void getResponse(String result);

    /**
     * Headers and body may be null; a body switches the connection to output and is sent as UTF-8
     * before the response is read. Any IOException, including a malformed url or an HTTP error
     * status that makes getInputStream throw, gives Constants.DID_NOT_WORK.
     */
    static String request(String url, String method, Map<String, String> headers, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(HttpConstants.CONNECTION_TIMEOUT);
            connection.setReadTimeout(HttpConstants.READ_TIMEOUT);
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes("UTF-8"));
                outputStream.close();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            // readLine drops line endings, so a body of two lines a and b comes back as ab.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            Log.i(HttpConstants.HTTP_RESPONSE, response.toString());
            return response.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return Constants.DID_NOT_WORK;
        }
    }
}
