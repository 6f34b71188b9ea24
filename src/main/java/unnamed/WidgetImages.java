package unnamed;

import android.graphics.Bitmap;

/**
 * Holds a widget's five drawn parts: dial, second hand, backplate, date and clock name. Each
 * getter returns null until its setter has been called.
 */
public class WidgetImages {
	private Bitmap dial, secondHand, backplate, date, clockName;
	
	public Bitmap getDial() {
		return dial;
	}
	
	public Bitmap getSecondHand() {
		return secondHand;
	}
	
	public Bitmap getBackplate() {
		return backplate;
	}
	
	public Bitmap getDate() {
		return date;
	}
	
	public Bitmap getClockName() {
		return clockName;
	}

	public void setDial(Bitmap bitmap) {
		dial = bitmap;
	}
	
	public void setSecondHand(Bitmap bitmap) {
		secondHand = bitmap;
	}
	
	public void setBackplate(Bitmap bitmap) {
		backplate = bitmap;
	}
	
	public void setDate(Bitmap bitmap) {
		date = bitmap;
	}
	
	public void setClockName(Bitmap bitmap) {
		clockName = bitmap;
	}
	
	/**
	 * Only the dial has a presence check. Test the other parts for null directly.
	 */
	public boolean hasDial() {
		return dial != null;
	}

	/**
	 * True once a full render has filled the dial and the backplate, the two slots that are never
	 * left empty. The others stay null for parts the widget does not show.
	 */
	public boolean isComplete() {
		return dial != null && backplate != null;
	}
}
