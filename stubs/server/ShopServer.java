// Stand-in replacement for the shop server the app calls (/eshop/mobile/index.php and the
// images under /eshop/data/upload/): an HTTP server on the JDK alone, listening on loopback.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves HTTP on loopback with the JDK's HttpServer on a cached thread pool. Calls to index.php
 * take their parameters from the query string plus a urlencoded or multipart body, and are routed
 * by the query's act and op to Shop. Shop's reply or failure is wrapped in a JSON envelope, while
 * a GET under the upload folder gets one fixed PNG.
 */
public final class ShopServer {
	private final HttpServer http;
	private final ExecutorService threads = Executors.newCachedThreadPool();
	private final Shop shop;
	private final byte[] placeholder;

	private ShopServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		shop = new Shop(new Catalog("http://127.0.0.1:" + http.getAddress().getPort()));
		try (InputStream in = ShopServer.class.getResourceAsStream("/server/placeholder.png")) {
			if (in == null) throw new IOException("resource /server/placeholder.png not found");
			placeholder = in.readAllBytes();
		}
		http.createContext("/", this::handle);
		http.setExecutor(threads);
		http.start();
	}

	/** Starts a server on 127.0.0.1 at the port (0: a free one). */
	public static ShopServer start(int port) throws IOException {
		return new ShopServer(port);
	}

	public static void main(String[] args) throws IOException {
		ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("Shop server stand-in listening on " + server.origin());
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The origin the app's server setting takes, e.g. http://127.0.0.1:8090. */
	public String origin() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		threads.shutdownNow();
	}

	/** The last SMS code sent to the phone by buy_msg_check, or null. */
	public String lastSmsCode(String phone) {
		return shop.smsCode(phone);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/eshop/mobile/index.php")) {
				api(ex);
			} else if (path.startsWith("/eshop/data/upload/") && ex.getRequestMethod().equals("GET")) {
				// Any upload path, whatever file it names, gets the same bundled placeholder PNG
				// here rather than the stored image a real shop server would return.
				send(ex, 200, "image/png", placeholder);
			} else {
				send(ex, 404, "application/json; charset=UTF-8", "{\"code\":404,\"datas\":{\"error\":\"not found\"}}".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex) throws IOException {
		Map<String, String> query = new HashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), query);
		Map<String, String> p = new HashMap<>(query);
		String body = null;
		byte[] raw = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
		if (type.startsWith("multipart/form-data")) {
			parseMultipart(raw, type, ex.getRequestHeaders().getFirst("Content-Type"), p);
		} else if (type.startsWith("application/x-www-form-urlencoded")) {
			parseForm(new String(raw, StandardCharsets.UTF_8), p);
		} else {
			body = new String(raw, StandardCharsets.UTF_8);
		}
		// Routing follows the query string: a POST body may carry its own act (e.g. act=add).
		String act = query.getOrDefault("act", ""), op = query.getOrDefault("op", "");
		String keyword = p.get("keyword");
		if (keyword != null && keyword.contains("%")) {
			// Some screens URL-encode the keyword before the HTTP client encodes it again.
			p.put("keyword", decode(keyword));
		}
		if (act.equals("member_payment") && op.equals("pay")) {
			payPage(ex, p);
			return;
		}
		Map<String, Object> answer;
		try {
			Shop.Reply r = shop.call(act, op, p, body);
			answer = Json.obj("code", 200, "login", 1, "datas", r.datas,
					"hasmore", r.hasmore, "count", r.count, "result", "1");
		} catch (Shop.Fail f) {
			answer = Json.obj("code", f.code, "login", f.login, "datas", Json.obj("error", f.getMessage()),
					"hasmore", false, "count", 0, "result", "0");
		}
		send(ex, 200, "application/json; charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
	}

	/** The billing stand-in: shows the payment and reports it to the app as failed. */
	private void payPage(HttpExchange ex, Map<String, String> p) throws IOException {
		String paySn = p.getOrDefault("pay_sn", "");
		String amount = shop.unpaid(p.get("key"), paySn);
		String text = amount == null ? "没有待支付的订单" : "订单 " + paySn.replaceAll("[^0-9A-Za-z]", "") + " 应付 ¥" + amount;
		String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>在线支付</title></head><body>"
				+ "<h3>在线支付</h3><p>" + text + "</p><p>支付未完成，订单仍为待付款。</p>"
				+ "<script>if (window.demo) { demo.checkPaymentAndroid('fail'); }</script></body></html>";
		send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** name=value&… into the map; a later value of a name replaces an earlier one. */
	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			into.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	/** Text fields of a multipart body into the map; a file field maps to its file name. */
	private static void parseMultipart(byte[] raw, String type, String header, Map<String, String> into) {
		int b = type.indexOf("boundary=");
		if (b < 0) return;
		String boundary = header.substring(b + 9).split(";")[0].trim().replace("\"", "");
		String body = new String(raw, StandardCharsets.ISO_8859_1);
		for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) continue;
			String head = part.substring(0, end);
			String value = part.substring(end + 4);
			if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
			String name = attribute(head, "name");
			if (name == null) continue;
			String file = attribute(head, "filename");
			if (file != null) {
				into.put(name, file.isEmpty() ? "upload" : file);
			} else {
				into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String attribute(String head, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}
}
