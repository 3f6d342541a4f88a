/*
 * Detects at class load whether the code runs on Android by reading Build.VERSION.SDK_INT
 * reflectively, so the class also loads on a plain JVM.
 */
package app.rx;

import java.lang.reflect.Field;
import java.security.AccessController;

public final class AndroidVersion {
	public static final boolean isAndroid;
	public static final int sdkVersion;

	static {
		// Stays 0 when Build.VERSION cannot be loaded, i.e. outside Android.
		int sdk = 0;
		try {
			// Under a security manager, the system class loader is fetched through
			// SystemClassLoaderAction with doPrivileged.
			Class versionClass =
					Class.forName(
							"android.os.Build$VERSION",
							true,
							System.getSecurityManager() == null
									? ClassLoader.getSystemClassLoader()
									: (ClassLoader) AccessController.doPrivileged(
									new SystemClassLoaderAction()));
			Field sdkIntField = versionClass.getField("SDK_INT");
			sdk = ((Integer) sdkIntField.get(null));
		} catch (Exception ignored) {
		}

		sdkVersion = sdk;
		// A device reports a nonzero level, so 0 means not Android.
		isAndroid = (sdkVersion != 0);
	}
}
