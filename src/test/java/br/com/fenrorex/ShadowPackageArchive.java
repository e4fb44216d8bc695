/*
 * Replaces the package manager's reading of a package archive when signatures are asked for. The
 * manifest is still read by the inherited code, but with the signature flag cleared. The signers
 * are taken from java.util.jar verification instead. If the package is missing, an entry is
 * unsigned or altered, or a certificate cannot be encoded, the result is null, as if no package
 * could be read. Requests without GET_SIGNATURES pass straight through.
 */
package br.com.fenrorex;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The system's reading of a package archive. The host reads an archive's manifest as a phone does, but
 * its own certificate check cannot run here (the framework's verifiers need Android's nio and native
 * zip), so the signers are those that java.util.jar verifies: an archive with an unsigned or altered
 * entry gives no package, as on a phone.
 */
@Implements(value = android.app.ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPackageArchive extends ShadowApplicationPackageManager {
	@Implementation
	@Override
	protected PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
		if ((flags & PackageManager.GET_SIGNATURES) == 0)
			return super.getPackageArchiveInfo(archiveFilePath, flags);
		// The flag is cleared here so the inherited reading never runs its own certificate check.
		PackageInfo info = super.getPackageArchiveInfo(archiveFilePath, flags & ~PackageManager.GET_SIGNATURES);
		// Signers are read only when the manifest gave a package. A null result from either step
		// gives null.
		Certificate[] signers = info == null ? null : signers(archiveFilePath);
		if (signers == null)
			return null;
		info.signatures = new Signature[signers.length];
		try {
			for (int i = 0; i < signers.length; i++)
				info.signatures[i] = new Signature(signers[i].getEncoded());
		} catch (java.security.cert.CertificateEncodingException e) {
			return null;
		}
		return info;
	}

	/** The certificates that signed every entry of the archive, or null. */
	private static Certificate[] signers(String path) {
		// The true flag turns on verification, so reading an altered entry throws, and the catch
		// below turns that into null.
		try (JarFile jar = new JarFile(path, true)) {
			Certificate[] signers = null;
			byte[] buf = new byte[8192];
			for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
				JarEntry entry = e.nextElement();
				if (entry.isDirectory() || entry.getName().startsWith("META-INF/"))
					continue;
				// An entry's certificates are only known once the entry has been read to the end,
				// so each stream is drained before getCertificates.
				try (InputStream in = jar.getInputStream(entry)) {
					while (in.read(buf) != -1)
						;
				}
				Certificate[] c = entry.getCertificates();
				if (c == null || c.length == 0)
					return null;
				if (signers == null)
					signers = c;
			}
			// These are the first entry's certificates. An archive with only directories and
			// META-INF entries leaves this null.
			return signers;
		} catch (Exception e) {
			return null;
		}
	}
}
