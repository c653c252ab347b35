/*
 * handle is synchronized, so requests run one at a time against the users and posts arrays, which
 * the tests also read directly. Its parameters come only from the form-encoded request body.
 */
package cn.com.tx.aus.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import cn.com.tx.aus.F;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's server, which can't be had: the JDK's HttpServer on the loopback
 * address, with the users and posts of stubs/stub-data.json (a post names its user by index). It
 * pages the recommended users, filters users by sex and province, pages the posts older than a
 * utime and takes new posts; each reply is {"error":false,"resut":[...]}. start() points
 * F.SERVER_URL at it.
 */
public class StubServer {
	public static final int PAGE_SIZE = 4;

	public final JSONArray users;
	public final JSONArray posts;
	private final HttpServer server;

	private StubServer() throws IOException {
		JSONObject data = JSON.parseObject(Files.readString(Paths.get("stubs/stub-data.json")));
		users = data.getJSONArray("users");
		posts = data.getJSONArray("posts");
		for (Object post : posts) {
			((JSONObject) post).put("user", users.get(((JSONObject) post).getIntValue("user")));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
	}

	public static StubServer start() throws IOException {
		StubServer stub = new StubServer();
		stub.server.start();
		F.SERVER_URL = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ stub.server.getAddress().getPort();
		return stub;
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		Stream<Object> resut;
		switch (exchange.getRequestURI().getPath()) {
		case "/recommend":
			resut = page(users.stream(), params.get("pg"));
			break;
		case "/search":
			resut = page(users.stream().filter(user -> params.get("sex").equals(((JSONObject) user).getString("sex"))
					&& params.get("locate").equals(((JSONObject) user).getString("province"))), params.get("pg"));
			break;
		case "/lovetree":
			long time = Long.parseLong(params.get("time"));
			resut = page(posts.stream().filter(post -> utime(post) < time)
					.sorted(Comparator.comparingLong(post -> -utime(post))), "0");
			break;
		case "/lovetree/add":
			JSONObject post = JSONObject.of("user", JSON.parseObject(params.get("user")), "content",
					params.get("content"), "utime", System.currentTimeMillis());
			posts.add(post);
			resut = Stream.of(post);
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] reply = JSONObject.of("error", false, "resut", resut.collect(Collectors.toList()))
				.toJSONString().getBytes(UTF_8);
		exchange.sendResponseHeaders(200, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}

	private static long utime(Object post) {
		return ((JSONObject) post).getLongValue("utime");
	}

	private static Stream<Object> page(Stream<Object> list, String pg) {
		return list.skip(Integer.parseInt(pg) * PAGE_SIZE).limit(PAGE_SIZE);
	}
}
