// Stand-in for the BitmapCreator library: makes a gradient bitmap and sets it on an image view.
package b4a.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator {
	public B4XCanvas.B4XRect _targetrect;
	private Bitmap bitmap;

	public String _initialize(BA ba, int width, int height) {
		bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
		_targetrect = new B4XCanvas.B4XRect();
		_targetrect.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
		return "";
	}

	public String _fillgradient(int[] colors, B4XCanvas.B4XRect rect, String orientation) {
		GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.valueOf(orientation), colors);
		// Only the rectangle's width and height count: the gradient starts at the bitmap's
		// top-left corner even when rect lies elsewhere, unlike BitmapCreator, which fills the
		// rectangle where it lies.
		g.setBounds(0, 0, (int) rect.getWidth(), (int) rect.getHeight());
		g.draw(new Canvas(bitmap));
		return "";
	}

	public B4XViewWrapper.B4XBitmapWrapper _getbitmap() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap);
	}

	public String _setbitmaptoimageview(B4XViewWrapper.B4XBitmapWrapper bmp, B4XViewWrapper imageView) {
		android.widget.ImageView iv = (android.widget.ImageView) imageView.getObject();
		iv.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		iv.setImageBitmap(bmp.getObject());
		return "";
	}
}
