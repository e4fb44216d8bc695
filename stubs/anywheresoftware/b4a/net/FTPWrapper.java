// Stand-in for the UI tool's FTP library (anywheresoftware.b4a.net.FTPWrapper), over Apache commons-net's FTPClient.
package anywheresoftware.b4a.net;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * One FTP connection per Initialize. Every operation is queued on the connection's own background
 * thread, so they run one after the other in the order they were asked for, on a connection that is
 * opened (and logged in) by the first of them. Each one ends with its event raised on the main thread:
 * <event>_downloadcompleted(serverPath, success), <event>_uploadcompleted(serverPath, success),
 * <event>_downloadprogress / _uploadprogress(serverPath, done, total), <event>_listcompleted(serverPath,
 * success, folders, files), <event>_deletecompleted(serverPath, success) and
 * <event>_commandcompleted(command, success, replyCode, replyString).
 */
public class FTPWrapper {
	private static final long PROGRESS_INTERVAL_MS = 100;

	private String eventName;
	private String host;
	private int port;
	private String user;
	private String password;
	private volatile boolean passive;
	private Session session;

	/** One connection: its queue of operations, and the client that only the queue's thread uses. */
	private static class Session {
		ExecutorService queue;
		FTPClient client;
		volatile boolean abortTransfer;
	}

	public static class FTPFileWrapper extends AbsObjectWrapper<FTPFile> {
		public String getName() {
			return getObject().getName();
		}

		public long getSize() {
			return getObject().getSize();
		}

		public long getTimestamp() {
			return getObject().getTimestamp() == null ? 0 : getObject().getTimestamp().getTimeInMillis();
		}
	}

