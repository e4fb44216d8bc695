// Stand-in for the UI tool's runtime: a canvas (android.graphics.Canvas) over a view's bitmap, a bitmap or a
// given canvas (a PDF page); BitmapWrapper wraps a Bitmap (loaded from the assets or a file), RectWrapper a Rect.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	/** The canvas drawn on. */
	public Canvas canvas;
	private Bitmap bitmap;
	private View target;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CanvasWrapper() {
	}

	/** A canvas that draws on a given canvas (such as a PDF page's). */
	public CanvasWrapper(Canvas canvas) {
		this.canvas = canvas;
	}

	public Canvas getObject() {
		return canvas;
	}

	public void setObject(Canvas canvas) {
		this.canvas = canvas;
		this.bitmap = null;
		this.target = null;
	}

	/** Draws on a bitmap as large as the view, shown as the view's background. */
	public void Initialize(View view) {
		int w = view.getWidth(), h = view.getHeight();
		if ((w <= 0 || h <= 0) && view.getLayoutParams() != null) {
			w = view.getLayoutParams().width;
			h = view.getLayoutParams().height;
		}
		bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target = view;
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	/** Draws on the bitmap (on a mutable copy, when it cannot be changed). */
	public void Initialize2(Bitmap bmp) {
		bitmap = bmp.isMutable() ? bmp : bmp.copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(bitmap);
		target = null;
	}

	public BitmapWrapper getBitmap() {
		BitmapWrapper b = new BitmapWrapper();
		b.setObject(bitmap);
		return b;
	}

	private float density() {
		return BA.applicationContext == null ? 1 : BA.applicationContext.getResources().getDisplayMetrics().density;
	}

	/**
	 * Each drawing call invalidates the target view here, unlike the library's Canvas, where a
	 * view drawn on is redrawn only after its Invalidate is called.
	 */
	private void changed() {
		if (target != null)
			target.invalidate();
	}

	public void DrawColor(int color) {
		canvas.drawColor(color);
		changed();
	}

	/** Draws text with its size in scaled points, aligned to (x, y) on the baseline. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		paint.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
		paint.setTextSize(textSize * density());
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(align == null ? Paint.Align.LEFT : align);
		canvas.drawText(text == null ? "" : text, x, y, paint);
		changed();
	}

	public void DrawTextRotated(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align, float degrees) {
		canvas.save();
		canvas.rotate(degrees, x, y);
		DrawText(ba, text, x, y, typeface, textSize, color, align);
		canvas.restore();
	}

	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * density());
		return paint.measureText(text);
	}

	public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * density());
		Rect r = new Rect();
		paint.getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
		changed();
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		canvas.drawRect(rect, paint);
		changed();
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		canvas.drawCircle(x, y, radius, paint);
		changed();
	}

	/** Draws the part src (all of it when null) of the bitmap into dest. */
	public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
		canvas.drawBitmap(bmp, src, dest, null);
		changed();
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

		/** Opens a file of a folder, or of the app's assets when dir is File.getDirAssets(). */
		static InputStream open(String dir, String fileName) throws IOException {
			if (File.getDirAssets().equals(dir)) {
				try {
					return BA.applicationContext.getAssets().open(fileName);
				} catch (IOException e) {
					return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
				}
			}
			return new FileInputStream(new java.io.File(dir, fileName));
		}

		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
			InputStream in = open(dir, fileName);
			try {
				return BitmapFactory.decodeStream(in, null, o);
			} finally {
				in.close();
			}
		}

		public void Initialize(String dir, String fileName) throws IOException {
			Bitmap b = decode(dir, fileName, null);
			if (b == null)
				throw new IOException("Error loading bitmap: " + dir + "/" + fileName);
			setObject(b);
		}

		/** Loads the image scaled down by a power of two while it stays at least maxWidth x maxHeight. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			decode(dir, fileName, bounds);
			int sample = 1;
			if (bounds.outWidth > 0 && bounds.outHeight > 0 && maxWidth > 0 && maxHeight > 0) {
				while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight)
					sample *= 2;
			}
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			Bitmap b = decode(dir, fileName, o);
			if (b == null)
				throw new IOException("Error loading bitmap: " + dir + "/" + fileName);
			setObject(b);
		}

		public void Initialize2(InputStream in) throws IOException {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new IOException("Error loading bitmap from stream.");
			setObject(b);
		}

		public void Initialize3(Bitmap bitmap) {
			setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
		}

		/** Writes the image as "PNG", "JPEG" or "WEBP". */
		public void WriteToStream(OutputStream out, int quality, String format) {
			Bitmap.CompressFormat f = "JPEG".equalsIgnoreCase(format) ? Bitmap.CompressFormat.JPEG : "WEBP".equalsIgnoreCase(format) ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.PNG;
			getObject().compress(f, quality, out);
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getLeft() {
			return getObject().left;
		}

		public void setLeft(int v) {
			getObject().left = v;
		}

		public int getTop() {
			return getObject().top;
		}

		public void setTop(int v) {
			getObject().top = v;
		}

		public int getRight() {
			return getObject().right;
		}

		public void setRight(int v) {
			getObject().right = v;
		}

		public int getBottom() {
			return getObject().bottom;
		}

		public void setBottom(int v) {
			getObject().bottom = v;
		}

		public int getWidth() {
			return getObject().width();
		}

		public int getHeight() {
			return getObject().height();
		}

		public int getCenterX() {
			return getObject().centerX();
		}

		public int getCenterY() {
			return getObject().centerY();
		}
	}
}
