/*
 * Immutable holder of an item id, its sequence number and a quantity, all set once in the
 * constructor and exposed through getters and toString.
 */
package com.ixrorio.hsp.itemdelivery.model;

public class ItemInfo {
	private String itemId;
	private long itemSequence;
	private int quantity;

	public ItemInfo(String itemId, long itemSequence, int quantity) {
		this.itemId = itemId;
		this.itemSequence = itemSequence;
		this.quantity = quantity;
	}

	public String getItemId() {
		return itemId;
	}

	public long getItemSequence() {
		return itemSequence;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public String toString() {
		return "ItemInfo [itemId=" + itemId + ", itemSequence=" + itemSequence
				+ ", quantity=" + quantity + "]";
	}
}
