/*
 * Adapts a list of Country objects for a spinner. The closed spinner shows only each country's
 * code, and the drop-down rows show the name and code separated by four spaces. getCount reports
 * the size of the supplied list rather than the ArrayAdapter's own item store, so that list alone
 * decides how many rows exist.
 */
package com.calrolin.baalaamodinipremium.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.pojo.Country;
import com.calrolin.padajatham.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<String> {

    private Activity mContext;
    /**
     * Held by reference, so rows show the list's current contents whenever their views are built.
     */
    private ArrayList<Country> countryList;
    private OnClickListener onClickListener;
    public CountryAdapter(Activity context, int textViewResourceId, ArrayList<Country> countryList) {
        super(context, textViewResourceId);
        mContext = context;
        this.countryList = countryList;
    }

    @Override
    public int getCount(){
       // The super constructor receives no items, so without this override the spinner would
       // report zero rows.
       return countryList.size();
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=mContext.getLayoutInflater();
        // A fresh row is inflated on each call, and convertView is not used.
        View itemView=inflater.inflate(R.layout.spinner_drop_down, null);
        TextView textView =(TextView) itemView .findViewById(android.R.id.text1);
        textView.setText(countryList.get(position).getName() + "    " + countryList.get(position).getCode());
        textView.setSelected(true);
        // The tag records which position this row view was built for.
        itemView.setTag(position);
        return itemView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=mContext.getLayoutInflater();
        View itemView=inflater.inflate(R.layout.spinner_item, null);
        TextView textView =(TextView) itemView .findViewById(android.R.id.text1);
        textView.setText(countryList.get(position).getCode());

        textView.setSelected(true);
        itemView.setTag(position);
        return itemView;
    }


    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        // Drop-down rows use the longer name-plus-code text from getCustomView.
        return getCustomView(position, convertView, parent);
    }


    public interface OnClickListener {
         void onClick(String code);
    }

    public void setOnCLickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
