/*
 * Builds events that all carry the page type given at construction, with an optional document id.
 */
package jp.quatenex.android.commons.nstat;

import jp.quatenex.android.commons.annotation.ThreadSafe;

@ThreadSafe
public class EventFactory {

    private final String pageType;

    public EventFactory(String pageType) {
        this.pageType = pageType;
    }

    public Event newEvent(String areaCode, String itemCode) {
        return new SimpleEvent(pageType, areaCode, itemCode, null);
    }

    public Event newEvent(String areaCode, String itemCode, String docId) {
        return new SimpleEvent(pageType, areaCode, itemCode, docId);
    }

    protected static class SimpleEvent extends Event {
        protected SimpleEvent(String pageType, String areaCode, String itemCode, String docId) {
            super(pageType, areaCode, itemCode, docId);
        }

        @Override
        protected String pageType() {
            // This runs from Event's constructor before the field is set, so it returns null. A
            // null factory pageType therefore leaves the event's pageType null.
            return this.pageType;
        }
    }
}
