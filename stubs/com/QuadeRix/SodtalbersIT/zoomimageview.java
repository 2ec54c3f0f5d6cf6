// Stand-in for the ZoomImageView library (a designer custom view): a fitted bitmap that a pinch zooms.
package com.QuadeRix.SodtalbersIT;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class zoomimageview {
	public B4XViewWrapper _mbase;
	private ImageView image;

	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		image = new ImageView(((View) base).getContext());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		_mbase.AddView(image, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		// Only pinching is handled, with the scale held between 1 and 5; unlike ZoomImageView,
		// there is no panning.
		final ScaleGestureDetector pinch = new ScaleGestureDetector(image.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						float scale = Math.max(1, Math.min(5, image.getScaleX() * d.getScaleFactor()));
						image.setScaleX(scale);
						image.setScaleY(scale);
						return true;
					}
				});
		image.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				return pinch.onTouchEvent(e);
			}
		});
		return "";
	}

	/** Shows the bitmap fitted and unzoomed, or nothing for Null. */
	public void setBitmap(B4XViewWrapper.B4XBitmapWrapper bitmap) {
		image.setScaleX(1);
		image.setScaleY(1);
		image.setImageBitmap(bitmap.getObjectOrNull());
	}
}
