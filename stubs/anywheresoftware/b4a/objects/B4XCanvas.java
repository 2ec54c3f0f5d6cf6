// Stand-in for the B4A runtime's B4XCanvas: draws into a bitmap the size of a panel.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XCanvas {
	private Bitmap bitmap;
	private Canvas canvas;

	public void Initialize(B4XViewWrapper view) {
		bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	private static Paint paint(B4XViewWrapper.B4XFont font) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(font.typeface);
		p.setTextSize(font.size * BA.applicationContext.getResources().getDisplayMetrics().density);
		return p;
	}

	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		Paint p = paint(font);
		Rect r = new Rect();
		p.getTextBounds(text, 0, text.length(), r);
		B4XRect rect = new B4XRect();
		rect.Initialize(0, r.top, p.measureText(text), r.bottom);
		return rect;
	}

	public void DrawBitmap(Bitmap b, B4XRect dest) {
		canvas.drawBitmap(b, null, dest.rect, null);
	}

	public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
		Paint p = paint(font);
		p.setColor(color);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}

	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap);
	}

	/**
	 * Empty here, so nothing ever appears on the panel, unlike B4A, where Invalidate redraws the
	 * panel with the canvas content; only CreateBitmap exposes the drawing.
	 */
	public void Invalidate() {
	}

	public static class B4XRect {
		final RectF rect = new RectF();

		public void Initialize(float left, float top, float right, float bottom) {
			rect.set(left, top, right, bottom);
		}

		public float getWidth() {
			return rect.width();
		}

		public float getHeight() {
			return rect.height();
		}
	}
}
