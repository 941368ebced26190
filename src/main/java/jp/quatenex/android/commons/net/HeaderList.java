/*
 * Header list with convenience builders. The add overloads either wrap a name and value in a
 * BasicHeader or spread a varargs array into the list. Each append overload does the same add and
 * returns this list, so calls chain, for example new HeaderList().append("Accept",
 * "text/html").append(h).
 */
package jp.quatenex.android.commons.net;

import java.util.ArrayList;

import jp.quatenex.android.commons.annotation.NotThreadSafe;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * org.apache.http.Headerの可変長引数を利用するための拡張
 */
@NotThreadSafe
public class HeaderList extends ArrayList<Header> {

	private static final long serialVersionUID = 4207685825608488457L;

	public HeaderList() {
		super();
	}

	public HeaderList(int capacity) {
		super(capacity);
	}

	/**
	 * 初期値の{@link Header}を追加して生成
	 * @param name
	 * @param value
	 */
	public HeaderList(String name, String value) {
	    this();
	    add(name, value);
	}

    public HeaderList(Header... headers) {
        this();
        add(headers);
    }

	public void add(String name, String value) {
		this.add(new BasicHeader(name, value));
	}

	/**
	 * A null array adds nothing; null elements inside a non-null array are added as they are.
	 */
	public void add(Header... headers) {
	    if (headers != null) {
	        for (int i = 0; i < headers.length; ++i) {
	            this.add(headers[i]);
	        }
	    }
	}

	/**
	 * {@link #add(String, String)}メソッドと同じ処理を行い、自身を返す。
	 * 
	 * @param name
	 * @param value
	 * @return 自身
	 */
	public HeaderList append(String name, String value) {
		this.add(name, value);
		return this;
	}

	/**
	 * {@link #add}メソッドと同じ処理を行い、自身を返す。
	 * 
	 * @param header
	 * @return 自身
	 */
	public HeaderList append(Header header) {
		// Overload resolution picks the inherited ArrayList.add(Header) here rather than the
		// varargs add, because a non-varargs match is preferred.
		this.add(header);
		return this;
	}

	/**
	 * {@link #add(Header...)}メソッドと同じ処理を行い、自身を返す。
	 * 
	 * @param headers
	 * @return 自身
	 */
	public HeaderList append(Header... headers) {
		this.add(headers);
		return this;
	}
}
