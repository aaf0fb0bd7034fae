/*
 * Static wrappers that read and write typed values in the default shared preferences, with each
 * setter committing its single change synchronously through commit().
 */
package com.zennelio.yueyue.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 全局SharedPreference的操作类
 */
public class SharedPreferencedUtils {

	/**
	 * Cached on the first getPreference call; later calls return this same instance and ignore the
	 * context they pass.
	 */
	public static SharedPreferences mPreference;

	public static SharedPreferences getPreference(Context context) {
		if (mPreference == null) {
			mPreference = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return mPreference;
	}

	/**
	 * Each setter opens its own editor, so a batch of calls costs one commit per value.
	 */
	public static void setInteger(Context context, String key, int value) {
		getPreference(context).edit().putInt(key, value).commit();
	}

	public static int getInteger(Context context, String key, int defValue) {
		return getPreference(context).getInt(key, defValue);
	}

	public static void setString(Context context, String key, String value) {
		getPreference(context).edit().putString(key, value).commit();
	}

	/**
	 * Returns null when the key is absent.
	 */
	public static String getString(Context context, String key) {
		return getPreference(context).getString(key, null);
	}

	public static String getString(Context context, String key, String defValue) {
		return getPreference(context).getString(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPreference(context).getBoolean(key, defValue);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		getPreference(context).edit().putBoolean(key, value).commit();
	}

	public static void setFloat(Context context, String key, Float value) {
		getPreference(context).edit().putFloat(key, value).commit();
	}

	public static Float getFloat(Context context, String key, Float defValue) {
		// A null default becomes 0f here, so reading a missing key with a null default yields 0.0.
		return getPreference(context).getFloat(key, defValue == null ? 0f : defValue);
	}

	public static void setLong(Context context, String key, Long value) {
		getPreference(context).edit().putLong(key, value).commit();
	}

	public static Long getLong(Context context, String key, Long defValue) {
		return getPreference(context).getLong(key, defValue);
	}

}
