/*
 * Tests the system-avatar picker reached through the router path /setting/select_avatar. Before
 * each test the server's avatar list is replaced by eleven URLs on the local server, which the
 * screen spreads over two ViewPager pages. open lays the pager out at a fixed size so that the
 * first page's grid exists. One test picks the second avatar, saves it and follows it to the Mine
 * tab; the other clicks save with nothing picked and checks the hint and that the account's avatar
 * stays unset.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.settings2.MineFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.MineTabBean;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.SelectAvatarActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** A system avatar (/setting/select_avatar): the picked one is saved and the Mine tab shows it; none picked, a hint. */
@RunWith(RobolectricTestRunner.class)
public class SelectAvatarTest {

    private static final String PHONE = "13800000956";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        List<String> avatars = server.state.userExtras.avatars;
        // The list is cleared first because the server state is shared across tests; the loop then
        // adds 1.png through 11.png, so grid row 1 is 2.png.
        avatars.clear();
        for (int i = 1; i <= 11; i++) {
            avatars.add(server.baseUrl() + "avatar/" + i + ".png");
        }
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** The avatar screen, once its first page of avatars is laid out. */
    private SelectAvatarActivity open(RecyclerView[] grid) {
        AppRouter.INSTANCE.navigate("/setting/select_avatar", null);
        SelectAvatarActivity screen = app.next(SelectAvatarActivity.class);
        assertNotNull(screen);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertTrue(AppDriver.waitUntil(() -> pager.getAdapter() != null, 10));
        // With eleven avatars the adapter reports two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // ViewPager creates its page views only when it is measured and laid out, so exact 1080 by
        // 1920 specs are forced here before getChildAt(0) is read.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        grid[0] = pager.getChildAt(0).findViewById(R.id.recyclerview);
        return screen;
    }

    @Test
    public void thePickedAvatarIsSavedAndShownOnMine() {
        RecyclerView[] grid = new RecyclerView[1];
        SelectAvatarActivity screen = open(grid);
        View set = screen.findViewById(R.id.tvSetAvatar);
        // The save button is invisible until an avatar is picked.
        assertEquals(View.INVISIBLE, set.getVisibility());
        AppDriver.tap(AppDriver.row(grid[0], 1));
        assertEquals(View.VISIBLE, set.getVisibility());
        AppDriver.tap(set);
        String picked = server.baseUrl() + "avatar/2.png";
        // Saving writes the picked URL to the account on the server, which is checked before the
        // screen is expected to finish.
        assertTrue(AppDriver.waitUntil(() -> picked.equals(me.avatar), 10));
        assertTrue(AppDriver.waitUntil(screen::isFinishing, 10));
        assertEquals(screen.getString(R.string.txt_avatar_set_success), ShadowToast.getTextOfLatestToast());

        AppDriver.tap(main.findViewById(R.id.tab_mine_cl));
        MineFragment[] mine = new MineFragment[1];
        // Polls for the MineFragment under its class-name tag until it has a view and its first
        // item is a MineTabBean whose schema avatar is the picked URL; the lambda stores the
        // fragment in the array as it looks it up.
        assertTrue(AppDriver.waitUntil(() -> (mine[0] = (MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getName())) != null && mine[0].getView() != null
                && !mine[0].items.isEmpty() && mine[0].items.get(0).data instanceof MineTabBean
                && picked.equals(((MineTabBean) mine[0].items.get(0).data).schema.getAvatar()), 10));
    }

    @Test
    public void savingWithoutAPickAsksForOne() {
        RecyclerView[] grid = new RecyclerView[1];
        SelectAvatarActivity screen = open(grid);
        // the screen shows the button only after a pick, so no user reaches this guard: a click of the code's own
        screen.findViewById(R.id.tvSetAvatar).performClick();
        assertEquals(screen.getString(R.string.txt_please_selector_avatar), ShadowToast.getTextOfLatestToast());
        // No save reached the server, so the account's avatar is still null.
        assertEquals(null, me.avatar);
    }
}
