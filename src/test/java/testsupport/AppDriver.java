package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.netease.nimlib.sdk.auth.AuthService;

import app.chat3.SingleChatFragment;
import app.deeplink.AppRouter;
import app.notice.filter.UserSession;
import bundles.ChatBundles;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import cn.lannenia.peanut.module.login.LoginPhoneActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import app.config3.GiftManager;
import app.util.Md5Utils;
import cn.lannenia.peanut.MainApplication;
import localserver.LocalServer;
import localserver.ServerState;

/**
 * Drives the app as a user would, with the local server. Call {@link #startServer()} from @BeforeClass: it must
 * run before Robolectric creates MainApplication, which reads the server's address at start.
 */
public final class AppDriver {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    public static LocalServer startServer() {
        try {
            return LocalServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account of phone, made on first use with the password "password" that {@link #logIn} types. */
    public static ServerState.Account account(LocalServer server, String phone, String nickname) {
        ServerState.Account account = server.state.accountByPhone(phone);
        if (account == null) {
            account = server.state.createAccount(phone);
            account.password = Md5Utils.md5String("password" + phone);
            account.nickname = nickname;
            account.complete = true;
        }
        return account;
    }

    /** A new account of another user, who never logs in on this phone. */
    public static ServerState.Account otherUser(LocalServer server, String nickname) {
        ServerState.Account account = server.state.createAccount("1380000" + (3000 + server.state.accounts.size()));
        account.nickname = nickname;
        account.complete = true;
        return account;
    }

    /** user calls the server from his own phone (method, path with its query, a JSON body); whether it answered 1000. */
    public static boolean call(LocalServer server, ServerState.Account user, String method, String path, String body)
            throws IOException {
        URL url = new URL(server.baseUrl() + path + (path.contains("?") ? "&" : "?") + "auth_token="
                + server.state.issueToken(user));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000");
        }
    }

    /** The gift catalogue comes with the init info that the start screen loads, which the login skips: loads it. */
    public static void loadGifts(long gift) {
        MainApplication.getInstance().loadInitInfo(null, null);
        assertTrue(waitUntil(() -> GiftManager.INSTANCE.getGift(gift) != null, 10));
    }

    /** Runs the main looper (and lets the server's threads answer) until condition holds; false after seconds. */
    public static boolean waitUntil(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Creates, starts and resumes the activity; closed again by {@link #closeAll()}. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        pointRouterAtThisApplication();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Logs in with phone and the password "password" on the login screen, as a user does, and opens the main screen that
     * it starts. The IM may still be logged in from the test before: the login is done once the main screen starts.
     */
    public MainActivity logIn(String phone) {
        LoginPhoneActivity login = open(LoginPhoneActivity.class, null);
        tap(login.binding.cbChoose);
        tap(login.binding.loginSwitchTypeTxt);
        login.binding.etPhone.setText(phone);
        login.binding.etCode.setText("password");
        tap(login.binding.tvLogin);
        assertTrue(waitUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED, 10));
        AtomicReference<MainActivity> main = new AtomicReference<>();
        assertTrue(waitUntil(() -> {
            main.set(openNext(MainActivity.class));
            return main.get() != null;
        }, 10));
        return main.get();
    }

    /** Opens the next activity that the app started, which must be of type; null when none of it was started. */
    public <T extends Activity> T openNext(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : open(type, next);
    }

    /** Waits up to 10 seconds for the app to start an activity of type, and opens it; null when none was started. */
    public <T extends Activity> T next(Class<T> type) {
        AtomicReference<T> opened = new AtomicReference<>();
        waitUntil(() -> {
            opened.set(openNext(type));
            return opened.get() != null;
        }, 10);
        return opened.get();
    }

    /** The resumed screen of type, such as the one that a rotation re-created; null when none is. */
    public static <T extends Activity> T resumed(Class<T> type) {
        T found = null;
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            found = type.isInstance(activity) ? type.cast(activity) : found;
        }
        return found;
    }

    /**
     * The system marks the screens behind front as paused (none in front: the app is in the background); Robolectric
     * leaves every screen's record unpaused, and DeepLinkRouter takes the first unpaused one.
     */
    public static void inFront(Activity front) throws Exception {
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Field activities = thread.getClass().getDeclaredField("mActivities");
        activities.setAccessible(true);
        for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
            Field activity = record.getClass().getDeclaredField("activity");
            Field paused = record.getClass().getDeclaredField("paused");
            activity.setAccessible(true);
            paused.setAccessible(true);
            paused.setBoolean(record, activity.get(record) != front);
        }
    }

