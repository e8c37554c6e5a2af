/*
 * Picks a host activity and a target class, then shows a DialogFragment through the host's support
 * FragmentManager or starts an Activity with an Intent. It returns true only when something was
 * shown or started. Every public opening method forwards to navigate, and onDialogDismissed hides
 * the soft keyboard after a dialog closes. A false result comes from one of these cases: no host,
 * a finishing host, a null target, a class of another kind, a host that is not a FragmentActivity,
 * a saved or destroyed FragmentManager, a dialog of the same class still showing, or a failed
 * reflective construction.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.ActivityStackManager;

/**
 * Opens a page by class: a DialogFragment is created with the bundle as its arguments and shown on
 * the activity (once: a dialog of the same class that is still shown is not shown again); an
 * Activity is started with the bundle as extras. A null activity means the top activity.
 * The entry points differ only in name.
 */
public final class ActivityNavigator {

    private static final String TAG = "ActivityNavigator";

    private ActivityNavigator() {
    }

    public static boolean navigate(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        // Used as a fallback only when the caller passes no activity.
        Activity host = activity != null ? activity : ActivityStackManager.getInstance().getTopActivity();
        if (host == null || host.isFinishing() || target == null) {
            return false;
        }
        if (DialogFragment.class.isAssignableFrom(target)) {
            return showDialogIn(host, target, bundle);
        }
        if (Activity.class.isAssignableFrom(target)) {
            Intent intent = new Intent(host, target);
            // A null bundle starts the activity with no extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            host.startActivity(intent);
            return true;
        }
        Log.w(TAG, "cannot open " + target.getName() + ": neither a dialog nor an activity");
        return false;
    }

    private static boolean showDialogIn(Activity host, Class<?> target, @Nullable Bundle bundle) {
        // Only a FragmentActivity has a support FragmentManager, so a plain Activity cannot show
        // the dialog.
        if (!(host instanceof FragmentActivity)) {
            return false;
        }
        FragmentManager manager = ((FragmentActivity) host).getSupportFragmentManager();
        // A transaction committed after the state is saved throws IllegalStateException, so
        // showing is refused then.
        if (manager.isStateSaved() || manager.isDestroyed()) {
            return false;
        }
        // The class name serves as the tag, so a dialog of one class never blocks a dialog of
        // another class.
        String tag = target.getName();
        if (manager.findFragmentByTag(tag) instanceof DialogFragment) {
            DialogFragment shown = (DialogFragment) manager.findFragmentByTag(tag);
            // Only a dialog that is added, not being removed and visibly showing blocks a new one;
            // a dismissing one does not.
            if (shown.isAdded() && !shown.isRemoving() && shown.getDialog() != null && shown.getDialog().isShowing()) {
                return false;
            }
        }
        try {
            // A no-argument constructor is required, and a private one makes newInstance throw,
            // which ends in false below.
            DialogFragment dialog = (DialogFragment) target.getDeclaredConstructor().newInstance();
            // A null bundle leaves the dialog with no arguments.
            dialog.setArguments(bundle);
            dialog.show(manager, tag);
            return true;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + tag, e);
            return false;
        }
    }

    public static boolean open(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        return navigate(activity, target, bundle);
    }

    public static boolean start(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        return navigate(activity, target, bundle);
    }

    public static boolean startActivity(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        return navigate(activity, target, bundle);
    }

    public static boolean launch(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        return navigate(activity, target, bundle);
    }

    public static boolean showDialog(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        return navigate(activity, target, bundle);
    }

    public static boolean showDialogFragment(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        return navigate(activity, target, bundle);
    }

    public static boolean openDialog(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        return navigate(activity, target, bundle);
    }

    public static boolean openFragment(@Nullable Activity activity, Class<?> target, @Nullable Bundle bundle) {
        return navigate(activity, target, bundle);
    }

    /**
     * Called when a dialog closes: the soft keyboard its input may have opened is hidden, so it
     * does not stay over the activity.
     */
    public static void onDialogDismissed(@Nullable Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies the window token that the keyboard
        // is bound to.
        View window = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(window.getWindowToken(), 0);
        }
    }
}
