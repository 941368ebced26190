package jp.quatenex.android.commons.util;

/**
 * ロケールを選択するもの({@link LocaleSelectSet})の基底
 */
public interface LocaleSelector {
}
