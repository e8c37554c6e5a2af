/*
 * Tests the voice sound sheet against the sound list the server returns in its init info. Setup
 * for the class gives the female and male entries the same three sounds, with keys low, sweet and
 * clear in that order. Each test logs in, loads the init info as the splash screen would and waits
 * for user_sound_ray, then shows the sheet with or without a current sound as its "args"
 * parcelable. Results are read from the main activity's ChangedInfoViewModel, where the sheet puts
 * its pick on confirm. The cases are a marked current sound, a tapped row, re-tapping the marked
 * row, and confirming with nothing marked.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.notice.filter.AppPrefs;
import app.settings2.ChangedInfoViewModel;
import app.settings2.SoundSelectDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.ChangedInfo;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.init.Sound;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import testsupport.AppDriver;
import ui2.AppConfig;

/**
 * The voice sound sheet (the profile edit page opens it; here shown directly on the main screen, with the current
 * sound): the init info's sounds are listed, the current one marked; confirming hands the marked one to the activity's
 * ChangedInfoViewModel as TYPE_SOUND, as does a tapped row; with none picked, confirm does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundSelectTest {

    private static final String PHONE = "13800000958";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
        // The same list goes under both keys, so whichever entry the app reads gives the same
        // three rows.
        List<Object> sounds = List.of(sound("low", "Low"), sound("sweet", "Sweet"), sound("clear", "Clear"));
        Map<String, Object> ray = new LinkedHashMap<>();
        ray.put("female", sounds);
        ray.put("male", sounds);
        server.state.userExtras.soundRay = ray;
    }

    /**
     * Builds one sound entry as an ordered map with key and value fields.
     */
    private static Map<String, Object> sound(String key, String value) {
        Map<String, Object> sound = new LinkedHashMap<>();
        sound.put("key", key);
        sound.put("value", value);
        return sound;
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
        // the init info, as the splash screen loads it
        MainApplication.getInstance().loadInitInfo(main, info -> { });
        // loadInitInfo's callback is empty, so the test polls until both the init info and its
        // sound ray are set.
        assertTrue(AppDriver.waitUntil(() -> AppConfig.getInitInfo() != null && AppConfig.getInitInfo().user_sound_ray != null, 10));
    }

    @After
    public void close() {
        app.closeAll();
    }

    private SoundSelectDialog show(Sound current) {
        SoundSelectDialog dialog = new SoundSelectDialog();
        // With no current sound the sheet gets no arguments bundle at all.
        if (current != null) {
            Bundle args = new Bundle();
            args.putParcelable("args", current);
            dialog.setArguments(args);
        }
        dialog.show(main.getSupportFragmentManager(), "sound");
        assertTrue(AppDriver.waitUntil(() -> dialog.getView() != null, 10));
        return dialog;
    }

    @Test
    public void confirmingHandsTheMarkedSoundOn() {
        // Only the key matters for marking here: "sweet" is row 1 in the seeded order.
        Sound current = new Sound("", "", "sweet", "Sweet", false);
        View sheet = show(current).requireView();
        RecyclerView list = sheet.findViewById(R.id.sound_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Row 1 is marked because it matches the current sound, and row 2 is not.
        assertTrue(((Sound) adapter.getItem(1)).isSelected());
        assertFalse(((Sound) adapter.getItem(2)).isSelected());
        AppDriver.tap(sheet.findViewById(R.id.tv_confirm));
        // The provider keyed on main returns the activity-scoped model, the same instance the
        // sheet writes to.
        ChangedInfoViewModel model = new ViewModelProvider(main).get(ChangedInfoViewModel.class);
        assertTrue(AppDriver.waitUntil(() -> model.getChangedInfo().getValue() != null, 10));
        ChangedInfo info = model.getChangedInfo().getValue();
        assertEquals(ChangedInfo.TYPE_SOUND, info.type);
        assertEquals("sweet", ((Sound) info.content).getKey());
    }

    @Test
    public void theSoundsShowAsRowsAndATappedOneIsHandedOn() {
        View sheet = show(null).requireView();
        RecyclerView list = sheet.findViewById(R.id.sound_rv);
        // Row 2 is the clear sound, whose key is expected after confirming.
        AppDriver.tap(AppDriver.row(list, 2));
        // All three seeded sounds are laid out as rows.
        assertEquals(3, list.getChildCount());
        assertTrue(AppDriver.shows(list, "Low") && AppDriver.shows(list, "Clear"));
        AppDriver.tap(sheet.findViewById(R.id.tv_confirm));
        ChangedInfoViewModel model = new ViewModelProvider(main).get(ChangedInfoViewModel.class);
        assertTrue(AppDriver.waitUntil(() -> model.getChangedInfo().getValue() != null, 10));
        assertEquals("clear", ((Sound) model.getChangedInfo().getValue().content).getKey());
    }

    @Test
    public void theMarkedSoundTappedAgainIsNotHandedOn() {
        Sound current = new Sound("", "", "sweet", "Sweet", false);
        SoundSelectDialog dialog = show(current);
        RecyclerView list = dialog.requireView().findViewById(R.id.sound_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppDriver.tap(AppDriver.row(list, 1));
        // Tapping the already-marked row clears its mark, so nothing is selected when confirm is
        // tapped.
        assertFalse(((Sound) adapter.getItem(1)).isSelected());
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_confirm));
        ChangedInfoViewModel model = new ViewModelProvider(main).get(ChangedInfoViewModel.class);
        // The condition never holds, so this only waits out the limit and ignores the result,
        // giving any delayed update time to land before the model is checked.
        AppDriver.waitUntil(() -> false, 1);
        assertNull(model.getChangedInfo().getValue());
    }

    @Test
    public void confirmWithoutAPickDoesNothing() {
        SoundSelectDialog dialog = show(null);
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_confirm));
        ChangedInfoViewModel model = new ViewModelProvider(main).get(ChangedInfoViewModel.class);
        AppDriver.waitUntil(() -> false, 1);
        assertNull(model.getChangedInfo().getValue());
        // With nothing picked the sheet also stays open and attached.
        assertTrue(dialog.getView() != null && dialog.isAdded());
    }
}
