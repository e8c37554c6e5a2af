/*
 * Base callback whose two result hooks are empty; subclasses override whichever they need.
 */
package permission;

import java.util.List;

/** 权限申请回调：逐个权限的结果，以及是否全部授予 */
public abstract class PermissionCallback {

    public void onResult(List<PermissionResult> permissionResults) {
    }

    public void onResult(boolean granted) {
    }
}
