package com.calrolin.baalaamodinipremium.http;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the JSON body with the given headers as a POST off the main thread and hands the response
 * body to getResponse on the main thread; a failed request gives Constants.DID_NOT_WORK.
 */
public abstract class HttpPostTask extends AsyncTask<String, Void, String> {

    /**
     * Sent as request properties; null sends none.
     */
    private Map<String, String> headers;
    private JSONObject jsonBody;

    public HttpPostTask(Context context, Map<String, String> headers, Map<String, String> params, JSONObject jsonBody) {
        this.headers = headers;
        this.jsonBody = jsonBody;
    }

    @Override
    protected String doInBackground(String... urls) {
        // jsonBody must not be null, or toString throws on the worker thread.
        return HttpGetTask.request(urls[0], HttpConstants.POST, headers, jsonBody.toString());
    }

    @Override
    protected void onPostExecute(String result) {
        getResponse(result);
    }

    public abstract void getResponse(String result);
}
