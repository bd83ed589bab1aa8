// Stand-in for the statistics and config server of PushConstant and the usage-event upload server
// (servers that can't be had): a small HTTP server on this machine that keeps every form it is
// sent and answers each request alike. stubs/hosts points the servers' host names at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatisticsServer implements HttpHandler {
	/** One received request: its path and its form fields (or its raw body, under "body"). */
	public static class Received {
		public final String path;
		public final Map<String, String> form;

		Received(String path, Map<String, String> form) {
			this.path = path;
			this.form = form;
		}

		public String toString() {
			return path + " " + form;
		}
	}

	public final List<Received> received = new CopyOnWriteArrayList<Received>();
	private final HttpServer server;

	public StatisticsServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		String text = body.toString("UTF-8");
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> form = new LinkedHashMap<String, String>();
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		} else {
			form.put("body", text);
		}
		String path = exchange.getRequestURI().getPath();
		received.add(new Received(path, form));
		System.out.println("server received " + path + " " + form.keySet());
		byte[] bytes = "ok".getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
