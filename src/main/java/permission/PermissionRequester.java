/*
 * Requests runtime permissions for an activity and reports each result, then the full list, to a
 * listener. request checks every permission first: when all are already granted it reports them at
 * once, otherwise it adds a headless RequestFragment carrying the listener and the permissions.
 * The fragment asks in onCreate and, once the system answers, reports the results and removes
 * itself.
 */
package permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** 通过一个无界面的 Fragment 申请运行时权限；已全部授予时直接回调 */
public class PermissionRequester {

    public interface PermissionRequestListener {
        void onAllResults(List<PermissionResult> list);

        void onEachResult(PermissionResult result);
    }

    private static final String TAG = "permission_requester";

    public static void request(FragmentActivity activity, PermissionRequestListener listener, String... permissions) {
        List<PermissionResult> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new PermissionResult(permission, true));
            }
        }
        // Only when every permission is held; one missing permission sends all of them, held ones
        // included, to the fragment. An empty permission list counts as all granted and reports an
        // empty list.
        if (granted.size() == permissions.length) {
            for (PermissionResult result : granted) {
                listener.onEachResult(result);
            }
            listener.onAllResults(granted);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        // A state-loss-tolerant commit, so a call made after the activity saved its state does not
        // throw.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        PermissionRequestListener listener;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only request sets these fields; a fragment recreated by the system has none, so it
            // removes itself without asking or reporting.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            List<PermissionResult> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                PermissionResult result = new PermissionResult(names[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
                list.add(result);
                listener.onEachResult(result);
            }
            listener.onAllResults(list);
            // Removes itself after reporting, so each fragment serves one request.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
