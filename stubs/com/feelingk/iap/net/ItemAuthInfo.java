/*
 * Stand-in for ItemAuthInfo of the T store in-app purchase library (IAPLib) (type only).
 */
package com.feelingk.iap.net;

public class ItemAuthInfo {
}
