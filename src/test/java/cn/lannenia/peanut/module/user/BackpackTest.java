/*
 * Robolectric tests that drive the backpack screens against a local server whose state each test
 * seeds directly. Each test adds items to server.state.backPack and opens the list through its
 * deep link. It then taps an item to open its preview dialog and checks the toast, the server's
 * counts or the views shown. The server starts once per class and is shared by every test. So
 * logIn reuses my account when it already exists, and close empties the backpack items and undoes
 * the follow, so no test sees another's items.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import app.deeplink.DeepLinkRouter;
import app.lantaren.dialog.PackagePreviewDialog;
import app.notice.filter.AppPrefs;
import app.user.relation.GiveGiftFragment;
import app.util.Md5Utils;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.FansBean;
import cn.lannenia.peanut.bean.PackageBean;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.user.attention.GiveGiftActivity;
import localserver.BackPackState;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The backpack (dbeat://back/pack/list): my items with their pictures; an item used from its preview; the previews of
 * decorations (a tail light's picture in its line); one given to a user I follow; an item used up meanwhile is
 * refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class BackpackTest {

    /**
     * My phone number; logIn looks it up again before each test because the shared server keeps
     * the account between tests.
     */
    private static final String PHONE = "13800000091";
    /**
     * Started once in startServer and shared by all tests of the class, so its state carries over
     * unless close resets it.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Set anew in logIn before each test; peer is a fresh account every time.
     */
    private ServerState.Account me;
    private ServerState.Account peer;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page; I follow Bob. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = server.state.accountByPhone(PHONE);
        // Only the first test on this server creates the account; later tests find it by phone and
        // keep it as it is.
        if (me == null) {
            me = server.state.createAccount(PHONE);
            me.password = Md5Utils.md5String("password" + PHONE);
            me.nickname = "Ann";
            me.complete = true;
        }
        // The number grows with the account count so each test gets a new Bob: with 5 accounts it
        // is "1380000" + 4005, that is 13800004005.
        peer = server.state.createAccount("1380000" + (4000 + server.state.accounts.size()));
        peer.nickname = "Bob";
        peer.complete = true;
        // This follow is what puts Bob on the give screen in itemIsGivenToAFollowedUser; close
        // undoes it.
        server.state.relations.follow(me.uid, peer.uid);
        app.logIn(PHONE);
    }

    @After
    public void close() {
        // Empties the server's backpack items, so no test sees items added by another.
        server.state.backPack.items.clear();
        server.state.relations.unfollow(me.uid, peer.uid);
        app.closeAll();
    }

    /** Opens the backpack by its deep link; the list shows once loaded. */
    private MyPackageFragment openBackpack() {
        // Routing the URL is expected to start MyPackageActivity, which openNext then returns.
        DeepLinkRouter.handleUrl("dbeat://back/pack/list", null);
        MyPackageActivity host = app.openNext(MyPackageActivity.class);
        assertNotNull(host);
        MyPackageFragment list = (MyPackageFragment) host.getSupportFragmentManager()
                .findFragmentByTag(MyPackageFragment.class.getName());
        assertNotNull(list);
        // Waits, with a limit of 10, for the adapter to fill; an empty list fails here, so a
        // caller must add at least one item for me before opening.
        assertTrue(AppDriver.waitUntil(() -> !list.mAdapter.getData().isEmpty(), 10));
        return list;
    }

    private static View openPreview(MyPackageFragment list) {
        return openPreview(list, 0);
    }

    /** Taps the item at position; its preview opens. */
    private static View openPreview(MyPackageFragment list, int position) {
        RecyclerView rows = list.mRecyclerView;
        // A row's view holder exists only once the RecyclerView has laid it out, so the tap waits
        // for it first.
        assertTrue(AppDriver.waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null, 5));
        AppDriver.tap(rows.findViewHolderForAdapterPosition(position).itemView);
        // The preview is a dialog fragment added to the list's child fragment manager under its
        // class name.
        assertTrue(AppDriver.waitUntil(() -> list.getChildFragmentManager()
                .findFragmentByTag(PackagePreviewDialog.class.getName()) != null, 5));
        PackagePreviewDialog preview = (PackagePreviewDialog) list.getChildFragmentManager()
                .findFragmentByTag(PackagePreviewDialog.class.getName());
        // The dialog's view is created after it is added, so requireView below would fail without
        // this wait.
        assertTrue(AppDriver.waitUntil(() -> preview.getView() != null, 5));
        return preview.requireView();
    }

    @Test
    public void listShowsMyItemsAndOneIsUsed() {
        // Bob also gets an item, which must not appear in my list; that is why the expected size
        // is 1.
        BackPackState.Item bubble = server.state.backPack.add(me.uid, "Bubble", "CHAT_BUBBLE", 2);
        server.state.backPack.add(peer.uid, "Halo", "MIKE_HALO", 1);
        MyPackageFragment list = openBackpack();
        assertEquals(1, list.mAdapter.getData().size());
        PackageBean shown = (PackageBean) list.mAdapter.getData().get(0);
        assertEquals("Bubble", shown.getName());
        assertEquals(2, shown.getAmount());
        View icon = AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.iv_image);
        // The icon's picture comes from the server and loads after the row shows, hence the wait.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.showsServerPicture(icon), 10));

        // yes_tv uses the item; the server takes one off, 2 to 1, and the row's amount follows
        // once the list reloads.
        AppDriver.tap(openPreview(list).findViewById(R.id.yes_tv));
        assertTrue(AppDriver.waitUntil(() -> "Bubble is in use".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(1, bubble.amount);
        assertTrue(AppDriver.waitUntil(() -> ((PackageBean) list.mAdapter.getData().get(0)).getAmount() == 1, 10));
    }

    @Test
    public void haloDressTailLightAndAnimationArePreviewed() {
        server.state.backPack.add(me.uid, "Halo", "MIKE_HALO", 1);
        server.state.backPack.add(me.uid, "Frame", "AVATAR_DRESS", 1);
        // Kept for its id, which forms the address of its picture in the preview's line.
        BackPackState.Item light = server.state.backPack.add(me.uid, "Light", "TAIL_LIGHT", 1);
        server.state.backPack.add(me.uid, "Entry", "INCOME_ANIMATION", 1);
        MyPackageFragment list = openBackpack();
        // The view expected in each preview, in the order the items were added: halo, dress, tail
        // light, animation; item i must show shown[i] inside preview_view.
        int[] shown = {R.id.iv_avatar, R.id.avatar_view, R.id.nick_tv, R.id.click_preview_iv};
        for (int i = 0; i < shown.length; i++) {
            View preview = openPreview(list, i);
            assertTrue(preview.findViewById(R.id.preview_view).findViewById(shown[i]).isShown());
            if (i == 2) {
                // the tail light's line ends in its picture, from the server, drawn over its address
                TextView line = preview.findViewById(R.id.content_tv);
                // For an item with id 7 the line must end in "[" + baseUrl +
                // "cdn/img/back_pack/7.png]".
                String address = "[" + server.baseUrl() + "cdn/img/back_pack/" + light.id + ".png]";
                assertTrue(line.getText().toString(), line.getText().toString().endsWith(address));
                // Once the picture loads, exactly one ImageSpan covers the address's characters at
                // the end of the text.
                assertTrue(AppDriver.waitUntil(() -> line.getText() instanceof Spanned && ((Spanned) line.getText())
                        .getSpans(line.length() - address.length(), line.length(), ImageSpan.class).length == 1, 10));
            }
            // Tapping the space above closes the preview; the loop waits for it to go so the next
            // tap opens a fresh one.
            AppDriver.tapSpace(preview.findViewById(R.id.top_space));
            assertTrue(AppDriver.waitUntil(() -> list.getChildFragmentManager()
                    .findFragmentByTag(PackagePreviewDialog.class.getName()) == null, 5));
        }
    }

    @Test
    public void itemIsGivenToAFollowedUser() {
        server.state.backPack.add(me.uid, "Bubble", "CHAT_BUBBLE", 1);
        MyPackageFragment list = openBackpack();
        // no_tv in the preview leads to giving the item instead of using it.
        AppDriver.tap(openPreview(list).findViewById(R.id.no_tv));

        // the give screen lists the users I follow
        GiveGiftActivity give = app.openNext(GiveGiftActivity.class);
        assertNotNull(give);
        GiveGiftFragment users = (GiveGiftFragment) give.getSupportFragmentManager()
                .findFragmentByTag(GiveGiftFragment.class.getName());
        assertTrue(AppDriver.waitUntil(() -> !users.mAdapter.getData().isEmpty(), 10));
        assertEquals("Bob", ((FansBean) users.mAdapter.getData().get(0)).getNick_name());
        assertTrue(AppDriver.waitUntil(() -> users.mRecyclerView.findViewHolderForAdapterPosition(0) != null, 5));
        AppDriver.tap(users.mRecyclerView.findViewHolderForAdapterPosition(0).itemView);

        // confirmed, the item is Bob's
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        AppDriver.tap(confirm.binding.bottomButton.tvConfirm);
        // My single bubble moves to Bob: his count becomes 1 and mine 0, after which the give
        // screen finishes.
        assertTrue(AppDriver.waitUntil(() -> server.state.backPack.count(peer.uid, "Bubble") == 1, 10));
        assertEquals(0, server.state.backPack.count(me.uid, "Bubble"));
        assertTrue(AppDriver.waitUntil(give::isFinishing, 10));
    }

    @Test
    public void itemUsedUpMeanwhileShowsTheServersMessage() {
        BackPackState.Item bubble = server.state.backPack.add(me.uid, "Bubble", "CHAT_BUBBLE", 1);
        MyPackageFragment list = openBackpack();
        View preview = openPreview(list);
        // Set to 0 on the server only after the preview shows, so the app still offers the item
        // and only the server's reply refuses it.
        bubble.amount = 0;
        AppDriver.tap(preview.findViewById(R.id.yes_tv));
        assertTrue(AppDriver.waitUntil(() -> "Bubble is used up".equals(ShadowToast.getTextOfLatestToast()), 10));
        // The refused use leaves the server's amount at 0.
        assertEquals(0, bubble.amount);
    }
}
