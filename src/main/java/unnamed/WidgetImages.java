package unnamed;

import android.graphics.Bitmap;

/**
 * Holds up to five bitmaps. Each getter returns null until its setter has been called.
 */
public class WidgetImages {
	private Bitmap image1, image2, image3, image4, image5;
	
	public Bitmap getImage1() {
		return image1;
	}
	
	public Bitmap getImage2() {
		return image2;
	}
	
	public Bitmap getImage3() {
		return image3;
	}
	
	public Bitmap getImage4() {
		return image4;
	}
	
	public Bitmap getImage5() {
		return image5;
	}

	public void setImage1(Bitmap bitmap) {
		image1 = bitmap;
	}
	
	public void setImage2(Bitmap bitmap) {
		image2 = bitmap;
	}
	
	public void setImage3(Bitmap bitmap) {
		image3 = bitmap;
	}
	
	public void setImage4(Bitmap bitmap) {
		image4 = bitmap;
	}
	
	public void setImage5(Bitmap bitmap) {
		image5 = bitmap;
	}
	
	/**
	 * Only the first slot has a presence check. Test the other slots for null directly.
	 */
	public boolean hasImage1() {
		return image1 != null;
	}

	/**
	 * True once a full render has filled the dial and the backplate, the two slots that are never
	 * left empty. The others stay null for parts the widget does not show.
	 */
	public boolean isComplete() {
		return image1 != null && image3 != null;
	}
}
