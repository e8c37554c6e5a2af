/*
 * Tests the garage list at /me/garage against cars seeded in the server for the logged-in account.
 * 25 cars fill one page of 20, and onLoadMore brings the other 5. The one car with an animation
 * file shows the preview view. With no cars, the list's empty view shows txt_ta_not_have_car_yet.
 * openGarage waits until the GarageListFragment has a view before returning it.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.GarageListActivity;
import cn.lannenia.peanut.module.user.GarageListFragment;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.UserExtrasState;
import testsupport.AppDriver;

/** My garage (/me/garage): my cars 20 a page, the next page on load more; without cars, the empty view. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {

    private static final String PHONE = "13800000954";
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
        // Clears my cars before each test, since the static server and the account found by this
        // phone are reused across tests.
        server.state.userExtras.cars(me.uid).clear();
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private GarageListFragment openGarage() {
        AppRouter.INSTANCE.navigate("/me/garage", null);
        GarageListActivity garage = app.next(GarageListActivity.class);
        assertNotNull(garage);
        GarageListFragment[] list = new GarageListFragment[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : garage.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GarageListFragment && fragment.getView() != null) {
                    list[0] = (GarageListFragment) fragment;
                    return true;
                }
            }
            return false;
        }, 10));
        return list[0];
    }

    @Test
    public void carsComeAPageAtATime() {
        for (int i = 1; i <= 25; i++) {
            // Only Car 1 gets the third Car argument, an animation file, and its row is expected
            // to show tv_preview.
            server.state.userExtras.cars(me.uid).add(new UserExtrasState.Car("Car " + i, "", i == 1 ? "car.svga" : ""));
        }
        GarageListFragment garage = openGarage();
        // The first page holds 20 of the 25 cars, with Car 1 first.
        assertTrue(AppDriver.waitUntil(() -> garage.getData().size() == 20, 10));
        View first = AppDriver.row(garage.mRecyclerView, 0);
        assertEquals("Car 1", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_preview).getVisibility());

        // Called directly rather than by scrolling; it must append the remaining 5.
        garage.onLoadMore();
        assertTrue(AppDriver.waitUntil(() -> garage.getData().size() == 25, 10));
    }

    @Test
    public void noCarsShowTheEmptyView() {
        GarageListFragment garage = openGarage();
        String empty = garage.getString(R.string.txt_ta_not_have_car_yet);
        // mEmptyView is checked for null before its view is read, as the wait can run before it is
        // set.
        assertTrue(AppDriver.waitUntil(() -> garage.mEmptyView != null && AppDriver.shows(garage.mEmptyView.getView(), empty), 10));
        assertEquals(0, garage.getData().size());
    }
}
