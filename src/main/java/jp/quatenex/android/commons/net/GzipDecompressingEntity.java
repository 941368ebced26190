/*
 * Wraps an entity whose body is gzip-compressed so that readers get decompressed bytes. getContent
 * builds one GZIPInputStream over the wrapped content on its first call and hands back that same
 * stream on later calls. consumeContent closes that stream before releasing the wrapped entity.
 */
package jp.quatenex.android.commons.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import jp.quatenex.android.commons.PrivateConst;
import jp.quatenex.android.commons.annotation.NotThreadSafe;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

@NotThreadSafe
public class GzipDecompressingEntity extends HttpEntityWrapper {

    private volatile GZIPInputStream gzipIn;

    public GzipDecompressingEntity(HttpEntity entity) {
        super(entity);
    }

    @Override
    public void consumeContent() throws IOException {
        if (gzipIn != null) {
            try {
                gzipIn.close();
            } catch (Exception ignore) {
                // A failed close is only logged, so the wrapped entity is still consumed below.
                PrivateConst.COMMONS_CORE_LOG_OBJECT.verbose(ignore);
            }
        }
        wrappedEntity.consumeContent();
    }

    @Override
    public InputStream getContent() throws IOException {
        if (gzipIn != null) {
            return gzipIn;
        }

        InputStream wrappedIn = wrappedEntity.getContent();
        gzipIn = new GZIPInputStream(wrappedIn);
        return gzipIn;
    }

    @Override
    public long getContentLength() {
        // The decompressed size is unknown until the whole stream has been read, so -1 reports an
        // unknown length.
        return -1L; // Not available
    }

}
