// Stand-in for the B4A runtime's File: the APK's assets and the app's folders.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).getPath();
	}

	public static InputStream OpenInput(String dir, String name) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(name);
		return new FileInputStream(new java.io.File(dir, name));
	}

	public static boolean Exists(String dir, String name) {
		if (!ASSETS.equals(dir))
			return new java.io.File(dir, name).exists();
		try {
			OpenInput(dir, name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static byte[] ReadBytes(String dir, String name) throws IOException {
		InputStream in = OpenInput(dir, name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	public static void WriteBytes(String dir, String name, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(new java.io.File(dir, name));
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		WriteBytes(dir2, name2, ReadBytes(dir1, name1));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(), new FileOutputStream(new java.io.File(dir, name), append));
	}

	/** Reads a map of strings kept as a properties text file. */
	public static Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		InputStream in = OpenInput(dir, name);
		try {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		Map m = new Map();
		m.Initialize();
		for (String key : p.stringPropertyNames())
			m.Put(key, p.getProperty(key));
		return m;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), BA.ObjectToString(e.getValue()));
		OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8);
		try {
			p.store(w, null);
		} finally {
			w.close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
