// Stand-in for the web servers that the app names (every host in stubs/hosts): a small HTTP server
// on 127.0.0.1 that serves the files of a folder. buscaserial.php stands in for the licence server,
// which refuses every key on every host.
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WebServer {
	/** What the licence server answers to every key. */
	public static final String REFUSAL = "[{\"situacao\":\"0\",\"liberado\":\"0\"}]";
	private final HttpServer server;

	public WebServer(File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> serve(folder, exchange));
		server.start();
	}

	private static void serve(File folder, HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		if (path.endsWith("/buscaserial.php")) {
			body = REFUSAL.getBytes(StandardCharsets.UTF_8);
		} else {
			File f = new File(folder, path);
			if (f.isFile() && f.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
				body = Files.readAllBytes(f.toPath());
			} else {
				status = 404;
				body = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
