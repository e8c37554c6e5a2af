/*
 * Drives the planet tab's channel page in Robolectric against a local server and compares the page
 * with the server's own group state. Before each test a fresh planet "Mars" is made for the
 * account, and helpers read its first group both from the page's list adapter and from the server.
 * Dialogs are found in the page's child fragment manager under their class name as tag. Each
 * asynchronous step is awaited with AppDriver.waitUntil polls. A drag in the sort dialog is
 * simulated by reaching its drag controller through reflection.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.DraggableController;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.notice.filter.AppPrefs;
import app.share.StarChannelFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.qchat.QChatChannelListBean;
import fenreria.CreateChannelDialog;
import fenreria.SortChannelDialog;
import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** A planet's channel list on the planet tab: its owner adds channels to a group and sorts them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    /**
     * Phone of the account that owns the planet; setUp creates the account with it and
     * openChannels logs in with it.
     */
    private static final String PHONE = "13800000131";
    /**
     * Started once for the class in startServer and shared by every test; setUp calls
     * PlanetDriver.reset on it before each test instead of starting a new one.
     */
    private static LocalServer server;
    /**
     * JUnit makes a new instance per test, so each test gets its own driver, and close calls
     * closeAll on it after the test.
     */
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    /**
     * Made fresh in setUp; the tests read its groups straight from server state, so polls on them
     * see the server's changes to the same objects.
     */
    private QChatState.Planet planet;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        // Recorded first, before the account and planet are made and before any screen is opened.
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        // The reset runs before create, so the planet made on the next line is not cleared by it.
        PlanetDriver.reset(server);
        planet = server.state.qchat.create(me.uid, "Mars");
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** Opens the planet tab; the owner's planet shows its channel page. */
    private StarChannelFragment openChannels() {
        return PlanetDriver.openChannels(app, PHONE);
    }

    /**
     * Each adapter row of this list is one group, with row 0 being the planet's first group.
     */
    private static RecyclerView groups(StarChannelFragment channels) {
        return channels.requireView().findViewById(R.id.expandable_list_rv);
    }

    /** The names of the channels that the list shows in its first group. */
    private static List<String> shownChannels(StarChannelFragment channels) {
        // Reads the adapter's data item, not row views, so the names follow the data the list
        // holds; the casts assume a BaseQuickAdapter whose item 0 is a QChatChannelListBean.
        QChatChannelListBean group = (QChatChannelListBean) ((BaseQuickAdapter<?, ?>) groups(channels).getAdapter()).getItem(0);
        List<String> names = new ArrayList<>();
        for (cn.lannenia.peanut.bean.qchat.ListBean channel : group.getList()) {
            names.add(channel.getName());
        }
        return names;
    }

    /**
     * Reads the live server-side list, so callers can poll it while the app's request is still
     * being answered.
     */
    private static List<String> serverChannels(QChatState.Group group) {
        List<String> names = new ArrayList<>();
        for (QChatState.Channel channel : group.channels) {
            names.add(channel.name);
        }
        return names;
    }

    private static SortChannelDialog openSort(StarChannelFragment channels) {
        // Taps the sort icon of group row 0, then waits first for the dialog fragment to be added
        // and then for its view.
        AppDriver.tap(AppDriver.row(groups(channels), 0).findViewById(R.id.channel_sort_iv));
        assertTrue(AppDriver.waitUntil(() -> channels.getChildFragmentManager()
                .findFragmentByTag(SortChannelDialog.class.getName()) != null, 10));
        SortChannelDialog sort = (SortChannelDialog) channels.getChildFragmentManager()
                .findFragmentByTag(SortChannelDialog.class.getName());
        // Needed because callers use requireView on the result, which throws while the dialog has
        // no view yet.
        assertTrue(AppDriver.waitUntil(() -> sort.getView() != null, 10));
        return sort;
    }

    @Test
    public void ownerAddsAChannelAndSortsTheGroup() throws Exception {
        // Kept by reference so the later polls on group.channels see what the server adds or
        // reorders.
        QChatState.Group group = planet.groups.get(0);
        StarChannelFragment channels = openChannels();
        View groupRow = AppDriver.row(groups(channels), 0);
        // The add icon shows on the group row for the planet's owner.
        assertEquals(View.VISIBLE, groupRow.findViewById(R.id.channel_add_iv).getVisibility());

        AppDriver.tap(groupRow.findViewById(R.id.channel_add_iv));
        assertTrue(AppDriver.waitUntil(() -> channels.getChildFragmentManager()
                .findFragmentByTag(CreateChannelDialog.class.getName()) != null, 10));
        CreateChannelDialog create = (CreateChannelDialog) channels.getChildFragmentManager()
                .findFragmentByTag(CreateChannelDialog.class.getName());
        // The result of this wait is not asserted; requireView on the next line fails instead if
        // the view never appears.
        AppDriver.waitUntil(() -> create.getView() != null, 10);
        View root = create.requireView();
        // an empty name is ignored
        AppDriver.tap(root.findViewById(R.id.complete_tv));
        // A condition that can't become true makes this a plain wait up to its limit, giving the
        // ignored tap time to reach the server, so a count of 1 means nothing was made rather than
        // not yet.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(1, group.channels.size());
        // at most 8 characters
        ((EditText) root.findViewById(R.id.et_content)).setText("News and more");
        // "News and more" has 13 characters and the field keeps the first 8, "News and".
        assertEquals("News and", ((EditText) root.findViewById(R.id.et_content)).getText().toString());
        AppDriver.tap(root.findViewById(R.id.complete_tv));
        assertTrue(AppDriver.waitUntil(() -> group.channels.size() == 2, 10));
        // The new channel is appended at index 1, after the channel the planet starts with.
        assertEquals("News and", group.channels.get(1).name);
        // the dialog closes and the list shows the new channel
        assertTrue(AppDriver.waitUntil(() -> create.getDialog() == null || !create.getDialog().isShowing(), 10));
        assertTrue(AppDriver.waitUntil(() -> shownChannels(channels).size() == 2, 10));

        // drag the new channel above the first one and save
        SortChannelDialog sort = openSort(channels);
        RecyclerView rows = sort.requireView().findViewById(R.id.channel_rv);
        // Row 0 of the sort list is the group header, so one group with two channels gives three
        // rows.
        assertEquals(3, rows.getAdapter().getItemCount()); // the group and its two channels
        // draggableController is a private field, read by reflection to drive a drag without touch
        // events; renaming it makes getDeclaredField throw NoSuchFieldException here.
        Field field = SortChannelDialog.class.getDeclaredField("draggableController");
        field.setAccessible(true);
        DraggableController drag = (DraggableController) field.get(sort);
        // Row 2 holds the new channel "News and" and row 1 the first channel, so moving 2 onto 1
        // puts the new one first.
        RecyclerView.ViewHolder from = rows.getChildViewHolder(AppDriver.row(rows, 2));
        RecyclerView.ViewHolder to = rows.getChildViewHolder(AppDriver.row(rows, 1));
        // Start, moving and end are called in the order a real drag makes them.
        drag.onItemDragStart(from);
        drag.onItemDragMoving(from, to);
        drag.onItemDragEnd(from);
        AppDriver.tap(sort.requireView().findViewById(R.id.save_tv));
        // The isEmpty guard keeps get(0) from throwing if the list is empty at the moment it is
        // polled.
        assertTrue(AppDriver.waitUntil(() -> !group.channels.isEmpty() && "News and".equals(group.channels.get(0).name), 10));
        // The planet's starting channel moves down to second place.
        assertEquals(List.of("News and", "大厅"), serverChannels(group));
        assertTrue(AppDriver.waitUntil(() -> shownChannels(channels).equals(List.of("News and", "大厅")), 10));
    }

    @Test
    public void sortingAGroupOfOneChannelShowsATip() {
        StarChannelFragment channels = openChannels();
        SortChannelDialog sort = openSort(channels);
        RecyclerView rows = sort.requireView().findViewById(R.id.channel_rv);
        // One channel plus the group header gives two rows.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Long-clicks the drag handle of the group's only channel.
        AppDriver.row(rows, 1).findViewById(R.id.drag_iv).performLongClick();
        assertEquals(sort.getString(R.string.sort_channel_tip), ShadowToast.getTextOfLatestToast());
        // The server's order stays as it was, with the one starting channel.
        assertEquals(List.of("大厅"), serverChannels(planet.groups.get(0)));
    }
}
