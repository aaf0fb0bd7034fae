/*
 * Base fragment that is created reflectively from a class object, gets an arguments bundle
 * attached, and caches those arguments in a field when the fragment is created.
 */
package com.zennelio.yueyue.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	protected Bundle args;

	/**
	 *  通过反射实例化，并设置参数
	 *返回实例，可以直接使用：
	 *	BaseFragment fm = BaseFragment.newInstance(Fragment1.class, bundle);
     */
	public static  <T extends Fragment> T newInstance(Class clazz, Bundle bundle ) {
		Fragment fragment = null;
		try {
			// Class.newInstance calls the public no-argument constructor, so each subclass passed
			// here needs one.
			fragment = (Fragment) clazz.newInstance();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		fragment.setArguments(bundle);
		return  (T) fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Caches the bundle attached by newInstance so subclasses can read args after calling
		// super.onCreate.
		args = getArguments();
	}
}
