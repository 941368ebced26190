/*
 * Stand-in for the item information of Samsung Apps in-app purchase library v1 (type only).
 */
package com.samsungapps.plasma;

public class ItemInformation {
}
