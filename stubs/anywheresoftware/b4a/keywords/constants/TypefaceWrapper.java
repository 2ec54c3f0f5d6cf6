// Stand-in for the B4A runtime's TypefaceWrapper: FONTAWESOME is the font asset fontawesome.ttf.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static Typeface getFONTAWESOME() {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
	}
}
