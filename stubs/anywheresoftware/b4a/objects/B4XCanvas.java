// Stand-in for the UI tool's runtime: a cross-platform canvas drawing on a bitmap the size of a view;
// B4XRect is a float rectangle.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class B4XCanvas {
	private View view;
	private Bitmap bitmap;
	private Canvas canvas;
	private B4XRect target;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static class B4XRect {
		private float left, top, right, bottom;

		public void Initialize(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public float getLeft() {
			return left;
		}

		public void setLeft(float v) {
			left = v;
		}

		public float getTop() {
			return top;
		}

		public void setTop(float v) {
			top = v;
		}

		public float getRight() {
			return right;
		}

		public void setRight(float v) {
			right = v;
		}

		public float getBottom() {
			return bottom;
		}

		public void setBottom(float v) {
			bottom = v;
		}

		public float getWidth() {
			return right - left;
		}

		public float getHeight() {
			return bottom - top;
		}

		public float getCenterX() {
			return (left + right) / 2;
		}

		public float getCenterY() {
			return (top + bottom) / 2;
		}

		@Override
		public String toString() {
			return "(" + left + ", " + top + ", " + right + ", " + bottom + ")";
		}
	}

	/** Draws on a bitmap as large as the view (its laid-out size, or its layout params). */
	public void Initialize(B4XViewWrapper view) {
		this.view = view.getView();
		int w = Math.max(1, view.getWidth());
		int h = Math.max(1, view.getHeight());
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target = new B4XRect();
		target.Initialize(0, 0, w, h);
	}

	public B4XRect getTargetRect() {
		return target;
	}

	private float density() {
		return view.getResources().getDisplayMetrics().density;
	}

	private void font(B4XViewWrapper.B4XFont font) {
		paint.setTypeface(font.ToNativeFont());
		paint.setTextSize(font.getSize() * density());
	}

	/** The bounds of the text drawn at (0, 0) on its baseline: top is negative. */
	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		font(font);
		Rect r = new Rect();
		paint.getTextBounds(text, 0, text.length(), r);
		B4XRect b = new B4XRect();
		b.Initialize(r.left, r.top, r.right, r.bottom);
		return b;
	}

	public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
		font(font);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void ClearRect(B4XRect rect) {
		canvas.save();
		canvas.clipRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
		canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
		canvas.restore();
	}

	/** Shows the drawing on the view. */
	public void Invalidate() {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		view.invalidate();
	}

	/** A copy of what was drawn. */
	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
		b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
		return b;
	}

	public void Release() {
		canvas = null;
	}
}
