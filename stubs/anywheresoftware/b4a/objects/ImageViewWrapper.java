// Stand-in for the UI tool's runtime: an image view (android.widget.ImageView).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView createView(BA ba) {
		ImageView iv = new ImageView(ba.context);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		return iv;
	}

	public Bitmap getBitmap() {
		Drawable d = getObject().getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** FILL stretches the image over the view, CENTER shows it unscaled in the middle; others fit it in. */
	public void setGravity(int gravity) {
		ImageView.ScaleType t;
		if (gravity == Gravity.FILL)
			t = ImageView.ScaleType.FIT_XY;
		else if (gravity == Gravity.CENTER)
			t = ImageView.ScaleType.CENTER;
		else
			t = ImageView.ScaleType.FIT_CENTER;
		getObject().setScaleType(t);
	}

	public int getGravity() {
		ImageView.ScaleType t = getObject().getScaleType();
		if (t == ImageView.ScaleType.FIT_XY)
			return Gravity.FILL;
		if (t == ImageView.ScaleType.CENTER)
			return Gravity.CENTER;
		return Gravity.CENTER;
	}
}
