/*
 * Supplies the current Session; implementations decide when a new one is made.
 */
package jp.quatenex.android.commons.nstat;

public interface SessionFactory {
	Session getSession();
}
