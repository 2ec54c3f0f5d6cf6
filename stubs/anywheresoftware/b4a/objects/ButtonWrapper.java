// Stand-in for the B4A runtime's ButtonWrapper.
package anywheresoftware.b4a.objects;

import android.widget.Button;

/**
 * No create, so Initialize throws here, unlike B4A, which creates a button.
 */
public class ButtonWrapper extends TextViewWrapper<Button> {
}
