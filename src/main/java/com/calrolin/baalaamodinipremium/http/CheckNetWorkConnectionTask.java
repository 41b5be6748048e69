package com.calrolin.baalaamodinipremium.http;

import android.content.Context;
import android.os.AsyncTask;

import com.calrolin.utils.padajatham.NetworkUtils;

/**
 * Checks off the main thread whether the device is online and hands the answer to getResponse on
 * the main thread.
 */
public abstract class CheckNetWorkConnectionTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Kept for the check on the worker thread.
     */
    private Context context;

    public CheckNetWorkConnectionTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return NetworkUtils.checkInternetConnection(context);
    }

    @Override
    protected void onPostExecute(Boolean online) {
        // Runs on the main thread; the Boolean is unboxed for getResponse.
        getResponse(online);
    }

    public abstract void getResponse(boolean response);
}
