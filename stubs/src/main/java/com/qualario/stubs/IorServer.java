package com.qualario.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the web server that hands out the specification manager's CORBA reference: answers
 * GET /corbaior/smserver.ior on 127.0.0.1 with a corbaloc reference, which parses without any
 * network call.
 */
public final class IorServer {

	public static final String REFERENCE = "corbaloc:iiop:1.2@localhost:1050/BRServiceManager";

	private IorServer() {
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/corbaior/smserver.ior", exchange -> {
			byte[] body = (REFERENCE + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/**
	 * Usage: IorServer [port], 8280 by default.
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8280;
		start(port);
		System.out.println("Specification manager reference on http://127.0.0.1:" + port + "/corbaior/smserver.ior");
	}
}
