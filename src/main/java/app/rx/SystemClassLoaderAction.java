/*
 * Returns the system class loader, for AccessController.doPrivileged in AndroidVersion.
 */
package app.rx;

import java.security.PrivilegedAction;

public final class SystemClassLoaderAction implements PrivilegedAction {
	@Override
	public final Object run() {
		return ClassLoader.getSystemClassLoader();
	}
}
