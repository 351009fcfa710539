// Stand-in for HiPermission's PermissionCallback (me.weyye.hipermission), written from the app's calls.
package me.weyye.hipermission;

public interface PermissionCallback {
    /** The request screen was closed before the permission was answered. */
    void onClose();

    /** Every permission asked for is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
