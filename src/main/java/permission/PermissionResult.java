/*
 * An immutable pair of a permission name and whether it was granted.
 */
package permission;

/** 单个权限的申请结果 */
public class PermissionResult {
    public final String permission;
    public final boolean granted;

    public PermissionResult(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }
}
