/*
 * Feeds contract notices to MainActivity as IM custom notifications and checks the dialogs they
 * raise. offer packs a CREATE_CONTRACT payload for an offer already stored in server state and
 * waits for ContractCreateDialog. It checks that the dialog's confirm button starts disabled, then
 * advances the main looper's clock four seconds until the button is enabled. The accept and reject
 * tests tap the matching button and wait for the server's contract status to become 1 or 2 and for
 * the dialog to be removed. The rotation test raises all three dialog kinds, recreates the
 * activity, and expects none of them on the new instance.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.netease.nimlib.NimCore;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.peanut.module.main.MainActivity;
import contract.dialog.ContractCreateDialog;
import contract.dialog.ContractUpdateDialog;
import contract.dialog.ContractUpdateSenderDialog;
import localserver.ContractState;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * An incoming contract offer: the server's IM command CREATE_CONTRACT shows ContractCreateDialog; after its
 * three-second countdown, accepting or rejecting answers the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingContractTest {

    private static final String PHONE = "13800000952";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    /**
     * Kept from logIn because the dialogs are attached to this MainActivity's fragment manager.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** Bob offers a contract: the server tells me with CREATE_CONTRACT; the dialog once its countdown is over. */
    private View offer(ContractState.Contract contract) throws JSONException {
        // id ties the dialog to the server's offer. The other fields fill the dialog: two empty
        // avatar URLs, a gift, the sender's nick, the message and an empty h array.
        JSONObject data = new JSONObject().put("id", contract.id)
                .put("avatars", new JSONArray().put("").put(""))
                .put("gift_icon", "").put("gift_name", "Ring").put("from_nick_name", "Bob")
                .put("m", "Bob offers you a contract").put("h", new JSONArray());
        // Delivered to my uid as if it came over IM; packData wraps the command type together with
        // its data.
        NimCore.pushCustomNotification(String.valueOf(me.uid), CustomAttachParser.packData("CREATE_CONTRACT", data));
        ContractCreateDialog[] dialog = new ContractCreateDialog[1];
        // Found by its class name used as the tag, and counted only once its view exists.
        assertTrue(AppDriver.waitUntil(() -> (dialog[0] = (ContractCreateDialog) main.getSupportFragmentManager()
                .findFragmentByTag(ContractCreateDialog.class.getName())) != null && dialog[0].getView() != null, 10));
        View view = dialog[0].requireView();
        assertTrue(!view.findViewById(R.id.contract_content_btn).isEnabled());
        // Advances the looper clock by four seconds, past the three-second countdown, so the
        // delayed enable runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(view.findViewById(R.id.contract_content_btn).isEnabled());
        return view;
    }

    @Test
    public void acceptingMakesTheContract() throws JSONException {
        // The offer is stored first, so that the dialog's answer has an offer on the server to
        // update.
        ContractState.Contract contract = server.state.contract.offer(AppDriver.otherUser(server, "Bob").uid, me.uid);
        AppDriver.tap(offer(contract).findViewById(R.id.contract_content_btn));
        // Accepting must set status 1; rejecting, in the next test, sets 2.
        assertTrue(AppDriver.waitUntil(() -> contract.status == 1, 10));
        assertTrue(AppDriver.waitUntil(() -> main.getString(R.string.toast_contract_create_success)
                .equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(ContractCreateDialog.class.getName()) == null, 10));
    }

    @Test
    public void rejectingEndsTheOffer() throws JSONException {
        ContractState.Contract contract = server.state.contract.offer(AppDriver.otherUser(server, "Cid").uid, me.uid);
        AppDriver.tap(offer(contract).findViewById(R.id.cancel_txt));
        assertTrue(AppDriver.waitUntil(() -> contract.status == 2, 10));
        assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(ContractCreateDialog.class.getName()) == null, 10));
        assertEquals(2, contract.status);
    }

    @Test
    public void contractNoticesSurviveARotation() throws JSONException {
        // One payload serves all three types. Its id 1 is not tied to any stored offer, and none
        // of the dialogs is answered.
        JSONObject data = new JSONObject().put("id", 1).put("avatars", new JSONArray().put("").put(""))
                .put("m", "Bob's contract moves up").put("h", new JSONArray());
        // dialogs[i] is the class expected for types[i], so the two arrays must stay in the same
        // order.
        Class<?>[] dialogs = {ContractCreateDialog.class, ContractUpdateSenderDialog.class, ContractUpdateDialog.class};
        String[] types = {"CREATE_CONTRACT", "SENDER_UPDATE_CONTRACT", "RECEIVER_UPDATE_CONTRACT"};
        for (int i = 0; i < types.length; i++) {
            NimCore.pushCustomNotification(String.valueOf(me.uid), CustomAttachParser.packData(types[i], data));
            // Copied into a local so the lambda captures an effectively final value.
            Class<?> dialog = dialogs[i];
            assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(dialog::isInstance), 10));
        }
        // recreate followed by an idle looper destroys this instance, and the new one is fetched
        // with AppDriver.resumed.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed());
        // the notices they answered are not kept: the re-created dialogs close rather than stay up unanswerable
        MainActivity turned = AppDriver.resumed(MainActivity.class);
        // Each of the three classes is looked for on the new instance's fragment manager.
        for (Class<?> dialog : dialogs) {
            assertTrue(turned.getSupportFragmentManager().getFragments().stream().noneMatch(dialog::isInstance));
        }
    }
}
