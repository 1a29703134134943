package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the station's CMS server, which can't be had here: a small HTTP server on
 * 127.0.0.1 serving a content folder (stubs/cms is the sample).
 * <ul>
 * <li>POST /config: config.xml, its links pointing back at this server;</li>
 * <li>POST /message: message.xml;</li>
 * <li>POST /song_request: the JSON request is kept as requests/N.json and answered with status 1
 * and a message made from it;</li>
 * <li>GET /section/version[/...]: section.json (about, contacts, daily, dj, events, highlight,
 * news, playlist, songs);</li>
 * <li>any other GET: that file of the folder (images).</li>
 * </ul>
 * "${base}" in the XML and JSON files becomes this server's address. Every request path is logged.
 */
public class CmsServer {

	private final File folder;
	private final HttpServer server;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public CmsServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public File folder() {
		return folder;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Method and path of each request so far, such as "GET /news/0". */
	public List<String> requests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		requests.add(method + " " + path);
		byte[] body = exchange.getRequestBody().readAllBytes();
		String section = path.split("/").length > 1 ? path.split("/")[1] : "";
		File file;
		if (method.equals("POST") && section.equals("song_request")) {
			reply(exchange, 200, songRequest(new String(body, StandardCharsets.UTF_8)));
			return;
		} else if (method.equals("POST")) {
			file = new File(folder, section + ".xml");
		} else if (new File(folder, section + ".json").isFile()) {
			file = new File(folder, section + ".json");
		} else {
			file = new File(folder, path);
		}
		if (!file.isFile()) {
			reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
		} else if (file.getName().endsWith(".json") || file.getName().endsWith(".xml")) {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			reply(exchange, 200, text.replace("${base}", url()).getBytes(StandardCharsets.UTF_8));
		} else {
			reply(exchange, 200, Files.readAllBytes(file.toPath()));
		}
	}

	private byte[] songRequest(String json) throws IOException {
		File dir = new File(folder, "requests");
		dir.mkdirs();
		Files.write(new File(dir, (dir.list().length + 1) + ".json").toPath(),
				json.getBytes(StandardCharsets.UTF_8));
		try {
			JSONObject request = new JSONObject(json);
			return new JSONObject().put("status", "1")
					.put("message", "Thank you " + request.optString("name")
							+ ", your request for song " + request.optString("song_id")
							+ " is received.")
					.toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "{\"status\":\"0\",\"message\":\"Bad request\"}".getBytes(StandardCharsets.UTF_8);
		}
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
