// Stand-in for the B4A IntentWrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		// Ignores uri, which B4A sets as the intent data.
		setObject(new Intent(action));
	}

	public void SetType(String type) {
		getObject().setType(type);
	}

	public void PutExtra(String name, Object value) {
		getObject().putExtra(name, (Parcelable) value);
	}

	public int getFlags() {
		return getObject().getFlags();
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}
}
