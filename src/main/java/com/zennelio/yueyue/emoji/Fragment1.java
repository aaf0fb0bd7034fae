/*
 * Builds a view from the fragment1 layout and shows, in its tv text view, the string stored under
 * the key "Interge" in the inherited args bundle.
 */
package com.zennelio.yueyue.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelio.yueyue.R;

public class Fragment1 extends BaseFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment1, null);
		((TextView)view.findViewById(R.id.tv)).setText(args.getString("Interge"));
		return view;
	}
	
}
