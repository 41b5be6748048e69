/*
 * Sub-menu fragment that shows a grid of items from the subMenuResources typed array through
 * GridViewAdapter. On creation it resets the footer and header, shows only two footer buttons and
 * disables tell me more. Tapping an item passes its position as the sub tag to the shared
 * LoadScreen, loads that screen and removes the sub-menu. The header's main menu button is
 * disabled while the fragment is resumed and enabled again on pause.
 */
package com.calrolin.baalaamodinipremium.fragments.Padajatham;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calrolin.baalaamodinipremium.Padajatham.FooterFragment;
import com.calrolin.baalaamodinipremium.Padajatham.GridViewAdapter;
import com.calrolin.baalaamodinipremium.Padajatham.HeaderFragment;
import com.calrolin.baalaamodinipremium.Padajatham.LoadScreen;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

public class SubMenu extends Fragment implements AdapterView.OnItemClickListener {

    private String TAG = "SubMenu";
    private MainFragmentManager mainFragmentManager;
    private LoadScreen objLoadScreen;
    private GridView gridView;
    private TypedArray resources;
    private FooterFragment footerFragment;
    private HeaderFragment headerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mainmenu,container, false);
        mainFragmentManager = (MainFragmentManager)getActivity();
     
        footerFragment = mainFragmentManager.getFooter();
        footerFragment.resetAll();
        headerFragment  = mainFragmentManager.getHeader();
        headerFragment.setBackgroundToSubHeading(R.drawable.padajathammainheading);
        // Disables the main-menu button straight away; onResume repeats this and onPause reverses
        // it.
        mainFragmentManager.getHeader().disableMainmenu(true);
        headerFragment.resetAll();
        objLoadScreen = mainFragmentManager.getObjLoadScreen();
        gridView = (GridView) view.findViewById(R.id.gridview);

        // The TypedArray is passed to the adapter and held until onDetach recycles it.
        resources = getResources().obtainTypedArray(R.array.subMenuResources);

        // Only the third and fourth footer buttons are visible.
        footerFragment.buttonsVisibility(View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.VISIBLE,View.INVISIBLE);
        footerFragment.disableTellMeMoreButton(true);

        GridViewAdapter adapter = new GridViewAdapter(mainFragmentManager,resources, R.layout.griditem);

         gridView.setAdapter(adapter);
         gridView.setOnItemClickListener(this);


        return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Recycled once here, so resources must not be read after the fragment detaches.
        resources.recycle();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        Log.d(TAG,"onItemClick()"+parent);

        // The LoadScreen receives the manager before loadScreen runs.
        objLoadScreen.setMainFragmentManager(mainFragmentManager);


        /*
        * Store the submenu position for future reference.
        * */
        objLoadScreen.setSubTag(position);
        objLoadScreen.loadScreen();
        // The sub-menu is removed only after loadScreen has been called for the chosen position.
        mainFragmentManager.removeSubMenu();

    }

    public GridView getGridView() {
        return gridView;
    }


    @Override
    public void onPause() {
        super.onPause();
        mainFragmentManager.getHeader().disableMainmenu(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        mainFragmentManager.getHeader().disableMainmenu(true);
    }

    public int getMainMenuTag() {
        // Always returns 11; LauncherFromTopic treats main tag 11, like 1, by disabling both
        // footer game buttons.
        return 11;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
