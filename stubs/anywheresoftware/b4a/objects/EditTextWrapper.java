// Stand-in for the B4A runtime's EditTextWrapper.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

/**
 * No create, so Initialize throws here, unlike B4A, which creates an edit text.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	public int getInputType() {
		return getObject().getInputType();
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public void setSingleLine(boolean single) {
		getObject().setSingleLine(single);
	}
}
