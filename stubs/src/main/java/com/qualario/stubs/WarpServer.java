package com.qualario.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the workflow server that Warp talks to over HTTP. A form POST to /login with the
 * configured user and password fields sets a session cookie; with that cookie, any other GET or
 * POST is answered 200 with the file found under the folder at the request path, 404 when there
 * is none, and 401 without the cookie.
 */
public class WarpServer {

	private static final String COOKIE = "WARPSESSION";

	private final Path folder;
	private final Map<String, String> credentials;
	private final String session = UUID.randomUUID().toString();

	public WarpServer(Path folder, Map<String, String> credentials) {
		this.folder = folder;
		this.credentials = credentials;
	}

	/**
	 * Starts the server on 127.0.0.1.
	 *
	 * @param port port, 0 for any free one
	 * @return the running server
	 */
	public HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if ("/login".equals(path) && "POST".equals(exchange.getRequestMethod())) {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (form(form).entrySet().containsAll(credentials.entrySet())) {
				exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
				send(exchange, 200, "logged in");
			} else {
				send(exchange, 401, "wrong user or password");
			}
			return;
		}
		String cookies = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
		if (!cookies.contains(COOKIE + "=" + session)) {
			send(exchange, 401, "not logged in");
			return;
		}
		Path file = folder.resolve(path.substring(1)).normalize();
		if (file.startsWith(folder) && Files.isRegularFile(file)) {
			send(exchange, 200, Files.readString(file));
		} else {
			send(exchange, 404, "no response file for " + path);
		}
	}

	private static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2) {
				fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Usage: WarpServer &lt;port&gt; &lt;response folder&gt; &lt;userKey&gt;=&lt;user&gt; &lt;passwordKey&gt;=&lt;password&gt;
	 */
	public static void main(String[] args) throws IOException {
		Map<String, String> credentials = new HashMap<>();
		for (int i = 2; i < args.length; i++) {
			String[] parts = args[i].split("=", 2);
			credentials.put(parts[0], parts[1]);
		}
		Path folder = Paths.get(args[1]).toAbsolutePath().normalize();
		new WarpServer(folder, credentials).start(Integer.parseInt(args[0]));
		System.out.println("Workflow stand-in on http://127.0.0.1:" + args[0] + "/ serving " + folder);
	}
}
