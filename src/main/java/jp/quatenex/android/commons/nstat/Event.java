/*
 * Carries one tracked event: page type, area and item codes, an optional document id, and a
 * creation time in seconds. Subclasses only supply a default page type through pageType().
 */
package jp.quatenex.android.commons.nstat;

import jp.quatenex.android.commons.annotation.Immutable;

@Immutable
public abstract class Event {

    public final String pageType;
    public final long utcTimestamp;
    public final String areaCode;
    public final String itemCode;
    public final String docId;

    protected Event(String areaCode, String itemCode) {
        this(null, areaCode, itemCode, null);
    }

    protected Event(String pageType, String areaCode, String itemCode) {
        this(pageType, areaCode, itemCode, null);
    }

    protected Event(String pageType, String areaCode, String itemCode,
            String docId) {
        // pageType() runs inside the base constructor, before any subclass field is assigned, so
        // an override must not depend on its own fields. It is consulted only when the argument is
        // null.
        this.pageType = pageType != null ? pageType : pageType();
        this.areaCode = areaCode;
        this.itemCode = itemCode;
        this.docId = docId;
        this.utcTimestamp = utcTimestamp();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(100)
            .append(Event.class.getSimpleName())
            .append('{').append("pageType").append('=').append(this.pageType)
            .append(',').append("areaCode").append('=').append(this.areaCode)
            .append(',').append("itemCode").append('=').append(this.itemCode)
            .append(',').append("docId").append('=').append(this.docId)
            .append(',').append("utcTimestamp").append('=').append(this.utcTimestamp)
            .append('}');
        return builder.toString();
    }

    private long utcTimestamp() {
        // Integer division truncates milliseconds to whole seconds; for example, 12,345 ms gives
        // 12.
        return System.currentTimeMillis() /1000;
    }

    protected abstract String pageType();
}
