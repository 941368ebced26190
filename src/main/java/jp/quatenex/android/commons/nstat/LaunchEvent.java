/*
 * Base for events with the fixed codes bas and launch. Subclasses provide the page type through
 * pageType().
 */
package jp.quatenex.android.commons.nstat;

import jp.quatenex.android.commons.annotation.Immutable;

@Immutable
public abstract class LaunchEvent extends Event {

    public static final String LAUNCH_AREA_CODE = "bas";
    public static final String LAUNCH_ITEM_CODE = "launch";

    protected LaunchEvent() {
        super(LAUNCH_AREA_CODE, LAUNCH_ITEM_CODE);
    }
}
