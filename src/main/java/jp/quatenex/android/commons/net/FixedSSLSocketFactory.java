/*
 * Plugs the platform's default TLS socket factory into the Apache HTTP client as a layered socket
 * factory. Every socket it creates gets HTTPS endpoint identification, so the certificate is
 * checked against the host during the handshake. Both connect paths complete that handshake before
 * they return.
 */
package jp.quatenex.android.commons.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import jp.quatenex.android.commons.annotation.ThreadSafe;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 端末既定のSSLSocketFactoryを使うhttps用のSocketFactory.
 * <p>
 * 端末のorg.apache.httpのSSLSocketFactoryとライブラリ版とでコンストラクタが異なるため、
 * 両方にあるLayeredSocketFactoryを直接実装する。ホスト名は接続時に検証する。
 * </p>
 */
@ThreadSafe
public class FixedSSLSocketFactory implements LayeredSocketFactory {

	/**
	 * The default factory uses the platform's default SSL context.
	 */
	private final SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();

	public FixedSSLSocketFactory() {
	}

	@Override
	public Socket createSocket() throws IOException {
		return verifyHost((SSLSocket) factory.createSocket());
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
			HttpParams params) throws IOException {
		SSLSocket sslSock = (SSLSocket) (sock != null ? sock : createSocket());
		// Binding happens only when a local address or port was requested, and a negative port
		// then means any free port.
		if (localAddress != null || localPort > 0) {
			sslSock.bind(new InetSocketAddress(localAddress, localPort < 0 ? 0 : localPort));
		}
		// The connect and read timeouts come from the client's HttpParams.
		sslSock.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
		sslSock.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
		// Handshaking here surfaces certificate or host mismatch errors at connect time instead of
		// on the first read.
		sslSock.startHandshake();
		return sslSock;
	}

	@Override
	public boolean isSecure(Socket sock) {
		return sock instanceof SSLSocket && !sock.isClosed();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSock = verifyHost((SSLSocket) factory.createSocket(socket, host, port, autoClose));
		sslSock.startHandshake();
		return sslSock;
	}

	private static SSLSocket verifyHost(SSLSocket sock) {
		SSLParameters params = sock.getSSLParameters();
		params.setEndpointIdentificationAlgorithm("HTTPS");
		sock.setSSLParameters(params);
		return sock;
	}
}
