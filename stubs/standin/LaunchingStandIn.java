/*
 * Stand-in for the HSP launching (LNC) server and the small HTTP servers it hands out:
 * getLaunchingInfos.json / getCodeDetailUrl.json / redirection.json (auth/lnc, server/HSPResultService,
 * server/HSPGameRedirectionService), the notice server (server/HSPNoticeService), the three BIP servers
 * (server/HSPBIPService), the photo server, the image and image-resize servers (server/HSPImageService)
 * and the web pages named in the launching answer. Not the real servers: loopback only, state in memory.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.json.simple.JSONValue;

public final class LaunchingStandIn {
	/** Launching base path; res/xml/hsp_launching_zone.xml points the LOCAL zone here. */
	public static final String LNC_PATH = "/hsp/lnc/";
	/** Service domain of the answer: IXRORIO (logout and account reset need it). */
	public static final String SERVICE_DOMAIN = "IXRORIO";
	/** Mashup logical destination handed out as NOMAD. */
	public static final String NOMAD = "nomad.hsp";

	/** Launching state numbers (HSPServiceProperties.HSPLaunchingState): OK, and a newer version exists. */
	public static final int STATE_OK = 0;
	public static final int STATE_LATEST_VERSION_EXIST = 3;

	private static volatile int sState = STATE_OK;
	private static volatile String sStateMessage;
	/** Rooting and hacking detection are on; a rooted phone may play (this host counts as rooted), a hacked one not. */
	private static volatile boolean sPlayableOnRootedPhone = true;
	private static volatile boolean sPlayableOnHackedPhone = false;

	/** Launching requests received (their queries). */
	public static final List<Map<String, String>> LAUNCHING_REQUESTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** BIP reports received: the query plus "path" (/bip/meta, /bip/stability or /bip/rta). */
	public static final List<Map<String, String>> BIP_REPORTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private static final List<long[]> sNotices = Collections.synchronizedList(new ArrayList<long[]>());
	private static final List<String> sNoticeTitles = Collections.synchronizedList(new ArrayList<String>());
	/** Photos by "memberNo/slotNo", attachments by id, icons by sub path. */
	private static final Map<String, byte[]> sPhotos = new ConcurrentHashMap<String, byte[]>();
	private static final Map<String, byte[]> sAttachments = new ConcurrentHashMap<String, byte[]>();
	private static final Map<String, byte[]> sIcons = new ConcurrentHashMap<String, byte[]>();
	private static final AtomicLong sAttachSeq = new AtomicLong();

	private LaunchingStandIn() {
	}

	/** Sets the launching state the next launching answer carries (and its message, may be null). */
	public static void setState(int state, String stateMessage) {
		sState = state;
		sStateMessage = stateMessage;
	}

	/** Sets whether the next launching answers let a rooted / a hacked phone play. */
	public static void setPlayableOn(boolean rootedPhone, boolean hackedPhone) {
		sPlayableOnRootedPhone = rootedPhone;
		sPlayableOnHackedPhone = hackedPhone;
	}

	/** Posts a notice now; the notice server counts it as unread for clients that read before. */
	public static void postNotice(String title) {
		sNotices.add(new long[] { System.currentTimeMillis() });
		sNoticeTitles.add(title);
	}

	/** Puts an icon on the image server under the given sub path (e.g. "/icon/1.png"). */
	public static void putIcon(String subPath, byte[] image) {
		sIcons.put(subPath, image);
	}

	public static void start(HttpServer http) {
		StandIns.on(http, LNC_PATH + "getLaunchingInfos.json", new StandIns.Handler() {
			public void handle(HttpExchange ex) throws IOException {
				LAUNCHING_REQUESTS.add(StandIns.query(ex));
				StandIns.reply(ex, 200, "application/json; charset=UTF-8", JSONValue.toJSONString(launchingInfo()));
			}
		});
		StandIns.on(http, LNC_PATH + "getCodeDetailUrl.json", new StandIns.Handler() {
			public void handle(HttpExchange ex) throws IOException {
				String code = StandIns.query(ex).get("code");
				if (code == null || !code.matches("-?\\d+")) {
					StandIns.reply(ex, 400, "text/plain", "code required");
					return;
				}
				Map<String, Object> answer = new LinkedHashMap<String, Object>();
				answer.put("url", web("/web/code?code=" + code));
				StandIns.reply(ex, 200, "application/json; charset=UTF-8", JSONValue.toJSONString(answer));
			}
		});
		StandIns.on(http, LNC_PATH + "redirection.json", new StandIns.Handler() {
			public void handle(HttpExchange ex) throws IOException {
				StandIns.reply(ex, 200, "application/json; charset=UTF-8", "{}");
			}
		});
		StandIns.on(http, "/notice", LaunchingStandIn::notice);
		StandIns.on(http, "/bip", new StandIns.Handler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> report = StandIns.query(ex);
				report.put("path", ex.getRequestURI().getPath());
				BIP_REPORTS.add(report);
				StandIns.reply(ex, 200, "text/plain", "");
			}
		});
		StandIns.on(http, "/photo", LaunchingStandIn::photo);
		StandIns.on(http, "/image/resize", LaunchingStandIn::resize);
		StandIns.on(http, "/image/", new StandIns.Handler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] icon = sIcons.get(ex.getRequestURI().getPath().substring("/image".length()));
				if (icon == null)
					StandIns.reply(ex, 404, "text/plain", "no such icon");
				else
					StandIns.reply(ex, 200, "image/png", icon);
			}
		});
		StandIns.on(http, "/web/", new StandIns.Handler() {
			public void handle(HttpExchange ex) throws IOException {
				StandIns.reply(ex, 200, "text/html; charset=UTF-8",
						"<html><body><p>" + ex.getRequestURI().getPath() + "</p></body></html>");
			}
		});
	}

	/** The launching answer: state, flags, every server on this machine, web URLs, plus LAUNCHING_EXTRA. */
	static Map<String, Object> launchingInfo() {
		Map<String, Object> servers = new LinkedHashMap<String, Object>();
		servers.put("NOTICE", web("/notice"));
		servers.put("GAME_INDICATOR_BIP", web("/bip/meta"));
		servers.put("STABILITY_BIP", web("/bip/stability"));
		servers.put("RTA_BIP", web("/bip/rta"));
		servers.put("MFS", StandIns.HOST + ":" + StandIns.MFS_PORT);
		servers.put("NOMAD", NOMAD);
		servers.put("SILOS", StandIns.HOST + ":" + StandIns.SILOS_PORT);
		servers.put("LOGIN", web("/login"));
		servers.put("IMAGE", web("/image"));
		servers.put("IMAGE_RESIZE", web("/image/resize"));
		servers.put("PHOTO", web("/photo"));
		servers.put("CS", web("/web/cs"));
		servers.put("GAME_PLUS", web("/web/gameplus"));
		servers.put("GAMESVR", web("/gamesvr"));
		servers.put("LCS", web("/lcs"));

		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("state", sState);
		if (sStateMessage != null)
			info.put("stateMessage", sStateMessage);
		info.put("currentTime", System.currentTimeMillis());
		info.put("maxRankingSize", 100);
		info.put("playable", "Y");
		info.put("loginable", sState == STATE_OK || sState == STATE_LATEST_VERSION_EXIST ? "Y" : "N");
		info.put("HOLD_IDP_LOGIN", "N");
		info.put("ENFORCED_IDP_LOGIN", "N");
		info.put("useRootingDetection", "Y");
		info.put("playableOnRootedPhone", sPlayableOnRootedPhone ? "Y" : "N");
		info.put("useHackingDetection", "Y");
		info.put("playableOnHackedPhone", sPlayableOnHackedPhone ? "Y" : "N");
		info.put("serviceDomain", SERVICE_DOMAIN);
		info.put("litmusVersion", "1.0");
		info.put("heartBeatInterval", 120);
		info.put("cacheTTLSec", 0);
		info.put("lncNotices", new ArrayList<Object>());
		info.put("serverInfos", servers);
		info.put("privacyUrl", web("/web/privacy"));
		info.put("termsUrl", web("/web/terms"));
		info.put("smartTermsUrl", web("/web/smartterms"));
		info.put("downloadUrl", web("/web/download"));
		info.put("smsCertHelpUrl", web("/web/smscerthelp"));
		info.put("faqUrl", web("/web/faq"));
		info.put("punishInfoUrl", web("/web/punish"));
		info.put("miniBannerUrl", web("/web/minibanner"));
		info.put("webCSUrl", web("/web/cs"));
		info.put("gameRedirectionUrl", web("/web/redirection"));
		info.put("webUiBase", web("/web/ui/"));
		info.put("maintenanceInfoUrl", web("/web/maintenance"));
		info.putAll(StandIns.LAUNCHING_EXTRA);
		return info;
	}

	private static String web(String path) {
		return StandIns.httpBase() + path;
	}

	// GET /notice/notReadCnt.nhn?gameNo&time=yyyyMMddHHmmss&osType&timezone -> count of newer notices
	// GET /notice/notice.nhn?gameNo -> the notice list page
	private static void notice(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.equals("/notice/notReadCnt.nhn")) {
			String time = StandIns.query(ex).get("time");
			long since = 0;
			if (time != null && time.matches("\\d{14}")) {
				try {
					since = new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime();
				} catch (java.text.ParseException e) {
					since = 0;
				}
			}
			int count = 0;
			synchronized (sNotices) {
				for (long[] notice : sNotices)
					if (notice[0] >= since)
						count++;
			}
			StandIns.reply(ex, 200, "text/plain", Integer.toString(count));
		} else if (path.equals("/notice/notice.nhn")) {
			StringBuilder page = new StringBuilder("<html><body><ul>");
			synchronized (sNoticeTitles) {
				for (String title : sNoticeTitles)
					page.append("<li>").append(title).append("</li>");
			}
			StandIns.reply(ex, 200, "text/html; charset=UTF-8", page.append("</ul></body></html>").toString());
		} else {
			StandIns.reply(ex, 404, "text/plain", "no such page");
		}
	}

	// /photo/hsp1_1/profiles/{memberNo}/slots/{slot}/photo  GET the photo
	// /photo/hsp1_1/profiles/{memberNo}/slots/{slot}        POST (multipart) stores, DELETE removes
	// /photo/hsp1_1/profiles/{memberNo}/slots               GET the slots holding a photo (JSON)
	// /photo/hsp1_1/profiles/{memberNo}/attach              POST (multipart) stores -> {"downUrl": ...}
	// /photo/attach/{id}                                    GET an attachment
	private static void photo(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod();
		String[] p = ex.getRequestURI().getPath().split("/");
		// p[0]="" p[1]="photo" p[2]="hsp1_1"|"attach" ...
		if (p.length == 4 && p[2].equals("attach") && method.equals("GET")) {
			byte[] data = sAttachments.get(p[3]);
			if (data == null)
				StandIns.reply(ex, 404, "text/plain", "no such attachment");
			else
				StandIns.reply(ex, 200, "image/jpeg", data);
			return;
		}
		if (p.length < 6 || !p[2].equals("hsp1_1") || !p[3].equals("profiles")) {
			StandIns.reply(ex, 404, "text/plain", "no such path");
			return;
		}
		String member = p[4];
		if (p.length == 6 && p[5].equals("attach") && method.equals("POST")) {
			byte[] data = filePart(ex);
			if (data == null) {
				StandIns.reply(ex, 400, "text/plain", "no file");
				return;
			}
			String id = member + "-" + sAttachSeq.incrementAndGet();
			sAttachments.put(id, data);
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			answer.put("downUrl", web("/photo/attach/" + id));
			StandIns.reply(ex, 200, "application/json; charset=UTF-8", JSONValue.toJSONString(answer));
		} else if (p.length == 6 && p[5].equals("slots") && method.equals("GET")) {
			List<Object> slots = new ArrayList<Object>();
			for (String key : sPhotos.keySet())
				if (key.startsWith(member + "/"))
					slots.add(Integer.valueOf(key.substring(member.length() + 1)));
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			answer.put("slots", slots);
			StandIns.reply(ex, 200, "application/json; charset=UTF-8", JSONValue.toJSONString(answer));
		} else if (p.length == 7 && p[5].equals("slots") && method.equals("POST")) {
			byte[] data = filePart(ex);
			if (data == null) {
				StandIns.reply(ex, 400, "text/plain", "no file");
				return;
			}
			sPhotos.put(member + "/" + p[6], data);
			StandIns.reply(ex, 200, "text/plain", "");
		} else if (p.length == 7 && p[5].equals("slots") && method.equals("DELETE")) {
			boolean removed = sPhotos.remove(member + "/" + p[6]) != null;
			StandIns.reply(ex, removed ? 200 : 404, "text/plain", "");
		} else if (p.length == 8 && p[5].equals("slots") && p[7].equals("photo") && method.equals("GET")) {
			byte[] data = sPhotos.get(member + "/" + p[6]);
			if (data == null) {
				StandIns.reply(ex, 404, "text/plain", "no photo");
			} else if ("true".equals(StandIns.query(ex).get("thumbnail"))) {
				StandIns.reply(ex, 200, "image/png", scale(data, 64, 64));
			} else {
				StandIns.reply(ex, 200, "image/jpeg", data);
			}
		} else {
			StandIns.reply(ex, 404, "text/plain", "no such path");
		}
	}

	// GET /image/resize@?src=<url on this machine>&width=W&height=H&opt=8 -> the image scaled to W x H (PNG)
	private static void resize(HttpExchange ex) throws IOException {
		Map<String, String> q = StandIns.query(ex);
		String src = q.get("src");
		if (src == null || !src.startsWith(StandIns.httpBase() + "/")) {
			StandIns.reply(ex, 400, "text/plain", "src must be on " + StandIns.httpBase());
			return;
		}
		int width, height;
		try {
			width = Integer.parseInt(q.get("width"));
			height = Integer.parseInt(q.get("height"));
		} catch (NumberFormatException e) {
			StandIns.reply(ex, 400, "text/plain", "width and height required");
			return;
		}
		byte[] original;
		try {
			InputStream in = new URL(src).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				original = out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			StandIns.reply(ex, 404, "text/plain", "src not found");
			return;
		}
		byte[] scaled = scale(original, width, height);
		if (scaled == null)
			StandIns.reply(ex, 415, "text/plain", "not an image");
		else
			StandIns.reply(ex, 200, "image/png", scaled);
	}

	private static byte[] scale(byte[] image, int width, int height) throws IOException {
		BufferedImage in = ImageIO.read(new ByteArrayInputStream(image));
		if (in == null || width <= 0 || height <= 0)
			return null;
		BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.drawImage(in, 0, 0, width, height, null);
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(out, "png", bytes);
		return bytes.toByteArray();
	}

	/** The bytes of the first part of a multipart/form-data body, or null. */
	private static byte[] filePart(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		if (b < 0)
			return null;
		String boundary = type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
		byte[] body = StandIns.body(ex);
		byte[] start = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		byte[] end = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int s = indexOf(body, start, 0);
		if (s < 0)
			return null;
		int h = indexOf(body, headerEnd, s);
		if (h < 0)
			return null;
		int dataStart = h + headerEnd.length;
		int e = indexOf(body, end, dataStart);
		if (e < 0)
			return null;
		byte[] data = new byte[e - dataStart];
		System.arraycopy(body, dataStart, data, 0, data.length);
		return data;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
