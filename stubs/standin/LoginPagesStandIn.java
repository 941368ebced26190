/*
 * Stand-in for the login web server's pages (serverInfos LOGIN = StandIns.httpBase() + "/login"), shown by
 * the SDK's login screens (auth/AuthPageUrlUtil): /hsp/welcome.nhn, /hsp/login.nhn, /hsp/authIdentity.nhn and
 * /hsp/mappingDeviceToHID.nhn. Not the real server: plain HTML on loopback, accounts in memory.
 * A person signs in with an Ixrorio ID and password (an ID signs up with its first password); the answer page
 * then loads the HSPLSP:// completion URL that webclient/hsplsp hands to HSPLoginService:
 * ProcessCompletionForIDPLogin / ProcessCompletionForMappingDeviceToIDPID ?SID2=<base64 ID>&NID=<ID number>
 * &IDPAuthData=<ticket>; the welcome page's guest link is ProcessCompletionForDeviceLogin.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class LoginPagesStandIn {
	public static final String PATH = "/login/hsp/";
	private static final long FIRST_ID_NO = 7000001L;

	/** Ixrorio IDs: id -> {password, ID number}. */
	private static final Map<String, String[]> sAccounts = new HashMap<String, String[]>();
	private static long sNextIdNo = FIRST_ID_NO;
	private static final SecureRandom sRandom = new SecureRandom();

	private LoginPagesStandIn() {
	}

	static void register(HttpServer http) {
		StandIns.on(http, PATH, new StandIns.Handler() {
			public void handle(HttpExchange ex) throws IOException {
				String page = ex.getRequestURI().getPath().substring(PATH.length());
				Map<String, String> q = StandIns.query(ex);
				if (page.equals("welcome.nhn")) {
					String login = "login.nhn?gid=" + enc(q.get("gid")) + (q.containsKey("id") ? "&id=" + enc(q.get("id")) : "") + "&readonly=N";
					html(ex, "<p><a href=\"" + login + "\">Sign in with your Ixrorio ID</a></p>"
							+ "<p><a href=\"HSPLSP://ProcessCompletionForDeviceLogin\">Play as a guest</a></p>");
				} else if (page.equals("login.nhn") || page.equals("authIdentity.nhn")) {
					signIn(ex, q, "ProcessCompletionForIDPLogin", "Sign in with your Ixrorio ID");
				} else if (page.equals("mappingDeviceToHID.nhn")) {
					signIn(ex, q, "ProcessCompletionForMappingDeviceToIDPID",
							"Link " + esc(unb64(q.get("malias"))) + " to your Ixrorio ID");
				} else {
					StandIns.reply(ex, 404, "text/plain", "no such page");
				}
			}
		});
	}

	/** GET: the sign-in form; POST (id, password): signs in and completes with the HSPLSP action, or the form again. */
	private static void signIn(HttpExchange ex, Map<String, String> q, String action, String title) throws IOException {
		String error = "";
		String id = unb64(q.get("id"));
		if (ex.getRequestMethod().equals("POST")) {
			Map<String, String> form = StandIns.form(new String(StandIns.body(ex), StandardCharsets.UTF_8));
			id = form.get("id");
			String idNo = check(id, form.get("password"));
			if (idNo != null) {
				String done = "HSPLSP://" + action + "?SID2=" + enc(Base64.getEncoder().encodeToString(id.getBytes(StandardCharsets.UTF_8)))
						+ "&NID=" + idNo + "&IDPAuthData=" + ticket();
				html(ex, "<p>Signed in as " + esc(id) + ".</p><p><a href=\"" + done + "\">Continue</a></p>"
						+ "<script>location.href = '" + done + "';</script>");
				return;
			}
			error = "<p>The ID or the password is wrong.</p>";
		}
		html(ex, "<h3>" + title + "</h3>" + error + "<form method=\"post\">"
				+ "<input name=\"id\" value=\"" + esc(id) + "\"" + ("Y".equals(q.get("readonly")) ? " readonly" : "") + ">"
				+ "<input name=\"password\" type=\"password\"><input type=\"submit\" value=\"Sign in\"></form>");
	}

	/** The ID number of the account the id and password sign in to (a new id signs up), or null. */
	private static synchronized String check(String id, String password) {
		if (id == null || id.length() == 0 || password == null || password.length() == 0)
			return null;
		String[] account = sAccounts.get(id);
		if (account == null) {
			account = new String[] { password, Long.toString(sNextIdNo++) };
			sAccounts.put(id, account);
		}
		return account[0].equals(password) ? account[1] : null;
	}

	private static String ticket() {
		byte[] bytes = new byte[16];
		sRandom.nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	private static void html(HttpExchange ex, String body) throws IOException {
		StandIns.reply(ex, 200, "text/html; charset=UTF-8", "<html><body>" + body + "</body></html>");
	}

	private static String unb64(String s) {
		try {
			return s == null ? "" : new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	private static String enc(String s) throws IOException {
		return s == null ? "" : URLEncoder.encode(s, "UTF-8");
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
