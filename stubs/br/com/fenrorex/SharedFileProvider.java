// Stand-in for the file provider of the FileProvider class module: serves the files of the app's shared folder as content://br.com.fenrorex.provider/shared/<name>.
package br.com.fenrorex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SharedFileProvider extends ContentProvider {
	/** The Uri path that stands for the shared folder. */
	public static final String PATH = "shared";

	/** The shared folder: the app's files folder + "/shared". */
	public static File sharedFolder(Context context) {
		return new File(context.getFilesDir(), PATH);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/** The file of the shared folder that the Uri names; refuses names that leave the folder. */
	private File fileOf(Uri uri) throws FileNotFoundException {
		List<String> segments = uri.getPathSegments();
		if (segments.size() < 2 || !PATH.equals(segments.get(0)))
			throw new FileNotFoundException("Not a shared file: " + uri);
		File root = sharedFolder(getContext());
		File f = new File(root, uri.getPath().substring(PATH.length() + 2));
		try {
			if (!f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator))
				throw new FileNotFoundException("Outside the shared folder: " + uri);
		} catch (IOException e) {
			throw new FileNotFoundException(e.toString());
		}
		return f;
	}

	@Override
	public String getType(Uri uri) {
		String name = uri.getLastPathSegment();
		if (name == null)
			return null;
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
		switch (ext) {
		case "pdf":
			return "application/pdf";
		case "png":
			return "image/png";
		case "jpg":
		case "jpeg":
			return "image/jpeg";
		case "apk":
			return "application/vnd.android.package-archive";
		case "zip":
			return "application/zip";
		case "txt":
			return "text/plain";
		case "db":
			return "application/octet-stream";
		}
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		return type != null ? type : "application/octet-stream";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File f = fileOf(uri);
		if (!"r".equals(mode))
			throw new SecurityException("Shared files are read only: " + uri);
		if (!f.isFile())
			throw new FileNotFoundException(f.getAbsolutePath());
		return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	/** The file's name and size, as receiving apps ask for them. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File f;
		try {
			f = fileOf(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		String[] cols = projection != null ? projection : new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
		MatrixCursor c = new MatrixCursor(cols, 1);
		Object[] row = new Object[cols.length];
		for (int i = 0; i < cols.length; i++) {
			if (OpenableColumns.DISPLAY_NAME.equals(cols[i]))
				row[i] = f.getName();
			else if (OpenableColumns.SIZE.equals(cols[i]))
				row[i] = f.length();
		}
		c.addRow(row);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Shared files are read only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Shared files are read only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Shared files are read only");
	}
}