    /** Waits up to 10 s for a fragment of type with a view in fragments; null if none comes. */
    public static <T extends Fragment> T shown(FragmentManager fragments, Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        waitUntil(() -> {
            for (Fragment fragment : fragments.getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found.set(type.cast(fragment));
                }
            }
            return found.get() != null;
        }, 10);
        return found.get();
    }

    public static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        return shown(screen.getSupportFragmentManager(), type);
    }

    /** Whether view, or a view in it, is not hidden and shows text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether view shows, at its centre, a picture loaded from the local server (an orange square). */
    public static boolean showsServerPicture(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2) == 0xFFFF8800;
    }

    /**
     * Whether a user sees view and can tap it: shown, with a size after layout, it or a view in it shows a word or an
     * image (an image view's picture or background, a check box's box), some of it lies in its window (a scroll view
     * or list that holds it is scrolled to it first, as a user would), and no other view that takes taps or draws an
     * image or a background lies over the centre of that part; as a user's eye and finger would, it is at least 16 dp
     * wide and high, its text is whole, and drawn on a white page its window differs visibly in its area from the
     * same window without it.
     */
    public static boolean seen(View view) {
        return hidden(view, true) == null;
    }

    /** Taps view as a user does, who must see it first ({@link #seen}). */
    public static void tap(View view) {
        String hidden = hidden(view, true);
        if (hidden != null) {
            fail(name(view) + ": " + hidden);
        }
        // as a user waits for a screen to load: a control whose listener comes with the data takes the tap then
        waitUntil(() -> view.hasOnClickListeners() || view instanceof android.widget.Checkable, 3);
        view.performClick();
    }

    /** Taps an empty area, such as the dimmed space around a card that closes it: as {@link #tap}, with no word. */
    public static void tapSpace(View view) {
        String hidden = hidden(view, false);
        if (hidden != null) {
            fail(name(view) + ": " + hidden);
        }
        view.performClick();
    }

    /**
     * The screen of view draws its frames for a second, as a phone does, so that what moves only frame by frame
     * (a pager that a tab tap scrolls) comes in; Robolectric draws none on its own. The whole screen is drawn: native
     * graphics skip what lies outside the canvas, and with it the scroll of a pager there.
     */
    public static void frames(View view) {
        View root = view.getRootView();
        // the whole window: a view outside the canvas is not drawn (nor its scroll moved)
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    /**
     * A user could not do what the test does: an AssertionError, or with the environment variable TAP_AUDIT (a file)
     * a line there, and the test goes on.
     */
    private static void fail(String problem) {
        if (System.getenv("TAP_AUDIT") == null) {
            throw new AssertionError(problem);
        }
        StackTraceElement test = null;
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getClassName().endsWith("Test") && test == null) {
                test = e;
            }
        }
        try {
            java.nio.file.Files.writeString(java.nio.file.Paths.get(System.getenv("TAP_AUDIT")),
                    test + " " + problem + "\n", java.nio.file.StandardOpenOption.CREATE,
                    java.nio.file.StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Why a user does not see view or cannot tap it (see {@link #seen}); null when he can. */
    private static String hidden(View view, boolean shows) {
        if (!view.isShown()) {
            return "not shown";
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "size " + view.getWidth() + "x" + view.getHeight();
        }
        if (shows && !showsSomething(view)) {
            return "shows no word or image";
        }
        Rect part = new Rect();
        if (!view.getGlobalVisibleRect(part) || part.width() < view.getWidth() || part.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            view.getRootView().requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
            if (!view.getGlobalVisibleRect(part)) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                return "outside the window, at " + at[0] + "," + at[1] + " of " + view.getRootView().getWidth() + "x"
                        + view.getRootView().getHeight();
            }
        }
        float density = view.getResources().getDisplayMetrics().density;
        if (view.getWidth() < 16 * density || view.getHeight() < 16 * density) {
            return "smaller than 16 dp: " + Math.round(view.getWidth() / density) + "x"
                    + Math.round(view.getHeight() / density) + " dp";
        }
        String cut = cutText(view);
        if (cut != null) {
            return cut;
        }
        View top = viewAt(view.getRootView(), part.centerX(), part.centerY(), view); // part is in the window's coordinates
        boolean over = top != null;
        for (View v = top; v != null && over; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            over = v != view; // the view, or a view in it, takes the tap
        }
        for (View v = view; v != null && over; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            over = v != top; // nothing over the view takes the tap: its container does
        }
        if (over) {
            return "under " + name(top);
        }
        return shows ? unseen(view, part) : null;
    }

    private static int shot;

    /**
     * Why view does not stand out of its window drawn on a white page (white on white, dark on dark, covered): the
     * window is drawn with and without it, and too few pixels of its visible part differ; null when enough do. With
     * the environment variable SHOTS (a folder), the window with the view is written there as a PNG.
     */
    private static String unseen(View view, Rect part) {
        View root = view.getRootView();
        Bitmap with = drawn(root);
        float alpha = view.getAlpha();
        view.setAlpha(0f);
        Bitmap without = drawn(root);
        view.setAlpha(alpha);
        if (System.getenv("SHOTS") != null) {
            String test = "";
            for (StackTraceElement e : new Throwable().getStackTrace()) {
                if (e.getClassName().endsWith("Test") && test.isEmpty()) {
                    test = e.getClassName().substring(e.getClassName().lastIndexOf('.') + 1) + "." + e.getMethodName();
                }
            }
            java.io.File file = new java.io.File(System.getenv("SHOTS"),
                    String.format("%s-%03d-%s.png", test, ++shot, name(view)));
            file.getParentFile().mkdirs();
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                with.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        int differ = 0;
        Rect area = new Rect(part);
        area.intersect(0, 0, with.getWidth(), with.getHeight());
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int a = with.getPixel(x, y);
                int b = without.getPixel(x, y);
                if (Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                        + Math.abs(Color.blue(a) - Color.blue(b)) >= 120) {
                    differ++;
                }
            }
        }
        // a word of a few letters marks a few percent of its box, or some 60 pixels of a large box; a shape more
        return differ >= Math.min(60, Math.max(12, area.width() * area.height() / 50)) ? null
                : "does not stand out of what lies behind it (" + differ + " of " + area.width() * area.height()
                + " pixels differ)";
    }

    private static Bitmap drawn(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        return bitmap;
    }

    /** Why the text of view, or of a text view in it, is not whole (cut off or shortened with an ellipsis); null if it is. */
    private static String cutText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getLayout() != null && ((TextView) view).length() > 0) {
            TextView text = (TextView) view;
            android.text.Layout layout = text.getLayout();
            int width = text.getWidth() - text.getCompoundPaddingLeft() - text.getCompoundPaddingRight();
            int height = text.getHeight() - text.getCompoundPaddingTop() - text.getCompoundPaddingBottom();
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (layout.getEllipsisCount(i) > 0) {
                    return "text \"" + text.getText() + "\" ends in an ellipsis";
                }
                if (layout.getLineWidth(i) > width + 1 && !(text.getParent() instanceof View
                        && ((View) text.getParent()).canScrollHorizontally(1))) {
                    return "text \"" + text.getText() + "\" is cut at the side (" + Math.round(layout.getLineWidth(i))
                            + " px in " + width + ")";
                }
            }
            if (layout.getLineBottom(layout.getLineCount() - 1) > height + 1) {
                return "text \"" + text.getText() + "\" is cut at the bottom (" + layout.getLineCount() + " lines, "
                        + layout.getHeight() + " px in " + height + ")";
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String cut = cutText(((ViewGroup) view).getChildAt(i));
            if (cut != null) {
                return cut;
            }
        }
        return null;
    }

    private static String name(View view) {
        // an id made by View.generateViewId (below 0x01000000) names no resource
        return view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }

    private static boolean showsSomething(View view) {
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0)
                || view instanceof ImageView && (((ImageView) view).getDrawable() != null || view.getBackground() != null)
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0
                    && showsSomething(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The topmost view at (x, y) of parent's coordinates that takes a tap there or hides what lies below (a click
     * listener, a background, an image, or target itself), searched as touches are dispatched: the children on top
     * first; null if none.
     */
    private static View viewAt(View view, float x, float y, View target) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0
                || x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            float inX = x - view.getLeft() + view.getScrollX();
            float inY = y - view.getTop() + view.getScrollY();
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                View found = viewAt(child, inX - child.getTranslationX(), inY - child.getTranslationY(), target);
                if (found != null) {
                    return found;
                }
            }
        }
        Drawable background = view.getBackground();
        boolean covers = view.isClickable() || view.isLongClickable() || view.hasOnClickListeners()
                || background != null && background.getAlpha() > 0
                && !(background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) == 0)
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view == target; // what the user looks at is drawn over what lies below it
        return covers ? view : null;
    }

    /** The text view on the screen, in view, that shows text; null if none. */
    public static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A card message of a chat and its row, bound as the chat list binds it. */
    public static final class ChatCard<T> {
        public final T bean;
        public final View row;

        ChatCard(T bean, View row) {
            this.bean = bean;
            this.row = row;
        }
    }

    /**
     * The sender's account is taken over elsewhere; the friend (phone) logs in on this phone and opens his chat with
     * the sender, whose last card of type is found and bound.
     */
    public <T extends IAttachmentBean> ChatCard<T> cardFrom(ServerState.Account sender, String phone, Class<T> type) {
        AuthService.loginOnOtherDevice(String.valueOf(sender.uid));
        assertTrue(waitUntil(() -> UserSession.getAcctk().isEmpty(), 5));
        closeAll();
        logIn(phone);
        AppRouter.INSTANCE.navigate("/chat/single",
                ChatBundles.buildChatBundle(sender.nickname, "", String.valueOf(sender.uid), sender.uid, false));
        SingleChatExActivity chat = openNext(SingleChatExActivity.class);
        assertNotNull(chat);
        assertTrue(waitUntil(() -> chat.chatInfo != null, 10));
        SingleChatFragment friendChat = (SingleChatFragment) chat.getChatFragment();
        BaseMessageListAdapter adapter = friendChat.presenter.adapter;
        AtomicReference<T> card = new AtomicReference<>();
        AtomicReference<Integer> at = new AtomicReference<>();
        assertTrue(waitUntil(() -> {
            // a short first page shows after the list's 500 ms delay
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            List<IMessageWrapper> rows = adapter.getData();
            for (int i = 0; i < rows.size(); i++) {
                IAttachmentBean bean = CommandAttachmentUtil.getCommand(rows.get(i));
                if (type.isInstance(bean)) {
                    card.set(type.cast(bean));
                    at.set(i + adapter.getHeaderLayoutCount());
                }
            }
            return card.get() != null;
        }, 10));
        DefaultViewHolder holder = adapter.createViewHolder(friendChat.presenter.recyclerView, adapter.getItemViewType(at.get()));
        adapter.bindViewHolder(holder, at.get());
        return new ChatCard<>(card.get(), holder.itemView);
    }

    /**
     * The row view at position of list, scrolled to as a user scrolls a list on the screen; a list that is in no
     * window is laid out on a 1080×1920 screen.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        if (list.isAttachedToWindow()) {
            list.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (list.findViewHolderForAdapterPosition(position) == null) {
            if (list.isAttachedToWindow()) {
                fail("row " + position + " of " + name(list) + ", " + list.getWidth() + "x" + list.getHeight()
                        + " with " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows");
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * ARouter keeps the Application that it was first initialised with, in a static field; Robolectric makes a new
     * Application for each test in the same class loader, so later tests of a class point it at theirs.
     */
    public static void pointRouterAtThisApplication() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != null) {
                context.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For @After: closes what the test opened, as the system would, so the next start is a first start. */
    public void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }
}
