/*
 * Shows a list of image addresses as square, center-cropped cells in an AdapterView, loading each
 * one through Glide with a placeholder shown while it loads.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivik.xiandaojiashop.R;

import java.util.List;

/**
 * 图片网格
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, so changes to the list show only after the adapter is told that its data
     * changed.
     */
    private final List<String> images;

    public ImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Glide replaces any earlier request on the same
        // ImageView.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // The size is read in pixels from a dimension resource and used for both width and height.
        int size = context.getResources().getDimensionPixelSize(R.dimen.grid_image);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(images.get(position)).placeholder(R.mipmap.imageerror).into(imageView);
        return imageView;
    }
}
