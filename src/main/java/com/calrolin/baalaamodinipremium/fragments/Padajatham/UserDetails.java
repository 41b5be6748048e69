/*
 * Registration form that collects a name, email and phone number, plus a dialing code from a
 * spinner filled from a bundled JSON asset, and posts them as JSON along with the device's Android
 * ID. A submit click shows a blocking progress dialog, runs a network check, validates the fields
 * and then posts; each branch shown here ends by dismissing that dialog. A response containing
 * "userName" sets a "registration" flag in shared preferences and has the host activity swap this
 * form for the home screen. The host is captured in onAttach and used as the Context everywhere,
 * so onAttach must run before onCreateView.
 */
package com.calrolin.baalaamodinipremium.fragments.Padajatham;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.baalaamodinipremium.adapter.CountryAdapter;
import com.calrolin.baalaamodinipremium.http.CheckNetWorkConnectionTask;
import com.calrolin.baalaamodinipremium.http.HttpPostTask;
import com.calrolin.baalaamodinipremium.pojo.Country;
import com.calrolin.padajatham.R;
import com.calrolin.utils.padajatham.Constants;
import com.calrolin.utils.padajatham.ErrorConstants;
import com.calrolin.utils.padajatham.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UserDetails extends Fragment {
    /**
     * Keys of the JSON request body built in startDeviceRegistrationProcess.
     */
    private static final String DEVICE_ID = "deviceId";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String USER_NAME = "userName";
    private static final String SUBMIT_USER_URL = Constants.BASE_URL + "user/addNewUser";
    /**
     * Country name whose row becomes the initial spinner selection; it must match the asset's
     * "name" value exactly.
     */
    private static final String INDIA = "India";
    private EditText userName;
    private EditText email;
    private EditText mobilenumber;
    private RelativeLayout submit;
    private Spinner countrySpinner;
    private MainFragmentManager mainFragmentManager;
    private ProgressDialog mProgressDialog;
    /**
     * Written only by the spinner listener and null until a selection event arrives; submit
     * refuses to post while it is null, and its value is prefixed to the phone number.
     */
    String countryCode;
    /**
     * Index of the INDIA row in the parsed list; it stays 0 if that row is absent or parsing fails
     * before reaching it.
     */
    int defaultPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.userdetails, container, false);
        userName = (EditText) rootView.findViewById(R.id.userName);
        email = (EditText) rootView.findViewById(R.id.email);
        mobilenumber = (EditText) rootView.findViewById(R.id.mobilenumber);
        countrySpinner = (Spinner) rootView.findViewById(R.id.countrySpinner);
        submit = (RelativeLayout) rootView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is not cancelable, so every outcome of the callback below has to
                // dismiss it.
                showProgressDialog();
                CheckNetWorkConnectionTask checkNetWorkConnectionTask = new CheckNetWorkConnectionTask(mainFragmentManager) {
                    @Override
                    public void getResponse(boolean online) {
                        if (online) {
                            if (validationRegistrationFields()) {
                                if (countryCode != null) {
                                    // An absent or empty ID blocks registration with the "contact
                                    // admin" toast instead of sending a blank deviceId.
                                    final String deviceId = Settings.System.getString(mainFragmentManager.getContentResolver(), Settings.Secure.ANDROID_ID);
                                    if (null != deviceId && deviceId.length() > 0) {
                                        startDeviceRegistrationProcess(deviceId);
                                    } else {
                                        showCannotLoginToast();
                                        dismissDialog();
                                    }
                                } else {
                                    dismissDialog();
                                    Toast.makeText(mainFragmentManager, "Please select country code", Toast.LENGTH_LONG).show();

                                }

                            } else {
                                dismissDialog();
                            }
                        } else {
                            Toast.makeText(mainFragmentManager, "Please check internet connetion", Toast.LENGTH_LONG).show();
                            dismissDialog();
                        }

                    }
                };
                checkNetWorkConnectionTask.execute();
            }
        });
        // Uses the attached activity as Context, which is null unless onAttach has already run.
        String jsonCountry = Utils.loadJSONFromAsset(mainFragmentManager, "countrycodes.json");
        Log.i("Countrycodes", jsonCountry);
        final ArrayList<Country> countries = new ArrayList<>();
        try {
            // Expects a top-level object with a "countries" array of {code, name} objects; any
            // failure is only logged, leaving the rows parsed so far, possibly none, in the
            // spinner.
            JSONObject jObject = (JSONObject) new JSONTokener(jsonCountry).nextValue();
            JSONArray country = jObject.getJSONArray("countries");
            for (int i = 0; i < country.length(); i++) {
                JSONObject obj = (JSONObject) country.get(i);
                Country data = new Country();
                data.setCode(obj.getString("code"));
                data.setName(obj.getString("name"));
                if(data.getName().equals(INDIA)){
                    defaultPosition = i;
                }
                countries.add(data);
            }
            Log.i("Countrycodes", country.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CountryAdapter countryAdapter = new CountryAdapter(mainFragmentManager,0, countries);
        countrySpinner.setAdapter(countryAdapter);
        // The spinner reports this initial selection through the listener below, which is how
        // countryCode gets its first value without user input.
        countrySpinner.setSelection(defaultPosition);
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Guards against an empty list when the asset failed to parse.
                if (countries != null && countries.size() > 0) {
                    countryCode = countries.get(position).getCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return rootView;
    }


    /**
     * Runs every check without stopping early, so each bad field shows an error; because each
     * failure calls requestFocus, focus ends on the last failing field checked. The empty-field
     * checks run last and replace earlier messages, so a blank name shows ENTER_USER_NAME rather
     * than USERNAME_NOT_VALID.
     */
    private boolean validationRegistrationFields() {

        boolean isVerify = true;
        String str = userName.getText().toString().trim();
        // 4 to 20 letters or spaces, starting and ending with a letter
        if (str != null && str.matches("^[A-Za-z][A-Za-z ]{2,18}[A-Za-z]$")) {
            // For example, "Anna Bell" passes, while "Jo" (too short) and "Anna " (trailing space,
            // though trim removes it first) are handled by the pattern and trim.
            isVerify = true;
        } else {
            isVerify = false;
            userName.setError(ErrorConstants.Errors.USERNAME_NOT_VALID.getErrorName());
            userName.requestFocus();

        }

        if (!Utils.isValidEmail(email.getText().toString().trim())) {
            isVerify = false;
            email.setError(ErrorConstants.Errors.EMAIL_NOT_VALID.getErrorName());
            email.requestFocus();
        }

        String phone = mobilenumber.getText().toString().trim();



        if (!(Utils.isValidPhone(phone))) {
            isVerify = false;
            mobilenumber.setError(ErrorConstants.Errors.MOBILE_NO_VALID.getErrorName());
            mobilenumber.requestFocus();
        }else if(phone.length()<8 || phone.length()>10){
            isVerify = false;
            mobilenumber.setError(ErrorConstants.Errors.MOBILE_NO_VALID.getErrorName());
            mobilenumber.requestFocus();
        }

        if (userName.getText().toString().trim().length() == 0) {
            isVerify = false;
            userName.setError(ErrorConstants.Errors.ENTER_USER_NAME.getErrorName());
            userName.requestFocus();
        }
        // Unlike the name check, this and the next check use the untrimmed text.
        if (email.getText().toString().length() == 0) {
            isVerify = false;
            email.setError(ErrorConstants.Errors.ENTER_EMAIL_ID.getErrorName());
            email.requestFocus();
        }
        if (mobilenumber.getText().toString().length() == 0) {
            isVerify = false;
            mobilenumber.setError(ErrorConstants.Errors.ENTER_MOBILE_NUMBER.getErrorName());
            mobilenumber.requestFocus();
        }

        return isVerify;
    }

    private void showCannotLoginToast() {
        Toast.makeText(mainFragmentManager, "Please Contact local admin", Toast.LENGTH_LONG).show();
    }

    /**
     * Removes this fragment through the host before adding the header, footer and submenu.
     */
    private void displayHomeScreen() {
        this.mainFragmentManager.removeUserDetails();
        this.mainFragmentManager.addHeader();
        this.mainFragmentManager.addFooter();
        this.mainFragmentManager.addSubMenu();

    }

    /**
     * Sends the raw, untrimmed field text, not the trimmed values that were validated. The phone
     * is the dialing code joined directly to the number, e.g. code "91" and number "9876543210"
     * give "919876543210". A JSONException is only logged, and the post still goes out with
     * whatever keys were already set.
     */
    private void startDeviceRegistrationProcess(String deviceId) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(USER_NAME, userName.getText().toString());
            jsonBody.put(EMAIL, email.getText().toString());
            jsonBody.put(PHONE, countryCode + mobilenumber.getText().toString());
            jsonBody.put(DEVICE_ID, deviceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        HttpPostTask httpPostTask = new HttpPostTask(mainFragmentManager, headers, null, jsonBody) {
            @Override
            public void getResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success is judged only by the presence of a "userName" key; any other JSON,
                    // or unparseable text, counts as failure.
                    if (jsonObject.has("userName")) {
                        // commit() writes synchronously, so the flag is on disk before the home
                        // screen is shown.
                        mainFragmentManager.getSharedPreferences("registration", Context.MODE_PRIVATE).edit().putBoolean("registration", true).commit();
                        displayHomeScreen();
                    } else {
                        showCannotLoginToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showCannotLoginToast();
                }
                // Runs after both success and failure, closing the dialog opened by the click.
                dismissDialog();
            }
        };
        httpPostTask.execute(SUBMIT_USER_URL);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a MainFragmentManager or this cast throws ClassCastException.
        mainFragmentManager = (MainFragmentManager) activity;
    }

    private void showProgressDialog() {

        // A new dialog is created on each call and replaces the previous reference.
        mProgressDialog = new ProgressDialog(mainFragmentManager);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Please wait");
        mProgressDialog.show();
    }

    private void dismissDialog() {
        // The guard makes repeated or early calls harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }


}
