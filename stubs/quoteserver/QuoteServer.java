/*
 * Stands in for the quote service that RefreshRatesTask and ConvertRateTask ask. It serves, on
 * loopback, GET /finance/info?q=CURRENCY:USDCNY,CURRENCY:EURUSD,... with a three-character prefix
 * and a JSON array of one quote per known pair (t, l, lt, c, cp), computed from its own table of
 * rates per US dollar; an unknown pair is left out.
 */
package quoteserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class QuoteServer {
	/** Units of each currency per US dollar: now, and at the last close. */
	private static final Map<String, double[]> perDollar = new HashMap<String, double[]>();
	static {
		// These rates are fixed, unlike live quotes; a pair's rate is the second currency's figure
		// over the first's, so EURUSD gives 1/0.92, about 1.0870.
		perDollar.put("USD", new double[] { 1, 1 });
		perDollar.put("AUD", new double[] { 1.52, 1.51 });
		perDollar.put("CAD", new double[] { 1.38, 1.39 });
		perDollar.put("CHF", new double[] { 0.88, 0.87 });
		perDollar.put("CNY", new double[] { 7.24, 7.21 });
		perDollar.put("EUR", new double[] { 0.92, 0.93 });
		perDollar.put("GBP", new double[] { 0.79, 0.78 });
		perDollar.put("HKD", new double[] { 7.81, 7.82 });
		perDollar.put("INR", new double[] { 83.2, 83.5 });
		perDollar.put("JPY", new double[] { 151.6, 150.2 });
	}

	/** Starts the server on the given loopback port, 0 for a free one. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/finance/info", QuoteServer::answer);
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		byte[] body = ("// " + quotes(exchange.getRequestURI().getQuery()))
				.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The quotes for a query q=CURRENCY:USDCNY,..., as a JSON array. */
	static String quotes(String query) {
		String time = new SimpleDateFormat("MMM d, h:mma z", Locale.US).format(new Date());
		StringBuilder json = new StringBuilder();
		for (String symbol : query.substring(query.indexOf('=') + 1).split(",")) {
			String pair = symbol.substring(symbol.indexOf(':') + 1);
			if (pair.length() != 6) continue;
			double[] from = perDollar.get(pair.substring(0, 3));
			double[] to = perDollar.get(pair.substring(3));
			if (from == null || to == null) continue;
			double rate = to[0] / from[0];
			double close = to[1] / from[1];
			json.append(json.length() == 0 ? "" : ",").append(String.format(Locale.US,
					"{\"t\":\"%s\",\"l\":\"%,.4f\",\"lt\":\"%s\",\"c\":\"%+.4f\",\"cp\":\"%+.2f\"}",
					pair, rate, time, rate - close, 100 * (rate - close) / close));
		}
		return "[" + json + "]";
	}
}
