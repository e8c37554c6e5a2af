/*
 * Drives the pet management screen in Robolectric against one local server shared by every test in
 * the class. Before each test, the server gets an account and a "dog" pet named Bobo; the test
 * then logs in, routes to the screen and waits for the name to load. Tests tap views, then check
 * both the screen's text and the server's PetState.Pet record, which the screen's requests change.
 * shown polls for a dialog fragment whose view exists. confirm answers the change dialog and then
 * the CommonDialog that follows it.
 */
package cn.lannenia.peanut.module.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

import app.deeplink.AppRouter;
import app.dialog.InputDialog;
import app.dialog.PetChangeDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.pet.ui.MyPetManageActivity;
import localserver.LocalServer;
import localserver.PetState;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * My pet (/me/MY_PET_MANAGE): a rename is cut to 5 characters and saved, hide switches the pet hidden, and a change
 * of kind costs diamonds; short of them the server's message shows and the change dialog stays.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPetManageTest {

    /**
     * Login phone for the account that logIn creates on the shared server.
     */
    private static final String PHONE = "13800000971";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    /**
     * The server-side pet record. Tests read its name, hide and key after UI actions, and one test
     * writes hide before opening a new screen.
     */
    private PetState.Pet pet;
    private MyPetManageActivity screen;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        // The account and pet are made on the server before login and navigation, so the screen's
        // first load already sees the pet Bobo.
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        pet = server.state.pet.give(me.uid, "dog", "Bobo");
        app.logIn(PHONE);
        AppRouter.INSTANCE.navigate("/me/MY_PET_MANAGE", null);
        screen = app.next(MyPetManageActivity.class);
        assertNotNull(screen);
        TextView name = screen.findViewById(R.id.pet_name_tv);
        // Waiting for "Bobo" lets each test start only after the screen has finished loading the
        // pet.
        assertTrue(AppDriver.waitUntil(() -> "Bobo".equals(name.getText().toString()), 10));
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * The unchecked cast holds because a fragment is stored only after type.isInstance accepts it.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        Object[] found = new Object[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // Requiring a view keeps callers' requireView from throwing on a fragment that is
                // added but not yet created.
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        }, 10));
        return (T) found[0];
    }

    @Test
    public void renameIsCutToFiveAndHideSwitches() {
        AppDriver.tap(screen.findViewById(R.id.pet_name_tv));
        InputDialog input = shown(InputDialog.class);
        EditText text = input.requireView().findViewById(R.id.et_content);
        text.setText("Rexington");
        // The field itself cuts the 9-character "Rexington" to its first 5 characters, "Rexin",
        // before anything is saved.
        assertEquals("Rexin", text.getText().toString());
        AppDriver.tap(input.requireView().findViewById(R.id.tv_confirm));
        TextView name = screen.findViewById(R.id.pet_name_tv);
        assertTrue(AppDriver.waitUntil(() -> "Rexin".equals(name.getText().toString()), 10));
        // Checks the server record, not just the label.
        assertEquals("Rexin", pet.name);
        assertEquals(screen.getString(R.string.txt_modify_success), ShadowToast.getTextOfLatestToast());

        TextView hideText = screen.findViewById(R.id.pet_show_hide_tv);
        // A newly given pet starts out shown, so the label offers the show text before the tap.
        assertEquals(screen.getString(R.string.txt_pet_show), hideText.getText().toString());
        AppDriver.tap(screen.findViewById(R.id.pet_show_hide_iv));
        assertTrue(AppDriver.waitUntil(() -> screen.getString(R.string.txt_pet_hide)
                .equals(hideText.getText().toString()), 10));
        // hide becomes 1 on the server once the toggle succeeds, and the icon is enabled again
        // afterwards.
        assertEquals(1, pet.hide);
        assertTrue(screen.findViewById(R.id.pet_show_hide_iv).isEnabled());
    }

    @Test
    public void aPetHiddenBeforeIsShownByOneTap() {
        // Set on the server record before navigating again, so the second screen loads the pet as
        // hidden. The screen from logIn stays open underneath it.
        pet.hide = 1;
        AppRouter.INSTANCE.navigate("/me/MY_PET_MANAGE", null);
        MyPetManageActivity again = app.next(MyPetManageActivity.class);
        TextView hideText = again.findViewById(R.id.pet_show_hide_tv);
        assertTrue(AppDriver.waitUntil(() -> again.getString(R.string.txt_pet_hide)
                .equals(hideText.getText().toString()), 10));
        AppDriver.tap(again.findViewById(R.id.pet_show_hide_iv));
        assertTrue(AppDriver.waitUntil(() -> again.getString(R.string.txt_pet_show)
                .equals(hideText.getText().toString()), 10));
        assertEquals(0, pet.hide);
    }

    @Test
    public void aChangeCostsDiamondsAndShortShowsTheServersMessage() {
        // 100 diamonds is below the 500 the dialog asks for, so the first confirm must fail.
        server.state.pay.wallet(me.uid).diamond = 100;
        AppDriver.tap(screen.findViewById(R.id.pet_change_iv));
        PetChangeDialog dialog = shown(PetChangeDialog.class);
        TextView spend = dialog.requireView().findViewById(R.id.pet_change_spend_tv);
        // The price loads asynchronously, so the test waits until the text contains 500.
        assertTrue(AppDriver.waitUntil(() -> spend.getText().toString().contains("500"), 10));
        assertTrue(AppDriver.seen(spend)); // white, on the dark card
        RecyclerView list = dialog.requireView().findViewById(R.id.pet_change_list_rv);
        // Row 1 is the kind that the later check expects as "dragon".
        AppDriver.tap(AppDriver.row(list, 1));

        confirm(dialog);
        assertTrue(AppDriver.waitUntil(() -> "钻石不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        assertEquals("dog", pet.key);
        // After the failure, the key stays "dog" and the change dialog still has its view, meaning
        // it stayed open.
        assertNotNull(dialog.getView());

        // 600 covers the 500 price. On success the key becomes "dragon", the dialog is dismissed
        // (view null) and 600 - 500 = 100 is left.
        server.state.pay.wallet(me.uid).diamond = 600;
        confirm(dialog);
        assertTrue(AppDriver.waitUntil(() -> "dragon".equals(pet.key) && dialog.getView() == null, 10));
        assertEquals(100, server.state.pay.wallet(me.uid).diamond);
    }

    private void confirm(PetChangeDialog dialog) {
        AppDriver.tap(dialog.requireView().findViewById(R.id.pet_change_confirm_iv));
        // The confirm icon must open a CommonDialog; otherwise the assert fails before the cast.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure instanceof CommonDialog);
        // Idling the main looper runs pending posts so the sure dialog is ready before its confirm
        // button is tapped.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(((CommonDialog) sure).binding.bottomButton.tvConfirm);
    }
}
