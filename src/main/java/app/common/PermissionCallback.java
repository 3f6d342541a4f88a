/*
 * Two-way outcome of a multi-permission request: every permission granted, or not.
 */
package app.common;

public interface PermissionCallback {
    void onDenied();

    void onAllGranted();
}
