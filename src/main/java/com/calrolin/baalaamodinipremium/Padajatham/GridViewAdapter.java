/*
 * Feeds grid cells with images from one of two id sources: a TypedArray of resources or a list of
 * drawable ids. Each constructor sets only its own source and leaves the other null, and getCount
 * and getView check the TypedArray first. Each inflated cell stores a ViewHolder in its tag, so a
 * recycled cell reuses its ImageView without calling findViewById again.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrolin.padajatham.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    /**
     * Holds only the holder of the view bound most recently. The per-cell holder lives in each
     * view's tag.
     */
    private ViewHolder holder;

    class ViewHolder {
        ImageView image = null;
    }

    private Activity context;
    private TypedArray resources;
    private ArrayList<Integer> resourceList;
    private int layout;

    public GridViewAdapter(Activity context, TypedArray resources, int layout) {
        this.context = context;
        this.resources = resources;
        this.layout = layout;
    }

    public GridViewAdapter(Activity context, ArrayList<Integer> idList, int layout) {
        this.context = context;
        this.resourceList = idList;
        this.layout = layout;

    }

    @Override
    public int getCount() {
        if (resources != null) {
            return resources.length();
        } else {
            return resourceList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as the item, so clicks identify a cell by its index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            // The view is inflated with the parent so that layout params apply, but with
            // attachToRoot false because the grid attaches it itself.
            convertView = context.getLayoutInflater().inflate(layout, parent, false);

            holder.image = (ImageView)convertView.findViewById(R.id.gridImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (resources != null) {
            // getResourceId falls back to 0 when the entry at that position is not a resource
            // reference.
            holder.image.setImageResource(resources.getResourceId(position, 0));
        } else {
            holder.image.setImageResource(resourceList.get(position));
        }


        return convertView;
    }

}
