/*
 * Wraps one DefaultHttpClient for GET and POST calls that return the response, its body as UTF-8
 * text, or a decoded Bitmap. GET variants append URL-encoded parameters to the query; POST
 * variants send them as a UTF-8 form body. All of them pass through request, which adds the
 * headers, throws FailResponseException for any status other than 200 and, with gzip on, installs
 * a decompressing entity. Parameters are cloned from a lazily built static template, given the
 * User-Agent, then passed to the overridable customizeInitialHttpParams. The *AndConsume, *Text
 * and getBitmap variants release the body; close shuts the connection manager down.
 */
package jp.quatenex.android.commons.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.util.List;

import jp.quatenex.android.commons.AppConfig;
import jp.quatenex.android.commons.Constants;
import jp.quatenex.android.commons.annotation.NotThreadSafe;
import jp.quatenex.android.commons.lang.LogObject;
import jp.quatenex.android.commons.lang.StringUtils;
import jp.quatenex.android.commons.nstat.Session;
import jp.quatenex.android.commons.text.EscapeUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * DefaultHttpClientをkeepAliveを使いながら簡単に扱うためのヘルパー
 * <p>
 * GZIP解凍、UrlEncodeの処理なども簡単にできるようにしています。
 * </p>
 * 
 */
@NotThreadSafe
public class SimpleHttpClient implements Closeable {

    private static final LogObject log = new LogObject(SimpleHttpClient.class.getSimpleName());

    /**
     * Both timeouts are in milliseconds (20 seconds each): one for opening a connection, the other
     * for waiting on socket reads.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 20000;
    public static final int DEFAULT_SOCKET_TIMEOUT = 20000;

    /**
     * A null typed as NameValuePair, so that calls such as get(url, null, NULL_PARAM) pick the
     * single-parameter overload instead of being ambiguous with the List overload.
     */
    public static final NameValuePair NULL_PARAM = null;

    protected final DefaultHttpClient client;
    /**
     * When true, the gzip request interceptor is installed, and request decodes 200 responses
     * whose entity declares gzip encoding.
     */
    protected final boolean useGzip;

    /**
     * Shared template built on first use. Each client works on its own clone of it, so setting a
     * User-Agent never changes the template.
     */
    private static volatile BasicHttpParams defaultParams;

    public SimpleHttpClient() {
        this(Constants.NULL_STR);
    }

    /**
     * デフォルト引数を使用して、User-Agentヘッダに指定する文字列を指定し、HTTP発行処理を実行するHttpClientを構築。<br>
     * <ul>
     * <li>単一のスレッドで扱う際の最適化を行わない(デフォルトはマルチスレッド)</li>
     * <li>gzipを使用する</li>
     * </ul>
     * 
     * @param userAgent User-Agentヘッダ
     */
    public SimpleHttpClient(final String userAgent) {
        // Defaults are gzip on and the pooled multi-thread connection manager.
        this(userAgent, true, false);
    }

    public SimpleHttpClient(final Session session) {
        this(HttpClientHelper.getCachedUserAgent(session));
    }

    /**
     * User-Agentヘッダに指定する文字列を指定し、HTTP発行処理を実行するHttpClientを構築。<br>
     * 各種設定を指定。
     * 
     * @param userAgent User-Agentヘッダ
     * @param useGzip gzipを使用するかどうか
     * @param singleThread 単一のスレッドで扱うかどうか
     */
    public SimpleHttpClient(final String userAgent, final boolean useGzip, final boolean singleThread) {
        super();

        // Parameters must exist before the connection manager and client are built, because both
        // take them. customizeInitialHttpParams runs here, inside the constructor, so an override
        // sees none of its own subclass's field initialisers yet.
        final HttpParams params = initHttpParams(userAgent);

        // singleThread chooses SingleClientConnManager; otherwise the pooled
        // ThreadSafeClientConnManager is used.
        final ClientConnectionManager clientConManager = singleThread ? HttpClientHelper
                .newSingleClientConnectionManager(params) : HttpClientHelper.newMultiClientConnectionManager(params);

        client = new DefaultHttpClient(clientConManager, params);

        this.useGzip = useGzip;
        if (useGzip) {
            client.addRequestInterceptor(GzipHttpRequestInterceptor.getInstance());
        }
    }

