/*
 * Checks a response's entity for a gzip Content-Encoding and, when it has one, replaces the entity
 * in place with a GzipDecompressingEntity. After that, getEntity on the same response yields
 * decompressed bytes. SimpleHttpClient calls this only for 200 responses and only when gzip is
 * enabled.
 */
package jp.quatenex.android.commons.net;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * GZip処理用のHttpResponseのヘルパー
 */
public final class GzipHttpResponseHelper {

    private GzipHttpResponseHelper() {
    }

    /**
     * 指定されたレスポンスにGZip圧縮されたエンティティが含まれている場合、GZip解凍処理を施したエンティティに上書き。
     * <p>
     * サーバ側からGZip圧縮されたレスポンスを受け取った場合、ヘッダの
     * <p>
     * Content-Encoding : gzip
     * </p>
     * がセットされている。
     * </p>
     * <p>
     * 引数にこの判定を行い、GZip圧縮されたレスポンスの場合は自動的に解凍処理をセットするHttpResponseの"{@link HttpResponse#getEntity}"の返り値を上書き。
     * </p>
     * @param res レスポンス
     * @return 引数のレスポンス
     * @throws IOException
     */
    public static HttpResponse checkAndSetGzipEntity(final HttpResponse res) throws IOException {
        // The response must carry an entity, because isGzip reads its Content-Encoding without a
        // null check.
        HttpEntity entity = res.getEntity();
        if (isGzip(entity)) {
            final HttpEntity gzipEntity = new GzipDecompressingEntity(entity);
            // override
            res.setEntity(gzipEntity);
        }
        return res;
    }

    private static boolean isGzip(final HttpEntity entity) {
        final Header conEncHeader = entity.getContentEncoding();
        if (conEncHeader != null) {
            final HeaderElement[] codecs = conEncHeader.getElements();
            // Content-Encoding can list several codings, for example "identity, gzip"; any element
            // named gzip, in any letter case, marks the entity as compressed.
            for (int i = 0 ; i < codecs.length ; i++) {
                if ("gzip".equalsIgnoreCase(codecs[i].getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
