/*
 * Fixed build settings for the NPush library: package type, version code and client type.
 */
package jp.quatenex.android.npush.common;

import android.content.Context;

/**
 * NPushライブラリのビルド定数 (この版: LINE(JAPAN)パッケージ、betaクライアント)
 */
public class NPushConstant {

	public enum PackageType {
		JAPAN, IXRORIO
	}

	/** "real"で始まるのはリリース版のライブラリ */
	public enum ClientType {
		real, beta
	}

	public static final PackageType PACKAGE_TYPE = PackageType.JAPAN;

	public static final int VERSION_CODE = 6;

	private static final ClientType CLIENT_TYPE = ClientType.beta;

	public static ClientType getClientType(Context context) {
		// The context is ignored, and the result is always the compiled-in beta.
		return CLIENT_TYPE;
	}
}
