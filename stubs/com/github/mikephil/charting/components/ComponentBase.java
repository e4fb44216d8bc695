// Stand-in for the chart library (a renderer): the text settings shared by legend and axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public class ComponentBase {
	protected boolean enabled = true;
	protected float xOffset = 5f;
	protected float yOffset = 5f;
	protected float textSize = 10f;
	protected int textColor = Color.BLACK;
	protected Typeface typeface;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public float getXOffset() {
		return xOffset;
	}

	public void setXOffset(float xOffset) {
		this.xOffset = xOffset;
	}

	public float getYOffset() {
		return yOffset;
	}

	public void setYOffset(float yOffset) {
		this.yOffset = yOffset;
	}

	/** The text size, as given (the renderer reads it as pixels). */
	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float size) {
		this.textSize = size;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}
}
