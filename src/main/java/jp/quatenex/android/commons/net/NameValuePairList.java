/*
 * List of name/value parameters with convenience builders. The add overloads either wrap a key and
 * value in a BasicNameValuePair or spread a varargs array into the list. Each append overload does
 * the same add and returns this list, so calls chain. SimpleHttpClient uses it to turn a single
 * POST parameter into a one-element list.
 */
package jp.quatenex.android.commons.net;

import java.util.ArrayList;

import jp.quatenex.android.commons.annotation.NotThreadSafe;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * org.apache.http.NameValuePairの可変長引数を利用するための拡張
 */
@NotThreadSafe
public class NameValuePairList extends ArrayList<NameValuePair> {

	private static final long serialVersionUID = 8858917074268334427L;

	public NameValuePairList() {
		super();
	}

	public NameValuePairList(int capacity) {
		super(capacity);
	}

	/**
	 * 初期値の{@link NameValuePair}を追加して生成
	 * @param key
	 * @param value
	 */
	public NameValuePairList(String key, String value) {
	    this();
	    add(key, value);
	}

    /**
     * The call this() resolves to the no-argument constructor, and the varargs add then copies the
     * array's elements into the new list.
     */
    public NameValuePairList(NameValuePair... values) {
        this();
        add(values);
    }

	public void add(String key, String value) {
		this.add(new BasicNameValuePair(key, value));
	}

	/**
	 * A null array adds nothing; null elements inside a non-null array are added as they are.
	 */
	public void add(NameValuePair... values) {
	    if (values != null) {
	        for (int i = 0; i < values.length; ++i) {
	            this.add(values[i]);
	        }
	    }
	}

	/**
	 * {@link #add(String, String)}メソッドと同じ処理を行い、自身を返す。
	 * 
	 * @param key
	 * @param value
	 * @return 自身
	 */
	public NameValuePairList append(String key, String value) {
		this.add(key, value);
		return this;
	}

	/**
	 * {@link #add}メソッドと同じ処理を行い、自身を返す。
	 * 
	 * @param item
	 * @return 自身
	 */
	public NameValuePairList append(NameValuePair item) {
		// Overload resolution picks the inherited ArrayList.add(NameValuePair) here rather than
		// the varargs add, because a non-varargs match is preferred.
		this.add(item);
		return this;
	}

	/**
	 * {@link #add(NameValuePair...)}メソッドと同じ処理を行い、自身を返す。
	 * 
	 * @param values
	 * @return 自身
	 */
	public NameValuePairList append(NameValuePair... values) {
		this.add(values);
		return this;
	}
}
