/*
 * Adapter of the rating grid: one star image per item, the stars up to and including select
 * drawn filled and the rest empty. select starts at -1, so no star is filled before a tap.
 */
package com.common.lib.counterpartsrideradapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvifen.t14game.X3DResUtil;

import java.util.List;

public class StarRatingAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * Position of the tapped star, set by the screen before notifyDataSetChanged.
     */
    public int select = -1;

    public StarRatingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView star = convertView == null ? new ImageView(context) : (ImageView) convertView;
        star.setImageResource(X3DResUtil.getDrawableId(context, position <= select ? "sdk_star_on" : "sdk_star_off"));
        return star;
    }
}
