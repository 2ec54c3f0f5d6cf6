// Stand-in for the B4A IME library.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	public void HideKeyboard(BA ba) {
		View focus = ba.activity.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) ba.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow((focus == null ? ba.activity.getWindow().getDecorView() : focus).getWindowToken(), 0);
	}
}
