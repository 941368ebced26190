/*
 * Stand-in for Twitter's and Facebook's OAuth pages and APIs (the ones com.ixrorio.hsp.sns calls): Twitter OAuth 1.0a
 * (request_token, authorize, access_token), REST 1.1 and its users' profile pictures, Facebook's OAuth dialog (token flow) and Graph API.
 * Not the real services: loopback only, state in memory. The launching answer's "sns" entry (StandIns.LAUNCHING_EXTRA)
 * points the SDK here. The authorize pages approve at once for the signed-in stand-in user (no login form).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONValue;

public final class SnsStandIn {
	public static final String TWITTER_CONSUMER_KEY = "standin-twitter-key";
	public static final String TWITTER_CONSUMER_SECRET = "standin-twitter-secret";
	public static final String FACEBOOK_APP_ID = "standin-facebook-app";
	public static final String FACEBOOK_APP_SECRET = "standin-facebook-secret";

	/** The user signed in on the stand-in pages, and the others it knows (id -> name). */
	public static final long ME = 1001L;
	private static final Map<Long, String> USERS = new LinkedHashMap<Long, String>();
	private static final Map<Long, List<Long>> FRIENDS = new LinkedHashMap<Long, List<Long>>();

	static {
		USERS.put(ME, "HSP Player");
		USERS.put(1002L, "Alice");
		USERS.put(1003L, "Bob");
		FRIENDS.put(ME, Arrays.asList(1002L, 1003L));
		FRIENDS.put(1002L, Arrays.asList(ME));
		FRIENDS.put(1003L, Arrays.asList(ME));
	}

	/** Posts received (tweets, Facebook feeds and photos): sns, userId, text, and link/picture/name or imageBytes. */
	public static final List<Map<String, Object>> POSTS = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

	/** Twitter request tokens -> {secret, callback, verifier}; access tokens -> user id (both services). */
	private static final Map<String, String[]> sRequestTokens = new ConcurrentHashMap<String, String[]>();
	private static final Map<String, Long> sTwitterTokens = new ConcurrentHashMap<String, Long>();
	private static final Map<String, Long> sFacebookTokens = new ConcurrentHashMap<String, Long>();

	private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	private SnsStandIn() {
	}

	static void start(HttpServer http) {
		String base = StandIns.httpBase();
		Map<String, Object> twitter = new LinkedHashMap<String, Object>();
		twitter.put("consumerKey", TWITTER_CONSUMER_KEY);
		twitter.put("consumerSecret", TWITTER_CONSUMER_SECRET);
		twitter.put("redirectionUrl", base + "/sns/twitter/callback");
		twitter.put("apiUrl", base + "/sns/twitter");
		Map<String, Object> facebook = new LinkedHashMap<String, Object>();
		facebook.put("consumerKey", FACEBOOK_APP_ID);
		facebook.put("consumerSecret", FACEBOOK_APP_SECRET);
		facebook.put("redirectionUrl", base + "/sns/facebook/callback");
		facebook.put("webUrl", base + "/sns/facebook/www");
		facebook.put("apiUrl", base + "/sns/facebook/graph");
		Map<String, Object> sns = new LinkedHashMap<String, Object>();
		sns.put("twitter", twitter);
		sns.put("facebook", facebook);
		StandIns.LAUNCHING_EXTRA.put("sns", sns);

		StandIns.on(http, "/sns/twitter/", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				twitter(exchange, exchange.getRequestURI().getPath().substring("/sns/twitter".length()));
			}
		});
		StandIns.on(http, "/sns/facebook/", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				facebook(exchange, exchange.getRequestURI().getPath().substring("/sns/facebook".length()));
			}
		});
	}

	/* ---- Twitter ---- */

	private static void twitter(HttpExchange exchange, String path) throws IOException {
		// The oauth_signature is parsed but never verified anywhere here, unlike Twitter, which
		// rejects a request whose signature, timestamp or nonce does not check out; only the
		// consumer key, request token, verifier and access token are compared.
		Map<String, String> oauth = oauthParams(exchange);
		Map<String, String> query = StandIns.query(exchange);
		if (path.equals("/oauth/request_token")) {
			if (!TWITTER_CONSUMER_KEY.equals(oauth.get("oauth_consumer_key"))) {
				StandIns.reply(exchange, 401, "text/plain", "invalid consumer key");
				return;
			}
			String token = newToken();
			String secret = newToken();
			String callback = oauth.containsKey("oauth_callback") ? oauth.get("oauth_callback") : "oob";
			sRequestTokens.put(token, new String[] { secret, callback, null });
			StandIns.reply(exchange, 200, "application/x-www-form-urlencoded",
					"oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
		} else if (path.equals("/oauth/authorize")) {
			String token = query.get("oauth_token");
			String[] request = token == null ? null : sRequestTokens.get(token);
			if (request == null) {
				StandIns.reply(exchange, 401, "text/html", "<html><body>invalid request token</body></html>");
				return;
			}
			request[2] = newToken();
			if ("oob".equals(request[1])) {
				StandIns.reply(exchange, 200, "text/html", "<html><body><code>" + request[2] + "</code></body></html>");
			} else {
				redirect(exchange, request[1] + (request[1].contains("?") ? "&" : "?") + "oauth_token=" + token
						+ "&oauth_verifier=" + request[2]);
			}
		} else if (path.equals("/oauth/access_token")) {
			String[] request = sRequestTokens.get(String.valueOf(oauth.get("oauth_token")));
			if (request == null || request[2] == null || !request[2].equals(oauth.get("oauth_verifier"))) {
				StandIns.reply(exchange, 401, "text/plain", "invalid request token or verifier");
				return;
			}
			sRequestTokens.remove(oauth.get("oauth_token"));
			String token = ME + "-" + newToken();
			sTwitterTokens.put(token, ME);
			StandIns.reply(exchange, 200, "application/x-www-form-urlencoded",
					"oauth_token=" + token + "&oauth_token_secret=" + newToken() + "&user_id=" + ME + "&screen_name=hspplayer");
		} else if (path.equals("/callback")) {
			StandIns.reply(exchange, 200, "text/html", "<html><body>ok</body></html>");
		} else if (path.startsWith("/profile/")) {
			StandIns.replyImage(exchange, "twitter" + path.substring("/profile".length()));
		} else {
			Long me = oauth.get("oauth_token") == null ? null : sTwitterTokens.get(oauth.get("oauth_token"));
			if (me == null) {
				StandIns.reply(exchange, 401, "application/json", "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token\"}]}");
				return;
			}
			if (path.equals("/1.1/account/verify_credentials.json")) {
				StandIns.reply(exchange, 200, "application/json", JSONValue.toJSONString(twitterUser(me)));
			} else if (path.equals("/1.1/statuses/update.json")) {
				Map<String, String> form = StandIns.form(new String(StandIns.body(exchange), "UTF-8"));
				json(exchange, post("twitter", me, form.get("status"), null));
			} else if (path.equals("/1.1/statuses/update_with_media.json")) {
				Map<String, byte[]> parts = multipart(exchange);
				Map<String, Object> post = post("twitter", me, text(parts.get("status")), null);
				post.put("imageBytes", parts.containsKey("media[]") ? parts.get("media[]").length : 0);
				json(exchange, post);
			} else if (path.equals("/1.1/users/show.json") && USERS.containsKey(toLong(query.get("user_id")))) {
				json(exchange, twitterUser(toLong(query.get("user_id"))));
			} else if (path.equals("/1.1/friends/ids.json") && FRIENDS.containsKey(toLong(query.get("user_id")))) {
				Map<String, Object> answer = new LinkedHashMap<String, Object>();
				answer.put("ids", FRIENDS.get(toLong(query.get("user_id"))));
				json(exchange, answer);
			} else if (path.equals("/1.1/users/lookup.json") && query.get("user_id") != null) {
				List<Object> users = new ArrayList<Object>();
				for (String id : query.get("user_id").split(",")) {
					if (USERS.containsKey(toLong(id))) {
						users.add(twitterUser(toLong(id)));
					}
				}
				StandIns.reply(exchange, 200, "application/json", JSONValue.toJSONString(users));
			} else {
				StandIns.reply(exchange, 404, "application/json", "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist\"}]}");
			}
		}
	}

	private static Map<String, Object> twitterUser(long id) {
		Map<String, Object> user = new LinkedHashMap<String, Object>();
		user.put("id", id);
		user.put("id_str", String.valueOf(id));
		user.put("name", USERS.get(id));
		user.put("screen_name", USERS.get(id).toLowerCase().replace(" ", ""));
		user.put("profile_image_url", StandIns.httpBase() + "/sns/twitter/profile/" + id + ".png");
		return user;
	}

	/* ---- Facebook ---- */

	private static void facebook(HttpExchange exchange, String path) throws IOException {
		Map<String, String> query = StandIns.query(exchange);
		if (path.equals("/www/dialog/oauth")) {
			String redirectUri = query.get("redirect_uri");
			if (!FACEBOOK_APP_ID.equals(query.get("client_id")) || !(StandIns.httpBase() + "/sns/facebook/callback").equals(redirectUri)) {
				StandIns.reply(exchange, 400, "text/html", "<html><body>invalid app id or redirect_uri</body></html>");
				return;
			}
			String token = newToken();
			sFacebookTokens.put(token, ME);
			// The token is never expired here, whatever expires_in says, unlike Facebook, where it
			// stops working after that many seconds.
			redirect(exchange, redirectUri + "#access_token=" + token + "&expires_in=5183999");
			return;
		}
		if (path.equals("/callback")) {
			StandIns.reply(exchange, 200, "text/html", "<html><body>ok</body></html>");
			return;
		}
		Map<String, byte[]> parts = null;
		Map<String, String> form = query;
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		// For a POST only the body is read, so an access_token sent in the query string of a POST
		// is ignored here, unlike the Graph API, which accepts it there.
		if ("POST".equals(exchange.getRequestMethod())) {
			if (contentType != null && contentType.startsWith("multipart/")) {
				parts = multipart(exchange);
				form = new LinkedHashMap<String, String>();
				for (Map.Entry<String, byte[]> part : parts.entrySet()) {
					form.put(part.getKey(), text(part.getValue()));
				}
			} else {
				form = StandIns.form(new String(StandIns.body(exchange), "UTF-8"));
			}
		}
		Long me = form.get("access_token") == null ? null : sFacebookTokens.get(form.get("access_token"));
		if (me == null) {
			StandIns.reply(exchange, 400, "application/json",
					"{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}");
			return;
		}
		if (path.equals("/graph/me") && "GET".equals(exchange.getRequestMethod())) {
			json(exchange, facebookUser(me));
		} else if (path.equals("/graph/me/feed") && parts == null && "POST".equals(exchange.getRequestMethod())) {
			Map<String, Object> post = post("facebook", me, form.get("message"), form);
			json(exchange, Collections.singletonMap("id", post.get("id")));
		} else if (path.equals("/graph/me/photos") && parts != null && parts.containsKey("source")) {
			Map<String, Object> post = post("facebook", me, form.get("message"), null);
			post.put("imageBytes", parts.get("source").length);
			json(exchange, Collections.singletonMap("id", post.get("id")));
		} else if (path.startsWith("/graph/") && USERS.containsKey(toLong(path.substring("/graph/".length())))) {
			json(exchange, facebookUser(toLong(path.substring("/graph/".length()))));
		} else {
			StandIns.reply(exchange, 404, "application/json", "{\"error\":{\"message\":\"Unsupported request\",\"code\":100}}");
		}
	}

	private static Map<String, Object> facebookUser(long id) {
		Map<String, Object> user = new LinkedHashMap<String, Object>();
		user.put("id", String.valueOf(id));
		user.put("name", USERS.get(id));
		return user;
	}

	/* ---- helpers ---- */

	private static Map<String, Object> post(String sns, long userId, String text, Map<String, String> extra) {
		Map<String, Object> post = new LinkedHashMap<String, Object>();
		post.put("id", String.valueOf(userId) + "_" + (POSTS.size() + 1));
		post.put("sns", sns);
		post.put("userId", userId);
		post.put("text", text);
		if (extra != null) {
			for (String key : new String[] { "link", "picture", "name", "caption", "description" }) {
				if (extra.containsKey(key)) {
					post.put(key, extra.get(key));
				}
			}
		}
		POSTS.add(post);
		return post;
	}

	private static void json(HttpExchange exchange, Map<String, ?> body) throws IOException {
		StandIns.reply(exchange, 200, "application/json", JSONValue.toJSONString(body));
	}

	private static void redirect(HttpExchange exchange, String location) throws IOException {
		exchange.getResponseHeaders().set("Location", location);
		StandIns.reply(exchange, 302, "text/html", "");
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static Long toLong(String s) {
		try {
			return Long.valueOf(s);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** OAuth 1.0a parameters of the Authorization header. */
	private static Map<String, String> oauthParams(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header != null && header.startsWith("OAuth ")) {
			Matcher m = OAUTH_PARAM.matcher(header);
			while (m.find()) {
				params.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
			}
		}
		return params;
	}

	/** Parts of a multipart/form-data body by name. */
	private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
		Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return parts;
		}
		String boundary = "--" + contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0];
		String body = new String(StandIns.body(exchange), "ISO-8859-1");
		for (String part : body.split(Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
				continue;
			}
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			parts.put(name.group(1), content.getBytes("ISO-8859-1"));
		}
		return parts;
	}

	private static String text(byte[] bytes) throws IOException {
		return bytes == null ? null : new String(bytes, "UTF-8");
	}
}
