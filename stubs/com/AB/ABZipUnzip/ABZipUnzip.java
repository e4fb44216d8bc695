// Stand-in for the ABZipUnzip library, over java.util.zip.
package com.AB.ABZipUnzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ABZipUnzip {
	/** Extracts every entry of zipFile under targetDir (folders are created); returns true when done. */
	public boolean ABUnzip(String zipFile, String targetDir) throws IOException {
		File base = new File(targetDir).getCanonicalFile();
		base.mkdirs();
		String basePath = base.getPath() + File.separator;
		byte[] buf = new byte[16384];
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
			ZipEntry e;
			while ((e = in.getNextEntry()) != null) {
				File target = new File(base, e.getName()).getCanonicalFile();
				if (!target.getPath().startsWith(basePath) && !target.equals(base))
					throw new IOException("Invalid entry in zip file: " + e.getName());
				if (e.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(target)) {
					int n;
					while ((n = in.read(buf)) != -1)
						out.write(buf, 0, n);
				}
			}
		}
		return true;
	}

	/** Packs a file, or a folder with what it holds, into zipFile. */
	public boolean ABZipDirectory(String source, String zipFile) throws IOException {
		File src = new File(source);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			add(out, src, src.isDirectory() ? "" : src.getName());
		}
		return true;
	}

	private static void add(ZipOutputStream out, File f, String name) throws IOException {
		if (f.isDirectory()) {
			File[] children = f.listFiles();
			if (children == null)
				return;
			for (File c : children)
				add(out, c, name.length() == 0 ? c.getName() : name + "/" + c.getName());
			return;
		}
		out.putNextEntry(new ZipEntry(name));
		try (InputStream in = new FileInputStream(f)) {
			byte[] buf = new byte[16384];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
		}
		out.closeEntry();
	}
}
