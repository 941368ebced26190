/*
 * Base for events with the fixed codes bas and initialize, the same codes appStart() sends on a
 * first run. Subclasses supply the page type.
 */
package jp.quatenex.android.commons.nstat;

import jp.quatenex.android.commons.annotation.Immutable;

@Immutable
public abstract class InitializeEvent extends Event {

    public static final String INITIALIZE_AREA_CODE = "bas";
    public static final String INITIALIZE_ITEM_CODE = "initialize";

    protected InitializeEvent() {
        super(INITIALIZE_AREA_CODE, INITIALIZE_ITEM_CODE);
    }
}
