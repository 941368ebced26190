/*
 * Stand-in for ItemUse of the T store in-app purchase library (IAPLib) (type only).
 */
package com.feelingk.iap.net;

public class ItemUse {
}
