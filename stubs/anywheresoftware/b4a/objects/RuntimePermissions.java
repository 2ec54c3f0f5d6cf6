// Stand-in for the B4A RuntimePermissions library.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** A folder under the app's external files folder, created when missing. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File base = BA.applicationContext.getExternalFilesDir(null);
		java.io.File dir = new java.io.File(base == null ? BA.applicationContext.getFilesDir() : base, subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
