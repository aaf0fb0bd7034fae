/*
 * Mutable holder pairing a flag string and icon with a selection state.
 */
package com.zennelio.yueyue.emoji;

import android.graphics.drawable.Drawable;

public class ImageModel{
	public String flag = null;
	
	public Drawable icon = null;
	
	public boolean isSelected = false;
}
