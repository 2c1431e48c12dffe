// Stand-in for the pay service, a billing service: keeps posted orders, serves the pay page and pay addresses, and never reports a payment as made.
package payservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class PayService implements HttpHandler {

	public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
	private final AtomicInteger lastId = new AtomicInteger();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 9288);
	}

	public static PayService start(int port) throws IOException {
		PayService service = new PayService();
		service.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		service.server.createContext("/payService/mobileSdk/", service);
		service.server.start();
		return service;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		int code = 200;
		String body;
		if (path.endsWith("/generateOrderId")) {
			body = "NV" + lastId.incrementAndGet();
			orders.put(body, parse(read(exchange.getRequestBody())));
		} else if (!orders.containsKey(query.get("orderid"))) {
			code = 404;
			body = "unknown order";
		} else if (path.endsWith("/openPage")) {
			String id = query.get("orderid");
			Map<String, String> order = orders.get(id);
			body = "<html><meta charset=\"utf-8\"><body><p>" + order.get("goodsName") + " " + order.get("goodsFee") + "</p>"
					+ "<button onclick=\"norvitia.pay('" + id + "', 2)\">Alipay</button>"
					+ "<button onclick=\"norvitia.pay('" + id + "', 3)\">WeChat</button></body></html>";
		} else if (path.endsWith("/orderThirdPay")) {
			body = "http://127.0.0.1:" + port() + "/payService/mobileSdk/pay?orderid=" + query.get("orderid")
					+ "&paytype=" + query.get("paytype") + "&fee=" + orders.get(query.get("orderid")).get("goodsFee");
		} else {
			code = 404;
			body = "unknown call";
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static Map<String, String> parse(String pairs) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (pairs != null) {
			for (String pair : pairs.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}
}
