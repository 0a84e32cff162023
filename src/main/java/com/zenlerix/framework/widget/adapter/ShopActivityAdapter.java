/*
 * Lists drawable resource ids, one row per id, each row showing that image. The id itself is the
 * item and the position is the row id. A row is inflated from the caller's layout only when there
 * is none to reuse. A reused row only gets its image replaced.
 */
package com.zenlerix.framework.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One row a package, showing its image.
 */
public class ShopActivityAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final int[] images;
	private final int layoutId;
	private final int imageId;

	public ShopActivityAdapter(Context context, int[] images, int layoutId, int imageId) {
		inflater = LayoutInflater.from(context);
		this.images = images;
		this.layoutId = layoutId;
		this.imageId = imageId;
	}

	@Override
	public int getCount() {
		// The array must not be null: its length is the count.
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		((ImageView) convertView.findViewById(imageId)).setImageResource(images[position]);
		return convertView;
	}
}
