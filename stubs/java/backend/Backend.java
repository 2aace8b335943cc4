// Stand-in for the app's own backend server (not to be had here): a small working replacement on 127.0.0.1
// under /test3, answering `<path>.do` with ApiResult JSON {state, message}, keeping its data in memory for the run.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Backend {
	/** One request's parameters and uploaded files. */
	public static class Req {
		public final Map<String, List<String>> params = new LinkedHashMap<>();
		public final List<byte[]> files = new ArrayList<>();

		public String str(String name) {
			List<String> v = params.get(name);
			return v == null || v.isEmpty() ? null : v.get(0);
		}

		public List<String> all(String name) {
			List<String> v = params.get(name);
			return v == null ? new ArrayList<>() : v;
		}

		public int num(String name, int def) {
			String v = str(name);
			return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
		}

		public Double dbl(String name) {
			String v = str(name);
			return v == null || v.isEmpty() ? null : Double.valueOf(v.trim());
		}
	}

	public interface Route {
		/** Returns the ApiResult to send: see ok() and fail(). */
		Object handle(Req req) throws Exception;
	}

	public static final Gson GSON = new GsonBuilder().serializeNulls().create();
	private static Backend instance;

	public final Map<String, Route> routes = new HashMap<>();
	/** Tables of records (field name to value), seeded from backend-seed.json. */
	public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
	/** Uploaded images by folder ("headImages", "crisaidImages", "circleImages") and file name. */
	public final Map<String, byte[]> uploads = new HashMap<>();
	private final AtomicLong ids = new AtomicLong(1000);
	private HttpServer server;

	private Backend() {
		UserApi.register(this);
		AccountApi.register(this);
		CircleApi.register(this);
		GarrezaApi.register(this);
		SocialApi.register(this);
		MessageApi.register(this);
		WalletApi.register(this);
	}

	/** Starts the stand-in once per JVM on a free loopback port and points the app's server setting at it. */
	public static synchronized Backend start() throws IOException {
		if (instance == null) {
			Backend b = new Backend();
			b.seed();
			b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			b.server.createContext("/test3/", b::serve);
			b.server.start();
			System.setProperty("quanzi.server", "http://127.0.0.1:" + b.server.getAddress().getPort() + "/test3");
			instance = b;
		}
		return instance;
	}

	public static Map<String, Object> ok(Object message) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("state", true);
		r.put("message", message);
		return r;
	}

	public static Map<String, Object> fail(String message) {
		Map<String, Object> r = ok(message);
		r.put("state", false);
		return r;
	}

	public String newId() {
		return String.valueOf(ids.incrementAndGet());
	}

	public List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The first record of a table whose field equals the value, or null. */
	public Map<String, Object> find(String table, String field, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (value != null && String.valueOf(value).equals(String.valueOf(row.get(field)))) {
				return row;
			}
		}
		return null;
	}

	/** Stores an uploaded image under /uploads/{folder}/ and returns its file name. */
	public String saveUpload(String folder, byte[] data) {
		String name = newId() + ".jpg";
		uploads.put(folder + "/" + name, data);
		return name;
	}

	private void seed() throws IOException {
		try (InputStream in = Backend.class.getResourceAsStream("/backend-seed.json")) {
			Map<String, List<Map<String, Object>>> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
					new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
			for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
				for (Map<String, Object> row : e.getValue()) {
					// Gson reads every JSON number as a double: whole numbers go back to longs.
					row.replaceAll((k, v) -> v instanceof Double && (Double) v == Math.rint((Double) v) ? (Object) ((Double) v).longValue() : v);
					table(e.getKey()).add(row);
				}
			}
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/test3".length());
		byte[] body;
		String type = "application/json;charset=UTF-8";
		int status = 200;
		if (path.startsWith("/uploads/")) {
			body = uploads.get(path.substring("/uploads/".length()));
			type = "image/jpeg";
			if (body == null) {
				status = 404;
				body = new byte[0];
			}
		} else {
			Route route = path.endsWith(".do") ? routes.get(path.substring(0, path.length() - 3)) : null;
			if (route == null) {
				status = 404;
				body = new byte[0];
			} else {
				Object result;
				try {
					Req req = parse(ex);
					synchronized (this) {
						result = route.handle(req);
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = fail("服务器错误: " + e);
				}
				body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Req parse(HttpExchange ex) throws IOException {
		Req req = new Req();
		addQuery(req, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(req, body, type.substring(type.indexOf("boundary=") + 9).trim());
		} else if (body.length > 0) {
			addQuery(req, new String(body, StandardCharsets.UTF_8));
		}
		return req;
	}

	private static void addQuery(Req req, String query) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			req.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
		}
	}

	private static void parseMultipart(Req req, byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int partStart = start + delimiter.length + 2;
			int next = indexOf(body, delimiter, partStart);
			if (next < 0 || partStart >= body.length) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), partStart);
			String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			content.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
			int nameAt = headers.indexOf("name=\"");
			String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
			if (headers.contains("filename=")) {
				req.files.add(content.toByteArray());
			} else {
				req.params.computeIfAbsent(name, k -> new ArrayList<>()).add(content.toString(StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
