/*
 * Stand-in for the servers of the bundled jp.quatenex library: usage statistics (cc.example/cc),
 * LCS (lcs.example/m), crash reports (error-report.example/creport.nhn) and the NPush library
 * download site (downloads.example/android/npush/...), plus echo/image paths for SimpleHttpClient.
 * Not the real servers. The library names these hosts on port 80: the test JVM maps the names to
 * 127.0.0.1 (jdk.net.hosts.file, src/test/resources/standin-hosts) and this stand-in listens on
 * 127.0.0.1:80 (-Dstandin.commons.port) besides the shared port.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public final class CommonsStandIn {
	public static final int PORT = Integer.getInteger("standin.commons.port", 80);
	private static final String NPUSH = "/android/npush/v6";

	/** Queries received by the statistics server (cc), each with its "Host" and "Cookie" headers. */
	public static final List<Map<String, String>> STATS = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Requests received by LCS: the query plus "User-Agent" and the NNB it holds ("Cookie"). */
	public static final List<Map<String, String>> LCS = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Crash reports received (their queries). */
	public static final List<Map<String, String>> REPORTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private static volatile String sLibraryName;
	private static volatile byte[] sLibrary;
	private static volatile String sLibraryMd5;

	private CommonsStandIn() {
	}

	/** Registers the paths on the shared server and on an own listener at 127.0.0.1:PORT. */
	static void start(HttpServer shared) throws IOException {
		register(shared);
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(StandIns.HOST, PORT), 0);
			http.setExecutor(Executors.newCachedThreadPool());
			register(http);
			http.start();
		} catch (IOException e) {
			System.err.println("CommonsStandIn: cannot listen on " + StandIns.HOST + ":" + PORT + " (" + e + ")");
		}
	}

	/**
	 * Puts a new NPush library on the download site: service.xml announces its URL and the given
	 * MD5 (null: the MD5 of the content).
	 */
	public static void publishLibrary(String fileName, byte[] content, String md5) {
		sLibrary = content;
		sLibraryMd5 = md5 != null ? md5 : md5Hex(content);
		sLibraryName = fileName;
	}

	private static void register(HttpServer http) {
		StandIns.on(http, "/cc", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> q = StandIns.query(ex);
				q.put("Host", ex.getRequestHeaders().getFirst("Host"));
				q.put("Cookie", ex.getRequestHeaders().getFirst("Cookie"));
				STATS.add(q);
				StandIns.reply(ex, 200, "text/plain", "");
			}
		});
		StandIns.on(http, "/m", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> q = StandIns.query(ex);
				String cookie = ex.getRequestHeaders().getFirst("Cookie");
				q.put("User-Agent", ex.getRequestHeaders().getFirst("User-Agent"));
				q.put("Cookie", cookie);
				LCS.add(q);
				if (cookie == null || !cookie.contains("NNB="))
					ex.getResponseHeaders().add("Set-Cookie", "NNB=" + UUID.randomUUID().toString().replace("-", "").substring(0, 13).toUpperCase() + "; Path=/");
				StandIns.reply(ex, 200, "text/plain", "");
			}
		});
		StandIns.on(http, "/creport.nhn", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				REPORTS.add(StandIns.query(ex));
				StandIns.reply(ex, 200, "text/plain", "");
			}
		});
		StandIns.on(http, NPUSH, new StandIns.Handler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				String base = "http://" + ex.getRequestHeaders().getFirst("Host") + NPUSH + "/line/";
				String name = sLibraryName;
				if (path.equals(NPUSH + "/services_list.xml")) {
					StandIns.reply(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<services>\n</services>\n");
				} else if (path.equals(NPUSH + "/line/service.xml") && name != null) {
					StandIns.reply(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<service>\n"
							+ "\t<library>" + base + name + "</library>\n\t<md5>" + sLibraryMd5 + "</md5>\n\t<interval>24</interval>\n</service>\n");
				} else if (name != null && path.equals(NPUSH + "/line/" + name)) {
					StandIns.reply(ex, 200, "application/zip", sLibrary);
				} else {
					StandIns.reply(ex, 404, "text/plain", "not found: " + path);
				}
			}
		});
		// SimpleHttpClient: answers the request's query and form body, gzip-compressed when accepted
		StandIns.on(http, "/commons/echo", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String q = ex.getRequestURI().getRawQuery();
				String text = ex.getRequestMethod() + " " + (q == null ? "" : q) + " " + new String(StandIns.body(ex), "UTF-8");
				byte[] out = text.getBytes("UTF-8");
				String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
				if (accept != null && accept.contains("gzip")) {
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					GZIPOutputStream gz = new GZIPOutputStream(buf);
					gz.write(out);
					gz.close();
					out = buf.toByteArray();
					ex.getResponseHeaders().set("Content-Encoding", "gzip");
				}
				StandIns.reply(ex, 200, "text/plain; charset=UTF-8", out);
			}
		});
		// SimpleHttpClient.getBitmap: a PNG of the size asked (?w=&h=), one solid colour
		StandIns.on(http, "/commons/image", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> q = StandIns.query(ex);
				BufferedImage image = new BufferedImage(Integer.parseInt(q.get("w")), Integer.parseInt(q.get("h")), BufferedImage.TYPE_INT_RGB);
				Graphics g = image.getGraphics();
				g.setColor(new Color(0x16, 0xA0, 0x85));
				g.fillRect(0, 0, image.getWidth(), image.getHeight());
				g.dispose();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				ImageIO.write(image, "png", buf);
				StandIns.reply(ex, 200, "image/png", buf.toByteArray());
			}
		});
	}

	private static String md5Hex(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
