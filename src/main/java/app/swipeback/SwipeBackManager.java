/*
 * Keeps a static stack of SwipeBackHelper objects, one per Activity in creation order, so a page
 * can reach the helper of the page opened before it. Lifecycle calls must come in order: onCreate
 * creates or re-initializes the helper, onPostCreate attaches it and onDestroy removes it. The
 * other lookups throw if onCreate never ran for that activity.
 */
package app.swipeback;

import android.app.Activity;

import java.util.Stack;

public class SwipeBackManager {
    public final static Stack<SwipeBackHelper> helpers = new Stack<SwipeBackHelper>();

    public static SwipeBackHelper findHelper(Activity activity){
        // Matches by reference, not by equals.
        for (SwipeBackHelper h: helpers){
            if (h.activity == activity){
                return h;
            }
        }
        return null;
    }

    public static void scrollToFinishActivity(Activity activity){
        SwipeBackHelper h = findHelper(activity);
        if (h == null){
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        h.scrollToFinishActivity();
    }

    public static SwipeBackHelper getHelper(Activity activity){
        SwipeBackHelper h = findHelper(activity);
        if (h == null){
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        return h;
    }

    public static SwipeBackHelper getPreviousHelper(SwipeBackHelper current){
        int index = helpers.indexOf(current);
        // Index 0 (the oldest page) and -1 (not in the stack) both return null.
        if (index > 0){
            return helpers.get(index -1);
        }
        return null;

    }


    public static void onCreate(Activity activity){
        SwipeBackHelper h = findHelper(activity);
        // A second onCreate for the same activity does not push a duplicate; it only runs init
        // again.
        if (h == null){
            h = new SwipeBackHelper(activity);
            helpers.push(h);
        }
        h.init();
    }

    public static void onDestroy(Activity activity){
        SwipeBackHelper h = findHelper(activity);
        if (h == null){
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        helpers.remove(h);
        // Drops the helper's reference to the destroyed activity.
        h.activity = null;
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackHelper h = findHelper(activity);
        if (h == null){
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        h.onPostCreate();
    }
}
