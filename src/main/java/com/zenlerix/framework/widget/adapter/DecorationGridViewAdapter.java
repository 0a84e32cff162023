/*
 * Fills a grid with the item icons of one category. Each cell shows its icon's bitmap, and the
 * lock view is shown or hidden by asking the category whether that position is locked. setCategory
 * swaps the icons and the category together and refreshes the grid, keeping the lock checks in
 * step with the icons shown. The layout and view ids come from the caller.
 */
package com.zenlerix.framework.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.graphics.Pixmap;

import java.util.List;

/**
 * The item icons of one category, with the lock shown on the locked ones.
 */
public class DecorationGridViewAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private List<Pixmap> icons;
	private InAppBilling.Category category;
	private final int layoutId;
	private final int imageId;
	private final int lockId;

	public DecorationGridViewAdapter(Context context, List<Pixmap> icons,
			InAppBilling.Category category, int layoutId, int imageId, int lockId) {
		inflater = LayoutInflater.from(context);
		this.icons = icons;
		this.category = category;
		this.layoutId = layoutId;
		this.imageId = imageId;
		this.lockId = lockId;
	}

	/** Shows the icons of another category. */
	public void setCategory(List<Pixmap> icons, InAppBilling.Category category) {
		this.icons = icons;
		this.category = category;
		notifyDataSetChanged();
	}

	public InAppBilling.Category getCategory() {
		return category;
	}

	@Override
	public int getCount() {
		// A null icon list gives an empty grid rather than an error.
		return icons == null ? 0 : icons.size();
	}

	@Override
	public Object getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its old contents, which is why both the image and the lock are set
		// on every call; skipping either would show the previous position's state.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		((ImageView) convertView.findViewById(imageId)).setImageBitmap(icons.get(position)
				.getBitmap());
		convertView.findViewById(lockId).setVisibility(
				category.isLocked(position) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