	public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
		if (session != null)
			Close();
		this.eventName = eventName.toLowerCase(BA.cul);
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		session = new Session();
		session.queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "FTP " + FTPWrapper.this.host);
				t.setDaemon(true);
				return t;
			}
		});
	}

	public boolean IsInitialized() {
		return session != null;
	}

	public void setPassiveMode(boolean value) {
		passive = value;
	}

	public boolean getPassiveMode() {
		return passive;
	}

	/** Closes the connection once the operations already queued have run. */
	public void Close() {
		final Session s = session;
		if (s == null)
			return;
		session = null;
		s.queue.execute(new Runnable() {
			public void run() {
				disconnect(s);
			}
		});
		s.queue.shutdown();
	}

	/** Stops a transfer that is running now and closes the connection. */
	public void CloseNow() {
		if (session != null)
			session.abortTransfer = true;
		Close();
	}

	/** Queues an operation on the current connection. */
	private void enqueue(final Op op) {
		final Session s = session;
		if (s == null)
			throw new RuntimeException("FTP should first be initialized.");
		s.queue.execute(new Runnable() {
			public void run() {
				op.run(s);
			}
		});
	}

	private interface Op {
		void run(Session s);
	}

	private void raise(BA ba, String event, Object... params) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
	}

	/** Opens and logs in the connection when it is not open. Runs on the queue's thread. */
	private FTPClient connection(Session s) throws IOException {
		if (s.client != null && s.client.isConnected())
			return s.client;
		FTPClient c = new FTPClient();
		c.setConnectTimeout(30000);
		c.setDefaultTimeout(60000);
		c.connect(host, port);
		if (!FTPReply.isPositiveCompletion(c.getReplyCode())) {
			String reply = c.getReplyString();
			c.disconnect();
			throw new IOException("FTP server refused connection: " + reply);
		}
		if (!c.login(user, password)) {
			String reply = c.getReplyString();
			c.disconnect();
			throw new IOException("Login failed: " + reply);
		}
		if (passive)
			c.enterLocalPassiveMode();
		else
			c.enterLocalActiveMode();
		s.client = c;
		return c;
	}

	/** Logs out and drops the connection; after a failure that may have left it unusable, the next operation opens a new one. */
	private static void disconnect(Session s) {
		FTPClient c = s.client;
		s.client = null;
		if (c == null || !c.isConnected())
			return;
		try {
			c.logout();
		} catch (IOException e) {
			// the connection is closed below anyway
		}
		try {
			c.disconnect();
		} catch (IOException e) {
			// nothing more to close
		}
	}

	private static String reply(FTPClient c) {
		String s = c.getReplyString();
		return s == null ? "" : s.trim();
	}

	private static InputStream openLocal(String dir, String file) throws IOException {
		if (File.ASSETS_DIR.equals(dir))
			return BA.applicationContext.getAssets().open(file);
		return new FileInputStream(new java.io.File(dir, file));
	}

	private static long localSize(String dir, String file) {
		if (File.ASSETS_DIR.equals(dir))
			return -1;
		return new java.io.File(dir, file).length();
	}

	/** Copies in to out, raising the progress event about every PROGRESS_INTERVAL_MS. */
	private long copy(Session s, BA ba, String event, String serverPath, InputStream in, OutputStream out, long total) throws IOException {
		byte[] buf = new byte[16384];
		long done = 0;
		long last = System.currentTimeMillis();
		int n;
		while ((n = in.read(buf)) != -1) {
			if (s.abortTransfer)
				throw new IOException("Transfer aborted.");
			out.write(buf, 0, n);
			done += n;
			long now = System.currentTimeMillis();
			if (now - last >= PROGRESS_INTERVAL_MS) {
				last = now;
				raise(ba, event, serverPath, done, total);
			}
		}
		raise(ba, event, serverPath, done, total);
		return done;
	}

	/**
	 * This returns nothing in this stub. In the real library, DownloadFile, UploadFile and List
	 * return an object that Wait For can use as the event's sender filter.
	 */
	public void DownloadFile(final BA ba, final String serverPath, final boolean asciiFile, final String localDir, final String localFile) {
		enqueue(new Op() {
			public void run(Session s) {
				try {
					if (File.ASSETS_DIR.equals(localDir))
						throw new IOException("Files cannot be written to the assets folder.");
					FTPClient c = connection(s);
					c.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
					long total = -1;
					try {
						String size = c.getSize(serverPath);
						if (size != null)
							total = Long.parseLong(size.trim());
					} catch (Exception e) {
						// SIZE is optional: the total stays unknown
					}
					InputStream in = c.retrieveFileStream(serverPath);
					if (in == null)
						throw new IOException("Error retrieving " + serverPath + ": " + reply(c));
					java.io.File target = new java.io.File(localDir, localFile);
					try (OutputStream out = new FileOutputStream(target)) {
						copy(s, ba, "_downloadprogress", serverPath, in, out, total);
					} finally {
						in.close();
					}
					if (!c.completePendingCommand()) {
						target.delete();
						throw new IOException("Error retrieving " + serverPath + ": " + reply(c));
					}
					raise(ba, "_downloadcompleted", serverPath, true);
				} catch (Exception e) {
					disconnect(s);
					ba.setLastException(e);
					raise(ba, "_downloadcompleted", serverPath, false);
				}
			}
		});
	}

	public void UploadFile(final BA ba, final String localDir, final String localFile, final boolean asciiFile, final String serverPath) {
		enqueue(new Op() {
			public void run(Session s) {
				try {
					FTPClient c = connection(s);
					c.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
					long total = localSize(localDir, localFile);
					try (InputStream in = openLocal(localDir, localFile)) {
						OutputStream out = c.storeFileStream(serverPath);
						if (out == null)
							throw new IOException("Error storing " + serverPath + ": " + reply(c));
						try {
							copy(s, ba, "_uploadprogress", serverPath, in, out, total);
						} finally {
							out.close();
						}
					}
					if (!c.completePendingCommand())
						throw new IOException("Error storing " + serverPath + ": " + reply(c));
					raise(ba, "_uploadcompleted", serverPath, true);
				} catch (Exception e) {
					disconnect(s);
					ba.setLastException(e);
					raise(ba, "_uploadcompleted", serverPath, false);
				}
			}
		});
	}

	public void List(final BA ba, final String serverPath) {
		enqueue(new Op() {
			public void run(Session s) {
				ArrayList<FTPFileWrapper> folders = new ArrayList<FTPFileWrapper>();
				ArrayList<FTPFileWrapper> files = new ArrayList<FTPFileWrapper>();
				try {
					FTPClient c = connection(s);
					FTPFile[] entries = c.listFiles(serverPath);
					if (!FTPReply.isPositiveCompletion(c.getReplyCode()))
						throw new IOException("Error listing " + serverPath + ": " + reply(c));
					for (FTPFile f : entries) {
						if (f == null || f.getName().equals(".") || f.getName().equals(".."))
							continue;
						FTPFileWrapper w = new FTPFileWrapper();
						w.setObject(f);
						(f.isDirectory() ? folders : files).add(w);
					}
					raise(ba, "_listcompleted", serverPath, true, folders.toArray(new FTPFileWrapper[0]), files.toArray(new FTPFileWrapper[0]));
				} catch (Exception e) {
					disconnect(s);
					ba.setLastException(e);
					raise(ba, "_listcompleted", serverPath, false, new FTPFileWrapper[0], new FTPFileWrapper[0]);
				}
			}
		});
	}

	public void DeleteFile(final BA ba, final String serverPath) {
		enqueue(new Op() {
			public void run(Session s) {
				try {
					FTPClient c = connection(s);
					if (!c.deleteFile(serverPath))
						throw new IOException("Error deleting " + serverPath + ": " + reply(c));
					raise(ba, "_deletecompleted", serverPath, true);
				} catch (Exception e) {
					disconnect(s);
					ba.setLastException(e);
					raise(ba, "_deletecompleted", serverPath, false);
				}
			}
		});
	}

	/** Sends a raw command; it succeeds when the server answers with a positive (1xx-3xx) reply. */
	public void SendCommand(final BA ba, final String command, final String params) {
		enqueue(new Op() {
			public void run(Session s) {
				try {
					FTPClient c = connection(s);
					int code = c.sendCommand(command, params == null || params.length() == 0 ? null : params);
					boolean ok = code < 400;
					if (!ok)
						ba.setLastException(new IOException(command + " failed: " + reply(c)));
					raise(ba, "_commandcompleted", command, ok, code, reply(c));
				} catch (Exception e) {
					disconnect(s);
					ba.setLastException(e);
					raise(ba, "_commandcompleted", command, false, -1, e.toString());
				}
			}
		});
	}
}
