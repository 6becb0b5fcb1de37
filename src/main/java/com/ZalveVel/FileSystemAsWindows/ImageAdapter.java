/*
 * Backs a grid with parallel arrays of names and drawable ids; count and items come from the
 * names, so the id array must be at least as long.
 */
package com.ZalveVel.FileSystemAsWindows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

// Shows each entry of the grid as its icon above its name.
public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private Integer[] mThumbIds;
	private String[] mName;

	public ImageAdapter(Context c, Integer[] thumbIds, String[] name) {
		mContext = c;
		mThumbIds = thumbIds;
		mName = name;
	}

	public int getCount() {
		return mName.length;
	}

	public Object getItem(int position) {
		return mName[position];
	}

	// The activity indexes its files by this id.
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused and assumed to be TextViews created here.
		TextView textView = convertView == null ? new TextView(mContext) : (TextView) convertView;
		// The id goes in the top slot, putting the icon above the text.
		textView.setCompoundDrawablesWithIntrinsicBounds(0, mThumbIds[position], 0, 0);
		textView.setGravity(Gravity.CENTER);
		textView.setText(mName[position]);
		return textView;
	}
}
