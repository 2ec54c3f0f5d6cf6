// Stand-in for androidx's FileProvider: a content URI for a file under a folder that the provider's
// meta-data android.support.FILE_PROVIDER_PATHS configures (files-path entries), and the provider that
// serves it.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileProvider extends ContentProvider {
	/** content://authority/name/file for a file under the configured folder "name"; throws for a file outside every one. */
	public static Uri getUriForFile(Context context, String authority, File file) {
		try {
			String path = file.getCanonicalPath();
			XmlResourceParser paths = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA)
					.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
			for (int event = paths.next(); event != XmlPullParser.END_DOCUMENT; event = paths.next()) {
				// Only files-path entries are read here; androidx's FileProvider also accepts
				// cache-path, external-path and the other root kinds.
				if (event != XmlPullParser.START_TAG || !"files-path".equals(paths.getName()))
					continue;
				String root = new File(context.getFilesDir(), paths.getAttributeValue(null, "path")).getCanonicalPath();
				if (path.startsWith(root + "/"))
					return new Uri.Builder().scheme("content").authority(authority).appendPath(paths.getAttributeValue(null, "name"))
							.appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/")).build();
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException(e);
		}
		throw new IllegalArgumentException(file + " is under no folder of res/xml/provider_paths.xml");
	}

	/** Maps content://authority/name/file back to the file under the configured folder "name" and opens it for reading. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String name = uri.getPathSegments().get(0);
		try {
			XmlResourceParser paths = getContext().getPackageManager().resolveContentProvider(uri.getAuthority(), PackageManager.GET_META_DATA)
					.loadXmlMetaData(getContext().getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
			for (int event = paths.next(); event != XmlPullParser.END_DOCUMENT; event = paths.next()) {
				if (event != XmlPullParser.START_TAG || !"files-path".equals(paths.getName()) || !name.equals(paths.getAttributeValue(null, "name")))
					continue;
				String root = new File(getContext().getFilesDir(), paths.getAttributeValue(null, "path")).getCanonicalPath();
				File file = new File(root, uri.getPath().substring(name.length() + 2)).getCanonicalFile();
				if (!file.getPath().startsWith(root + "/"))
					throw new SecurityException(uri + " leads out of its shared folder");
				// The mode argument is ignored and the file always opens read-only, where androidx
				// opens it in the requested mode.
				return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
			}
		} catch (IOException | XmlPullParserException e) {
			throw new FileNotFoundException(e.getMessage());
		}
		throw new IllegalArgumentException(uri + " names no folder of res/xml/provider_paths.xml");
	}

	@Override
	public String getType(Uri uri) {
		// Only .jpg and .jpeg get a specific type here; androidx derives the type from any known
		// file extension.
		return uri.getPath().endsWith(".jpeg") || uri.getPath().endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		// Returns null, while androidx answers with a cursor holding the file's display name and
		// size.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
