package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notice.filter.QChatStarState;
import app.share.ChannelDetailFragment;
import app.share.StarChannelFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatChannelActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatFragment;
import home.ui.HomeFragment;
import localserver.LocalServer;
import localserver.MainScreenState;

/** The home page's planet tab for the QChat tests, next to {@link AppDriver}: a clean start and the tab after login. */
public final class PlanetDriver {

    private PlanetDriver() {
    }

    /** For @Before: no planets, and the home page shows only the planet tab. */
    public static void reset(LocalServer server) {
        server.state.qchat.planets.clear();
        server.state.main.homeTabs.clear();
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("QCHAT", "星球", 1));
        QChatStarState.primaryStar = null;
    }

    /** The fragment of type that manager shows, or null. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Logs in and waits for the home page's planet tab. */
    public static QChatFragment openTab(AppDriver app, String phone) {
        MainActivity main = app.logIn(phone);
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull(home);
        assertTrue(AppDriver.waitUntil(() -> find(home.getChildFragmentManager(), QChatFragment.class) != null, 10));
        return find(home.getChildFragmentManager(), QChatFragment.class);
    }

    /** Opens the planet tab and waits for the shown planet's channel list. */
    public static StarChannelFragment openChannels(AppDriver app, String phone) {
        QChatFragment tab = openTab(app, phone);
        assertTrue(AppDriver.waitUntil(() -> find(tab.getChildFragmentManager(), StarChannelFragment.class) != null, 10));
        StarChannelFragment channels = find(tab.getChildFragmentManager(), StarChannelFragment.class);
        RecyclerView groups = channels.requireView().findViewById(R.id.expandable_list_rv);
        assertTrue(AppDriver.waitUntil(() -> groups.getAdapter() != null, 10));
        return channels;
    }

    /** The planet tab's channel list; a tap on the first channel opens its chat. */
    public static QChatChannelActivity openFirstChannel(AppDriver app, String phone) {
        StarChannelFragment channels = openChannels(app, phone);
        RecyclerView groups = channels.requireView().findViewById(R.id.expandable_list_rv);
        RecyclerView rows = AppDriver.row(groups, 0).findViewById(R.id.children_rv);
        AppDriver.tap(AppDriver.row(rows, 0));
        QChatChannelActivity chat = app.next(QChatChannelActivity.class);
        assertNotNull(chat);
        return chat;
    }

    /** The first channel's chat page, once it shows. */
    public static ChannelDetailFragment openChannel(AppDriver app, String phone) {
        ChannelDetailFragment fragment = AppDriver.shown(openFirstChannel(app, phone), ChannelDetailFragment.class);
        assertNotNull(fragment);
        return fragment;
    }
}
