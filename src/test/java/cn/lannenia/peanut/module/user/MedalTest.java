/*
 * Tests the medal wall reached from a profile page. openWall routes to the profile, searches the
 * fragment tree for the ProfileFragment, and taps its medal link to get the MedalWallActivity. The
 * wear test seeds two backpack medals, taps the first, waits for MedalWearDialog and taps its
 * operator. It then checks the server item's status, the wall adapter's status, the toast, and
 * finally that a reopened profile lists one worn medal. A user without medals only gets the
 * net_error toast.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.userprofile.ProfileFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.medal.MedalWallBean;
import cn.lannenia.peanut.module.user.medal.MedalWallActivity;
import cn.lannenia.peanut.module.user.medal.adapter.MedalAdapter;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import localserver.BackPackState;
import localserver.LocalServer;
import localserver.ServerState;
import medal.MedalWearDialog;
import testsupport.AppDriver;

/**
 * The medal wall (MedalWallActivity), opened from the profile page (/me/info): a medal of the backpack is worn through
 * MedalWearDialog and then shows on the profile; a user without medals gets no answer, shown as net_error.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    private static final String PHONE = "13800000901";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Depth-first search: each fragment is checked itself, then its child fragments. It returns
     * the first ProfileFragment that has a view, or null while none has been created yet, which
     * openWall's wait treats as not ready.
     */
    private static ProfileFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ProfileFragment && fragment.getView() != null) {
                return (ProfileFragment) fragment;
            }
            ProfileFragment child = find(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Opens uid's profile page and taps its medal wall link; the wall that opens. */
    private MedalWallActivity openWall(long uid) {
        AppRouter.INSTANCE.openUserInfo(uid);
        UserProfileActivity profile = app.next(UserProfileActivity.class);
        assertNotNull(profile);
        // One-element arrays let the polling lambda hand back what it found, since a lambda may
        // only capture effectively final locals.
        ProfileFragment[] page = new ProfileFragment[1];
        assertTrue(AppDriver.waitUntil(() -> (page[0] = find(profile.getSupportFragmentManager())) != null, 10));
        AppDriver.tap(page[0].requireView().findViewById(R.id.tvDorvoLiaDetail));
        MedalWallActivity wall = app.next(MedalWallActivity.class);
        assertNotNull(wall);
        return wall;
    }

    /**
     * Null-safe, because during polling the list view may not exist yet.
     */
    private static RecyclerView.Adapter<?> adapterOf(RecyclerView list) {
        return list == null ? null : list.getAdapter();
    }

    @Test
    public void wearAMedalFromTheWall() {
        // The server item is kept so the test can later read its dataStatus directly.
        BackPackState.Item star = server.state.medal.add(me.uid, "Star");
        server.state.medal.add(me.uid, "Moon");
        MedalWallActivity wall = openWall(me.uid);
        RecyclerView[] list = new RecyclerView[1];
        // Exactly two rows, one per medal added above.
        assertTrue(AppDriver.waitUntil(() -> (list[0] = wall.findViewById(R.id.medalInfoRv)) != null
                && adapterOf(list[0]) != null && adapterOf(list[0]).getItemCount() == 2, 10));

        // Row 0 is Star, the first medal added.
        AppDriver.tap(AppDriver.row(list[0], 0));
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is looked up by its class-name tag; it must also have a view before its
        // button can be tapped.
        assertTrue(AppDriver.waitUntil(() -> (dialog[0] = (DialogFragment) wall.getSupportFragmentManager()
                .findFragmentByTag(MedalWearDialog.class.getName())) != null && dialog[0].getView() != null, 10));
        AppDriver.tap(dialog[0].requireView().findViewById(R.id.medalOperatorTxt));

        // First the server's record of Star turns to USING.
        assertTrue(AppDriver.waitUntil(() -> "USING".equals(star.dataStatus), 10));
        MedalAdapter adapter = (MedalAdapter) list[0].getAdapter();
        // Then the wall's own data for row 0 must catch up to the same status.
        assertTrue(AppDriver.waitUntil(() -> "USING".equals(((MedalWallBean) adapter.getData().get(0)).getData_status()), 10));
        assertEquals("Star is worn", ShadowToast.getTextOfLatestToast());

        // the profile shows the worn medal
        AppRouter.INSTANCE.openUserInfo(me.uid);
        UserProfileActivity profile = app.next(UserProfileActivity.class);
        assertNotNull(profile);
        assertTrue(AppDriver.waitUntil(() -> {
            RecyclerView worn = profile.findViewById(R.id.user_medal_rv);
            // The profile's worn-medal list holds exactly the one medal just worn.
            return adapterOf(worn) != null && adapterOf(worn).getItemCount() == 1;
        }, 10));
    }

    @Test
    public void noMedalsShowNetError() {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        // Bob has no medals, so the wall's request gets no answer.
        openWall(bob.uid);
        assertTrue(AppDriver.waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()), 10));
    }
}
