// Stand-in for the UI tool's runtime: files and folders (File) over java.io, with the app's assets as the folder "AssetsDir".
package anywheresoftware.b4a.objects.streams;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
	/** The folder name that stands for the app's assets. */
	public static final String ASSETS_DIR = "AssetsDir";

	private static Context context() {
		return BA.applicationContext;
	}

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	public static String getDirInternal() {
		return context().getFilesDir().toString();
	}

	public static String getDirInternalCache() {
		return context().getCacheDir().toString();
	}

	/**
	 * Gives the app's own external files folder, or the internal folder when there is none, unlike
	 * the real File.DirRootExternal, which gives the root of the shared external storage;
	 * DirDefaultExternal below returns the same path.
	 */
	public static String getDirRootExternal() {
		java.io.File f = context().getExternalFilesDir(null);
		return (f != null ? f : context().getFilesDir()).toString();
	}

	public static String getDirDefaultExternal() {
		return getDirRootExternal();
	}

	public static boolean getExternalWritable() {
		return context().getExternalFilesDir(null) != null;
	}

	private static boolean isAssets(String dir) {
		return ASSETS_DIR.equals(dir);
	}

	/** The name of an asset as stored (asset names are looked up as given, then in lower case). */
	private static String assetName(String fileName) throws IOException {
		String[] names = context().getAssets().list("");
		if (names != null) {
			for (String n : names)
				if (n.equals(fileName))
					return n;
			for (String n : names)
				if (n.equalsIgnoreCase(fileName))
					return n;
		}
		return null;
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static boolean Exists(String dir, String fileName) {
		if (isAssets(dir)) {
			try {
				return fileName.length() == 0 || assetName(fileName) != null;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static long Size(String dir, String fileName) throws IOException {
		if (isAssets(dir)) {
			InputStream in = openRaw(dir, fileName);
			try {
				return copyStream(in, OutputStream.nullOutputStream());
			} finally {
				in.close();
			}
		}
		return new java.io.File(dir, fileName).length();
	}

	public static long LastModified(String dir, String fileName) {
		return new java.io.File(dir, fileName).lastModified();
	}

	/** The names of the files and folders in a folder. */
	public static List ListFiles(String dir) throws IOException {
		List l = new List();
		l.Initialize();
		String[] names;
		if (isAssets(dir))
			names = context().getAssets().list("");
		else {
			java.io.File d = new java.io.File(dir);
			if (!d.isDirectory())
				throw new FileNotFoundException(dir);
			names = d.list();
		}
		if (names != null) {
			java.util.Arrays.sort(names);
			for (String n : names)
				l.Add(n);
		}
		return l;
	}

	private static InputStream openRaw(String dir, String fileName) throws IOException {
		if (isAssets(dir)) {
			String name = assetName(fileName);
			if (name == null)
				throw new FileNotFoundException(fileName + " (not among the assets)");
			return context().getAssets().open(name);
		}
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(openRaw(dir, fileName));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		if (isAssets(dir))
			throw new IOException("The assets cannot be written.");
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return w;
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = openRaw(dirSource, fileSource);
		try {
			OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
			try {
				copyStream(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/** Copies one stream into another and closes both. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			copyStream(in, out);
		} finally {
			try {
				in.close();
			} finally {
				out.close();
			}
		}
	}

	/** Copies one stream into another; the count of bytes copied. */
	private static long copyStream(InputStream in, OutputStream out) throws IOException {
		long n = 0;
		byte[] buf = new byte[8192];
		int r;
		while ((r = in.read(buf)) > 0) {
			out.write(buf, 0, r);
			n += r;
		}
		out.flush();
		return n;
	}

	/** What the stream, reader and writer wrappers share: closing what they wrap. */
	public abstract static class CloseableWrapper<T extends java.io.Closeable> extends AbsObjectWrapper<T> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		TextReaderWrapper r = new TextReaderWrapper();
		r.Initialize(openRaw(dir, fileName));
		try {
			return r.ReadAll();
		} finally {
			r.Close();
		}
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		TextWriterWrapper w = new TextWriterWrapper();
		w.Initialize(OpenOutput(dir, fileName, false).getObject());
		try {
			w.Write(text);
		} finally {
			w.Close();
		}
	}

	public static class InputStreamWrapper extends CloseableWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new java.io.ByteArrayInputStream(buffer, start, length));
		}

		public int ReadBytes(byte[] buffer, int start, int length) throws IOException {
			return getObject().read(buffer, start, length);
		}

		public int BytesAvailable() throws IOException {
			return getObject().available();
		}
	}

	public static class OutputStreamWrapper extends CloseableWrapper<OutputStream> {
		/** Makes a stream that writes into memory. */
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(Math.max(startSize, 1)));
		}

		/** The bytes written so far into a stream made by InitializeToBytesArray. */
		public byte[] ToBytesArray() {
			if (!(getObject() instanceof ByteArrayOutputStream))
				throw new RuntimeException("ToBytesArray is only for a stream made by InitializeToBytesArray.");
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
			getObject().write(buffer, start, length);
		}

		public void Flush() throws IOException {
			getObject().flush();
		}
	}

	public static class TextWriterWrapper extends CloseableWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, java.nio.charset.StandardCharsets.UTF_8), 4096));
		}

		public void Initialize2(OutputStream out, String encoding) throws java.io.UnsupportedEncodingException {
			setObject(new BufferedWriter(new OutputStreamWriter(out, encoding), 4096));
		}

		public void Write(String text) throws IOException {
			getObject().write(text);
		}

		/** Writes the text and an end of line ("\n"). */
		public void WriteLine(String text) throws IOException {
			getObject().write(text);
			getObject().write('\n');
		}

		public void Flush() throws IOException {
			getObject().flush();
		}
	}

	public static class TextReaderWrapper extends CloseableWrapper<BufferedReader> {
		public void Initialize(InputStream in) {
			setObject(new BufferedReader(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8), 4096));
		}

		public void Initialize2(InputStream in, String encoding) throws java.io.UnsupportedEncodingException {
			setObject(new BufferedReader(new InputStreamReader(in, encoding), 4096));
		}

		/** The next line, or null at the end. */
		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public String ReadAll() throws IOException {
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[4096];
			int r;
			while ((r = getObject().read(buf)) > 0)
				sb.append(buf, 0, r);
			return sb.toString();
		}

		public boolean Ready() throws IOException {
			return getObject().ready();
		}
	}
}
