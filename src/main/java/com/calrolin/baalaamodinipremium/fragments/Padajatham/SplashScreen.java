/*
 * Splash fragment that chooses between the home screen and the user details screen, and builds a
 * numbered folder tree in external storage. onCreateView starts a network check. With a connection
 * it asks the server whether this device id is registered; without one it reads the registration
 * flag stored in SharedPreferences. Each path sends a Message carrying a Display value to a
 * SplashHandler after 2000 ms, and the handler removes the splash and adds either the header,
 * footer and sub-menu or the user details fragment. A reply with status "true" also stores the
 * flag, so later offline starts go straight to the home screen.
 */
package com.calrolin.baalaamodinipremium.fragments.Padajatham;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.baalaamodinipremium.http.CheckNetWorkConnectionTask;
import com.calrolin.baalaamodinipremium.http.HttpGetTask;
import com.calrolin.padajatham.R;
import com.calrolin.utils.padajatham.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SplashScreen extends Fragment {


    /**
     * Used both as the SharedPreferences file name and as the boolean key inside that file.
     */
    public static final String REGISTRATION = "registration";
    /**
     * getUserRegistrationDetails appends the device id to this URL as the query value.
     */
    private static final String DEVICE_REGISTRATION_URL = Constants.BASE_URL + "user/checkDeviceId?deviceId=";
    /**
     * Bundle key under which the chosen Display value travels to SplashHandler.
     */
    private static final String DISPLAY = "display";
    private SharedPreferences registrationPref;
    private Button closeButton;
    private Button skipInfoButton;
    private Button mainMenuButton;
    private MainFragmentManager mainFragmentManager;
    private ArrayList<Integer> fileNames;
    private ArrayList<Integer> chapterNames;
    private ArrayList<Integer> categories;
    private VideoView splashVideo;
    private String rootPath;
    /**
     * Folder counts per level: 14 top folders, each with 17 sub-folders, each of those with 3
     * more, all named 1..n by getList.
     */
    private int fileNameSize = 14;
    private int chapterNamesSize = 17;
    private int categoriesSize = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splashscreen,container, false);
        mainFragmentManager = (MainFragmentManager)getActivity();
        registrationPref = mainFragmentManager.getSharedPreferences(REGISTRATION,Context.MODE_PRIVATE);

        CheckNetWorkConnectionTask checkNetWorkConnectionTask = new CheckNetWorkConnectionTask(mainFragmentManager) {
            @Override
            public void getResponse(boolean response) {

                // A true result from the connectivity check leads to a server lookup; false falls
                // back to the stored flag.
                if(response) {
                    getUserRegistrationDetails();

                } else {

                    SplashHandler uiHandler = new SplashHandler();

                    Message message = new Message();

                    Bundle bundle = new Bundle();

                    boolean userRegistered = registrationPref.getBoolean(REGISTRATION, false);

                    if(userRegistered)  {

                        bundle.putSerializable(DISPLAY,Display.HOME_SCREEN);

                    }  else  {

                        bundle.putSerializable(DISPLAY,Display.USER_REGSIATRATION);

                    }

                    message.setData(bundle);
                    // The 2000 ms delay keeps the splash on screen before SplashHandler swaps it
                    // for the next screen.
                    uiHandler.sendMessageDelayed(message,2000);
                }
            }
        };

        // The check runs asynchronously, so the folder setup below goes ahead while it is pending.
        checkNetWorkConnectionTask.execute();

        // Each list holds 1..size; for example, getList(3) gives [1, 2, 3], and these values
        // become folder names.
        fileNames = getList(fileNameSize);
        chapterNames = getList(chapterNamesSize);
        categories = getList(categoriesSize);

        try {

             baalaamodhinidir();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Builds the tree rootPath/i/j/k for i in 1..14, j in 1..17 and k in 1..3. If the root can be
     * listed, each level is checked and only missing folders are created. Otherwise every leaf
     * path is created with mkdirs.
     */
    private void baalaamodhinidir() throws FileNotFoundException {

        String orignalPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/com.calrolin.baalaamodinipremium/files/Baalaamodini";

        rootPath = orignalPath;

        File file = new File(orignalPath);

        // listFiles returns null when the root is missing or is not a directory, and that selects
        // the branch that creates everything.
        if(file.listFiles() != null) {

           // Levels are filled from the top down because createFilesIfNotDeleted skips any path
           // that is not yet a directory.
           createFilesIfNotDeleted(orignalPath,fileNameSize,fileNames);

           for(int i=0; i<fileNameSize; i++)  {

              createFilesIfNotDeleted(orignalPath+"/"+String.valueOf(fileNames.get(i)),chapterNamesSize,chapterNames);

           }

           for(int i=0; i<fileNameSize; i++) {

              for(int j=0; j<chapterNamesSize; j++)  {

                   // This makes 14 × 17 = 238 calls, each ensuring the 3 category folders exist.
                   createFilesIfNotDeleted(orignalPath + "/" + String.valueOf(fileNames.get(i)) + "/" + String.valueOf(chapterNames.get(j)), categoriesSize, categories);
              }

           }


        } else {

                for (int i = 0; i < fileNameSize; i++) {

                   for (int j = 0; j < chapterNamesSize; j++) {

                        for (int k = 0; k < categoriesSize; k++) {

                            File folder = new File(Environment.getExternalStorageDirectory().getPath(), "/Android/data/com.calrolin.baalaamodinipremium/files/Baalaamodini/" + String.valueOf(fileNames.get(i)) + "/" + String.valueOf(chapterNames.get(j)) + "/" + String.valueOf(categories.get(k)));

                            // mkdirs also creates missing parents, so the 714 leaf calls build the
                            // whole tree.
                            folder.mkdirs();
                        }

                     }

               }

        }

    }

    /**
     * Under folderPath, creates each folder named by elements.get(0..size-1) that is not already
     * among its children. Does nothing when folderPath is not a directory. size must not exceed
     * elements.size().
     */
    private void createFilesIfNotDeleted(String folderPath,int size, List<Integer> elements ) {

        File file = new File(folderPath);

        List<String> files = new ArrayList<>();

        if(file.isDirectory()) {

            File [] listFiles = file.listFiles();

            for (File listFile : listFiles) {
                files.add(listFile.getName());
            }

            for( int i=0; i< size; i++) {

                 // Names are compared as strings, so a child named "5" counts as present whether
                 // it is a folder or a file.
                 if(!files.contains(elements.get(i).toString())) {

                      File folder = new File(folderPath+"/"+String.valueOf(elements.get(i)));
                      folder.mkdirs();
                 }

            }

        }

    }

    private ArrayList<Integer> getList(int size) {

        ArrayList<Integer> array = new ArrayList<Integer>();

        for(int i=1; i<=size; i++){

            array.add(i);
        }

        return array;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check leaves onResume with nothing to do when no video view has been assigned.
        if(splashVideo != null) {
            splashVideo.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the mainFragmentManager captured in onCreateView.
        CommonFunctionality commonFunctionality = mainFragmentManager.getUtil();
        commonFunctionality.releaseResource(skipInfoButton);
        commonFunctionality.releaseResource(mainMenuButton);
        commonFunctionality.releaseResource(closeButton);
    }

    /**
     * Set by baalaamodhinidir during onCreateView, and null before that.
     */
    public String getRootPath() {
        return rootPath;
    } 

    private void getUserRegistrationDetails() {

        // The ANDROID_ID value identifies this device to the server.
        String deviceId =  Settings.System.getString( mainFragmentManager.getContentResolver(),Settings.Secure.ANDROID_ID);

        HttpGetTask httpGetTask = new HttpGetTask(null) {

            @Override
            public void getResponse(String result) {

                SplashHandler uiHandler = new SplashHandler();
                Message message = new Message();

                Bundle bundle = new Bundle();

                try {

                    // A null or non-JSON result, or a missing "status" key, throws here and moves
                    // to the catch branch.
                    JSONObject jsonObject = new JSONObject(result);

                    String status = jsonObject.getString("status");

                    // The status is compared as the string "true"; any other value leads to the
                    // user details screen.
                    if(status.equals("true")) {
                        // Writes the same file and key as REGISTRATION, and commit stores the flag
                        // synchronously before the screen changes.
                        mainFragmentManager.getSharedPreferences("registration", Context.MODE_PRIVATE).edit().putBoolean("registration", true).commit();
                        bundle.putSerializable(DISPLAY,Display.HOME_SCREEN);

                    } else  {

                        bundle.putSerializable(DISPLAY,Display.USER_REGSIATRATION);

                    }


                    message.setData(bundle);
                    uiHandler.sendMessageDelayed(message,2000);

                } catch (Exception e) {

                    e.printStackTrace();
                    // Without a usable reply, the registration stored on this device decides.
                    bundle.putSerializable(DISPLAY,registrationPref.getBoolean(REGISTRATION, false)
                            ? Display.HOME_SCREEN : Display.USER_REGSIATRATION);
                    message.setData(bundle);
                    uiHandler.sendMessageDelayed(message,2000);
                }


            }
        };
        // The request runs asynchronously, and getResponse receives the reply body.
        httpGetTask.execute(DEVICE_REGISTRATION_URL+deviceId);
    }

    /**
     * A separate handler that, for a message whose what is 0, removes the splash and shows the
     * header, footer and sub-menu. Returning false lets Handler's own handleMessage run after it.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {

            if(message.what == 0) {
                mainFragmentManager.removeSplashScreen();
                mainFragmentManager.addHeader();
                mainFragmentManager.addFooter();
                mainFragmentManager.addSubMenu();
            }
            return false;
        }
    });

    /**
     * Chooses the screen that SplashHandler shows after the splash. As an enum it is Serializable,
     * so it can travel in a Bundle.
     */
    private enum Display  {
        HOME_SCREEN,
        USER_REGSIATRATION
    }

    private class SplashHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

           Bundle bundle = msg.getData();

            // Every message sent in this class carries a DISPLAY value, so display is set on each
            // path shown here.
            Display display = (Display) bundle.getSerializable(DISPLAY);

                // The splash is removed before either branch adds the next screen.
                mainFragmentManager.removeSplashScreen();

            switch(display) {

                case HOME_SCREEN:

                    mainFragmentManager.addHeader();
                    mainFragmentManager.addFooter();
                    mainFragmentManager.addSubMenu();
                    break;

                case USER_REGSIATRATION:

                    mainFragmentManager.addUserDetails();
                    break;
            }
        }
    }
}
