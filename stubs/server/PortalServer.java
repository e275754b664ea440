package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.util.*;

import org.json.JSONObject;

/** Stand-in for the game portal's server: accepts the app YOUR_APP_ID with its key; answers JSON, code "0" or a message. */
public class PortalServer {
	public final List<String> orders = new ArrayList<>();
	private final Map<String, String> uids = new HashMap<>(), tokens = new HashMap<>();
	private final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

	public PortalServer(String key) throws IOException {
		http.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
			}
			byte[] body = new JSONObject("YOUR_APP_ID".equals(query.get("app_id")) && key.equals(query.get("app_key"))
					? answer(exchange.getRequestURI().getPath(), query) : Map.of("code", "1", "message", "wrong app key"))
					.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private Map<String, String> answer(String path, Map<String, String> query) {
		switch (path) {
		case "/Login":
			String uid = uids.computeIfAbsent(query.get("device"), device -> String.valueOf(1000 + uids.size()));
			String token = UUID.randomUUID().toString();
			tokens.put(token, uid);
			return Map.of("code", "0", "uid", uid, "token", token);
		case "/FBShared":
			return Map.of("code", "0", "facebook_id", "1000", "contentURL", "http://a.example/g",
					"contentTitle", "Game", "imageURL", "http://a.example/g.png", "contentDescription", "Play");
		case "/Payment":
			if (!tokens.containsKey(query.get("access_token")))
				return Map.of("code", "2", "message", "not logged in");
			orders.add(String.join(" ", query.get("order"), query.get("server"), query.get("role"), query.get("product")));
		default: // "/Init"
			return Map.of("code", "0");
		}
	}
}