    public SimpleHttpClient(final Session session, final boolean useGzip, final boolean singleThread) {
        this(HttpClientHelper.getCachedUserAgent(session), useGzip, singleThread);
    }

    public static void consumeContent(final HttpResponse res) {
        if (res != null) {
            consumeContent(res.getEntity());
        }
    }

    /**
     * Releases the entity's resources so its connection can be reused. Exceptions are logged
     * rather than thrown, so this is usable in finally blocks and on a null entity.
     */
    public static void consumeContent(final HttpEntity entity) {
        if (entity != null) {
            try {
                entity.consumeContent();
            } catch (Exception ignore) {
                log.verbose(ignore);
            }
        }
    }

    /**
     * Decodes the body as a Bitmap. The finally block closes the stream and consumes the entity
     * even when decoding throws. BitmapFactory.decodeStream returns null for data it cannot
     * decode, and that null is passed on to the caller.
     */
    public static Bitmap extractEntityBitmap(final HttpResponse res) throws Exception {
        HttpEntity entity = null;
        InputStream is = null;
        try {
            entity = res.getEntity();
            is = new BufferedInputStream(entity.getContent());
            return BitmapFactory.decodeStream(is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignore) {
                    log.verbose(ignore);
                }
            }
            consumeContent(entity);
        }
    }

    /**
     * レスポンスのエンティティをUTF-8の文字列として取り出し、エンティティを消費する。
     * 
     * @param res
     * @return エンティティの文字列
     * @throws Exception
     */
    public static String extractEntityText(final HttpResponse res) throws Exception {
        HttpEntity entity = null;
        try {
            entity = res.getEntity();
            return EntityUtils.toString(entity, "UTF-8");
        } finally {
            // Consuming in finally releases the connection even when reading the body fails.
            consumeContent(entity);
        }
    }

    protected static String makeUrl(final String url, final NameValuePair param) {

        final boolean hasQuestion = url.indexOf('?') > 0;

        final StringBuilder sb = new StringBuilder(url.length() + 30).append(url).append(hasQuestion ? '&' : '?').append(
                param.getName()).append('=').append(EscapeUtils.encodeUrl(param.getValue()));

        return sb.toString();
    }

    protected static String makeUrl(final String url, final List<NameValuePair> paramList) {

        boolean hasQuestion = url.indexOf('?') > 0;

        final StringBuilder sb = new StringBuilder(url.length() + paramList.size() * 30).append(url);

        for (int i = 0, size = paramList.size(); i < size; ++i) {
            final NameValuePair param = paramList.get(i);
            if (!hasQuestion) {
                sb.append('?');
                hasQuestion = true;
            } else {
                sb.append('&');
            }

            sb.append(param.getName()).append('=').append(EscapeUtils.encodeUrl(param.getValue()));
        }

        return sb.toString();
    }

    private static BasicHttpParams getDefaultHttpParams() {
        if (defaultParams == null) {
            defaultParams = newDefaultHttpParams();
        }
        return defaultParams;
    }

    /**
     * The clone gets the User-Agent only when it is non-empty, otherwise HttpClient's own default
     * stays in place. If cloning or the cast fails, a freshly built default is returned, and it
     * carries no User-Agent.
     */
    private static BasicHttpParams getDefaultHttpParams(final String userAgent) {
        BasicHttpParams res;
        try {
            res = (BasicHttpParams) getDefaultHttpParams().clone();
            if (StringUtils.isNotEmpty(userAgent)) {
                HttpProtocolParams.setUserAgent(res, userAgent);
            }
        } catch (Exception notOccurred) {
            log.verbose(notOccurred);
            res = newDefaultHttpParams();
        }
        return res;
    }

    private static BasicHttpParams newDefaultHttpParams() {
        final BasicHttpParams res = new BasicHttpParams();
        // With stale checking off, pooled keep-alive connections are reused without a liveness
        // probe before each request.
        HttpConnectionParams.setStaleCheckingEnabled(res, false);
        HttpConnectionParams.setConnectionTimeout(res, DEFAULT_CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(res, DEFAULT_SOCKET_TIMEOUT);
        // Socket buffer of 8192 bytes; redirects are followed automatically, so request only ever
        // sees the final status.
        HttpConnectionParams.setSocketBufferSize(res, 8192);

        HttpClientParams.setRedirecting(res, true);

        return res;
    }

    /**
     * 
     * {@link SimpleHttpClient#client}のConnectionManager#shutdown()を呼び出して、Keep-Aliveを明示的に解除。
     * 
     */
    @Override
    public final void close() {
        // Shutting the manager down closes its connections, including kept-alive ones, so the
        // client should not send further requests after this.
        client.getConnectionManager().shutdown();
    }

    public HttpResponse get(final String url) throws Exception {
        return this.get(url, null, NULL_PARAM);
    }

    public HttpResponse get(final String url, final NameValuePair param) throws Exception {
        return this.get(url, null, param);
    }

    public HttpResponse get(final String url, final List<NameValuePair> paramList) throws Exception {
        return this.get(url, null, paramList);
    }

    public HttpResponse get(final String url, final List<Header> headerList, final NameValuePair param)
            throws Exception {

        // A null parameter sends the URL unchanged.
        final String urlWithParam = param != null ? makeUrl(url, param) : url;
        return request(new HttpGet(urlWithParam), headerList);
    }

    public HttpResponse get(final String url, final List<Header> headerList, final List<NameValuePair> paramList)
            throws Exception {

        // A null or empty list sends the URL unchanged.
        final String urlWithParam = paramList == null || paramList.isEmpty() ? url : makeUrl(url, paramList);
        return request(new HttpGet(urlWithParam), headerList);
    }

    /**
     * Sends the request only for its effect: the body is discarded and the connection is released.
     * A status other than 200 still throws FailResponseException.
     */
    public void getAndConsume(final String url) throws Exception {
        consumeContent(this.get(url));
    }

    public void getAndConsume(final String url, final NameValuePair param) throws Exception {
        consumeContent(this.get(url, param));
    }

    public void getAndConsume(final String url, final List<NameValuePair> paramList) throws Exception {
        consumeContent(this.get(url, paramList));
    }

    public void getAndConsume(final String url, final List<Header> headerList, final NameValuePair param)
            throws Exception {

        consumeContent(get(url, headerList, param));
    }

    public void getAndConsume(final String url, final List<Header> headerList, final List<NameValuePair> paramList)
            throws Exception {

        consumeContent(get(url, headerList, paramList));
    }

    public Bitmap getBitmap(final String url) throws Exception {
        return this.getBitmap(url, NULL_PARAM);
    }

    public Bitmap getBitmap(final String url, final NameValuePair param) throws Exception {
        // The null header list adds no headers.
        final HttpResponse res = this.get(url, null, param);
        return extractEntityBitmap(res);
    }

    public Bitmap getBitmap(final String url, final List<NameValuePair> paramList) throws Exception {
        final HttpResponse res = this.get(url, null, paramList);
        return extractEntityBitmap(res);
    }

    public String getText(final String url) throws Exception {
        return this.getText(url, null, NULL_PARAM);
    }

    public String getText(final String url, final NameValuePair param) throws Exception {
        return this.getText(url, null, param);
    }

    public String getText(final String url, final List<NameValuePair> paramList) throws Exception {
        return this.getText(url, null, paramList);
    }

    public String getText(final String url, final List<Header> headerList, final NameValuePair param)
            throws Exception {

        final HttpResponse res = get(url, headerList, param);
        return extractEntityText(res);
    }

    public String getText(final String url, final List<Header> headerList, final List<NameValuePair> paramList)
            throws Exception {

        final HttpResponse res = get(url, headerList, paramList);
        return extractEntityText(res);
    }

    public HttpParams getHttpParams() {
        return client.getParams();
    }

    public HttpResponse request(final HttpUriRequest req) throws FailResponseException, Exception {
        // Request URIs are logged only in debug builds.
        if (AppConfig.isDebug()) {
            log.verbose(req.getURI());
        }
        HttpResponse res = client.execute(req);
        int resStatus = res.getStatusLine().getStatusCode();
        // Any status other than 200, for example 201, 204 or 304, counts as failure. The body is
        // consumed before the throw so that the connection is released.
        if (resStatus != 200) {

            consumeContent(res);
            throw new FailResponseException(resStatus);
        }

        if (useGzip) {
            // The entity is swapped in place on the same response object, and only for successful
            // responses.
            res = GzipHttpResponseHelper.checkAndSetGzipEntity(res);
        }
        return res;
    }

    public HttpResponse request(final HttpUriRequest req, final List<Header> headerList) throws FailResponseException,
            Exception {

        // addHeader appends, so a header name already set on the request gains a second value
        // rather than being replaced.
        if (headerList != null && !headerList.isEmpty()) {
            for (int i = 0, size = headerList.size(); i < size; ++i) {
                req.addHeader(headerList.get(i));
            }
        }
        return this.request(req);
    }

    /**
     * 空のポストリクエスト
     */
    public HttpResponse post(final String url) throws Exception {
        // The cast to HttpEntity selects the entity overload, and the POST goes out with no body.
        return post(url, null, (HttpEntity) null);
    }

    public HttpResponse post(final String url, final NameValuePair param) throws Exception {
        return this.post(url, null, param);
    }

    public HttpResponse post(final String url, final List<NameValuePair> paramList) throws Exception {
        return this.post(url, null, paramList);
    }

    public HttpResponse post(final String url, final HttpEntity entity) throws Exception {
        return post(url, null, entity);
    }

    public HttpResponse post(final String url, final List<Header> headerList, final NameValuePair param)
            throws Exception {

        // A single parameter is wrapped in a one-element list so that it takes the form-encoding
        // path; a null parameter gives an empty POST.
        final NameValuePairList params = param == null ? null : new NameValuePairList(1).append(param);
        return post(url, headerList, params);
    }

    public HttpResponse post(final String url, final List<Header> headerList, final List<NameValuePair> paramList)
            throws Exception {

        final UrlEncodedFormEntity entity;
        if (paramList == null || paramList.isEmpty()) {
            entity = null;
        } else {
            // Parameters are sent as an application/x-www-form-urlencoded body encoded in UTF-8.
            entity = new UrlEncodedFormEntity(paramList, "UTF-8");
        }

        return post(url, headerList, entity);
    }

    public HttpResponse post(final String url, final List<Header> headerList, final HttpEntity entity)
            throws Exception {

        HttpPost post = new HttpPost(url);

        // A null entity sends the POST without a body.
        post.setEntity(entity);

        return this.request(post, headerList);
    }

    public void postAndConsume(final String url) throws Exception {
        consumeContent(this.post(url));
    }

    public void postAndConsume(final String url, final NameValuePair param) throws Exception {
        consumeContent(this.post(url, param));
    }

    public void postAndConsume(final String url, final List<NameValuePair> paramList) throws Exception {
        consumeContent(this.post(url, paramList));
    }

    public void postAndConsume(final String url, final HttpEntity entity) throws Exception {
        consumeContent(this.post(url, entity));
    }

    public void postAndConsume(final String url, final List<Header> headerList, final NameValuePair param)
            throws Exception {

        consumeContent(post(url, headerList, param));
    }

    public void postAndConsume(final String url, final List<Header> headerList, final List<NameValuePair> paramList)
            throws Exception {

        consumeContent(post(url, headerList, paramList));
    }

    public void postAndConsume(final String url, final List<Header> headerList, final HttpEntity entity)
            throws Exception {

        consumeContent(post(url, headerList, entity));
    }

    public String postText(final String url) throws Exception {
        // The body is read as text and the entity is then consumed; a status other than 200 throws
        // before any reading.
        return extractEntityText(post(url));
    }

    public String postText(final String url, final NameValuePair param) throws Exception {
        return extractEntityText(post(url, param));
    }

    public String postText(final String url, final List<NameValuePair> paramList) throws Exception {
        return extractEntityText(post(url, paramList));
    }

    public String postText(final String url, final HttpEntity entity) throws Exception {
        return extractEntityText(post(url, entity));
    }

    public String postText(final String url, final List<Header> headerList, final NameValuePair param)
            throws Exception {

        return extractEntityText(post(url, headerList, param));
    }

    public String postText(final String url, final List<Header> headerList, final List<NameValuePair> paramList)
            throws Exception {

        return extractEntityText(post(url, headerList, paramList));
    }

    public String postText(final String url, final List<Header> headerList, final HttpEntity entity) throws Exception {
        return extractEntityText(post(url, headerList, entity));
    }

    /**
     * ユーザー向けのHttpParamsの初期化処理。
     * <p>
     * リターン値は引数をそのまま返してよい。
     * </p>
     * <p>
     * {@link BasicHttpParams}のデフォルトの設定値に加えた下記を指定した{@link HttpParams}が渡される。
     * </p>
     * <ul>
     * <li>古いコネクションのチェックを行うか否かの設定({@link HttpConnectionParams#setStaleCheckingEnabled})</li>
     * <li>接続タイムアウト時間の設定({@link HttpConnectionParams#setConnectionTimeout})</li>
     * <li>受信タイムアウト時間の設定({@link HttpConnectionParams#setSoTimeout})</li>
     * <li>受信バッファのサイズの設定({@link HttpConnectionParams#setSocketBufferSize})</li>
     * <li>リダイレクトの設定({@link HttpClientParams#setRedirecting})</li>
     * </ul>
     * <p>
     * Http-Post後の Redirect挙動の変更など、 利用者がカスタマイズしたい場合は overrideして変更
     * </p>
     * 
     * @param params 初期設定済の{@link HttpParams}
     * @return クライアントに使用する{@link HttpParams}
     */
    protected HttpParams customizeInitialHttpParams(final HttpParams params) {
        // Both the connection manager and the client use the returned object, which need not be
        // the argument. This runs from the constructor, so an override must not rely on its own
        // subclass's fields.
        return params;
    }

    protected final HttpParams initHttpParams(final String userAgent) {
        return customizeInitialHttpParams(getDefaultHttpParams(userAgent));
    }

    /**
     * Kept only for source compatibility; the constructor never calls it.
     */
    @Deprecated
    protected void initHttpParams() {
        // Nop.
        // 呼ばれなくなっている。{@link SimpleHttpClient#customizeInitialHttpParams}を使う。
    }

    public CookieStore getCookieStore() {
        // The returned store is the one the client uses, so cookies added to it or removed from it
        // affect later requests.
        return client.getCookieStore();
    }

    /**
     * 引数の{@link CookieStore}をそのままCookieとして使うように
     * 
     * @param cookieStore
     */
    public void setCookieStore(CookieStore cookieStore) {
        // The given store replaces the client's current one for every later request, and cookies
        // in the old store are no longer sent.
        client.setCookieStore(cookieStore);
    }
}
