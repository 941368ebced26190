/*
 * Base event whose area and item codes are always "bas" and "update", passed to Event's
 * constructor.
 */
package jp.quatenex.android.commons.nstat;

import jp.quatenex.android.commons.annotation.Immutable;

@Immutable
public abstract class UpdateEvent extends Event {

	public static final String UPDATE_AREA_CODE = "bas";
	public static final String UPDATE_ITEM_CODE = "update";

	protected UpdateEvent() {
		super(UPDATE_AREA_CODE, UPDATE_ITEM_CODE);
	}
}
