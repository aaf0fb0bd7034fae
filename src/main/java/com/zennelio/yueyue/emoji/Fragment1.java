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
		// Uses the activity's inflater and passes no parent, so container is unused and the
		// returned view is attached by the fragment host.
		LayoutInflater inflaterx = LayoutInflater.from(getActivity());
		View view = inflaterx.inflate(R.layout.fragment1, null);
		String s = args.getString("Interge");
		((TextView)view.findViewById(R.id.tv)).setText(s);
		return view;
	}
	
}
