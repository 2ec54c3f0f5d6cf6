// Stand-in for the B4A runtime's B4XViewWrapper (any view) with XUI, B4XFont and B4XBitmapWrapper.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.LayoutBuilder;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("deprecation")
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layout, ba, (ViewGroup) getObject());
	}

	public int getLeft() {
		return ViewWrapper.getLeft(view());
	}

	public int getTop() {
		return ViewWrapper.getTop(view());
	}

	public int getWidth() {
		return ViewWrapper.getWidth(view());
	}

	public int getHeight() {
		return ViewWrapper.getHeight(view());
	}

	public void setLeft(int v) {
		SetLayoutAnimated(0, v, getTop(), getWidth(), getHeight());
	}

	public void setTop(int v) {
		SetLayoutAnimated(0, getLeft(), v, getWidth(), getHeight());
	}

	public void setWidth(int v) {
		SetLayoutAnimated(0, getLeft(), getTop(), v, getHeight());
	}

	public void setHeight(int v) {
		SetLayoutAnimated(0, getLeft(), getTop(), getWidth(), v);
	}

	/**
	 * The duration is ignored and the view moves at once, unlike B4A, which animates the change
	 * over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		ViewWrapper.setLayout(view(), left, top, width, height);
	}

	public boolean getVisible() {
		return view().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public int getColor() {
		return ViewWrapper.getColor(view());
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}

	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) getObject()).setTextColor(color);
	}

	public float getTextSize() {
		return TextViewWrapper.getTextSize((TextView) getObject());
	}

	public void setTextSize(float size) {
		TextViewWrapper.setTextSize((TextView) getObject(), size);
	}

	public B4XFont getFont() {
		TextView tv = (TextView) getObject();
		return new B4XFont(tv.getTypeface() == null ? Typeface.DEFAULT : tv.getTypeface(), getTextSize());
	}

	public void SetTextAlignment(String vertical, String horizontal) {
		int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		((TextView) getObject()).setGravity(v | h);
	}

	public void SetBitmap(Object bitmap) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap((Bitmap) bitmap);
		else
			view().setBackground(new BitmapDrawable(view().getResources(), (Bitmap) bitmap));
	}

	public void AddView(View v, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) view().getParent();
		parent.removeView(view());
		parent.addView(view(), 0);
	}

	public B4XViewWrapper GetView(int index) {
		return ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	/** The content panel of a scroll view. */
	private View content() {
		return ((ScrollView) getObject()).getChildAt(0);
	}

	public int getScrollViewContentHeight() {
		return content().getLayoutParams().height;
	}

	public void setScrollViewContentHeight(int height) {
		View c = content();
		c.getLayoutParams().height = height;
		c.requestLayout();
	}

	public static class B4XFont {
		public final Typeface typeface;
		public final float size;

		public B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}

	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Negative = -2;
		public static final int DialogResponse_Cancel = -3;
		public static final int Color_Red = 0xFFFF0000;

		public static String getDefaultFolder() {
			return BA.applicationContext.getFilesDir().getAbsolutePath();
		}

		public static float getScale() {
			return BA.applicationContext.getResources().getDisplayMetrics().density;
		}

		public static boolean getIsB4J() {
			return false;
		}

		public static B4XFont CreateDefaultFont(float size) {
			return new B4XFont(Typeface.DEFAULT, size);
		}

		public static B4XFont CreateDefaultBoldFont(float size) {
			return new B4XFont(Typeface.DEFAULT_BOLD, size);
		}

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper() {
				@Override
				protected ViewGroup create(android.content.Context context) {
					return new BALayout(context);
				}
			};
			p.Initialize(ba, eventName);
			ViewWrapper.setLayout(p.getObject(), 0, 0, 0, 0);
			return ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}

		public static B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
			InputStream in = File.OpenInput(dir, fileName);
			try {
				return ConvertToWrapper(new B4XBitmapWrapper(), BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}

		public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/** Shows the dialog; a button raises "msgbox_result" with its DialogResponse, sent by the returned object. */
		public static Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive,
				String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
			// The icon argument is never used here, unlike B4A, which shows it in the dialog.
			final Object sender = new Object();
			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					ba.raiseEvent(sender, "msgbox_result", which == DialogInterface.BUTTON_POSITIVE ? DialogResponse_Positive
							: which == DialogInterface.BUTTON_NEUTRAL ? DialogResponse_Negative : DialogResponse_Cancel);
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setMessage(message).setTitle(title);
			if (positive.length() > 0)
				b.setPositiveButton(positive, click);
			if (cancel.length() > 0)
				b.setNegativeButton(cancel, click);
			if (negative.length() > 0)
				b.setNeutralButton(negative, click);
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					ba.raiseEvent(sender, "msgbox_result", DialogResponse_Cancel);
				}
			});
			b.show();
			return sender;
		}
	}
}
