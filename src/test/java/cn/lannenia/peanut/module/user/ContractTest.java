/*
 * Robolectric tests of contracts between me and Bob, seeded directly in the local server's
 * contract state. logIn ends every earlier contract of mine by setting its status to 2 and adds a
 * fresh accepted one with Bob. Helpers wait for fragments that have views, since the screens add
 * them after they start. openCard goes from the wall to the card, and profileContractTab turns the
 * profile's pager to the contracts. The tests then check server fields such as senderLoveName,
 * oath and status after taps in dialogs.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import app.contract.ui.ContractOperateDialog;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.ui.picker.ModifyContentDialog;
import app.userprofile.ContractListFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.contract.ValneVoActivity;
import cn.lannenia.peanut.module.user.contract.ui.detail.ContractDetailActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import contract.dialog.ContractRelieveDialog;
import contract2.ContractDetailFragment;
import dialog.EditNoteDialog;
import localserver.ContractState;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import velbevan.ValneVoFragment;

/**
 * Contracts: the wall (/me/contract_wall) shows an accepted contract; its card (ContractDetailActivity) sets the
 * other side's love name and the oath; ending it by force without the diamonds gives diamond_not_enough_tip.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    private static final String PHONE = "13800000902";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Set in logIn before each test, along with main and contract.
     */
    private ServerState.Account me;
    private MainActivity main;
    private ContractState.Contract contract;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        // the contracts of the test before have ended
        for (ContractState.Contract old : server.state.contract.of(me.uid)) {
            old.status = 2;
        }
        // An accepted contract from me to Bob; the tests read its fields to see what the server
        // stored.
        contract = server.state.contract.accepted(me.uid, bob.uid);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Returns null when no view has the id, so a check such as "Bob".equals(text(...)) simply
     * keeps waiting.
     */
    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Waits, with a limit of 10, for a fragment of type that has a view, searching only the
     * screen's top-level fragments, and fails otherwise. The one-element array carries the match
     * out of the lambda, which cannot assign a local variable.
     */
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        Object[] found = new Object[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        }, 10));
        return type.cast(found[0]);
    }

    /** Opens my wall, then the card of its head contract, with Bob on the right. */
    private ContractDetailActivity openCard() {
        // Opens my own wall, as the wall of uid me.uid.
        AppRouter.INSTANCE.openValneVo(main, me.uid, 1000, "", "Ann");
        ValneVoActivity wall = app.next(ValneVoActivity.class);
        assertNotNull(wall);
        View head = fragment(wall, ValneVoFragment.class).requireView();
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(text(head, R.id.right_name_tv)), 10));
        assertTrue(AppDriver.seen(wall.binding.includeTitleBar.titleText)); // white, on the wall's background
        AppDriver.tap(head.findViewById(R.id.contract_head_view));

        ContractDetailActivity card = app.next(ContractDetailActivity.class);
        assertNotNull(card);
        // The card shows Bob on the right once its data has loaded from the server.
        View page = fragment(card, ContractDetailFragment.class).requireView();
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(text(page, R.id.rightNameTxt)), 10));
        return card;
    }

    @Test
    public void theWallHeadShowsTheContractLevel() {
        AppRouter.INSTANCE.openValneVo(main, me.uid, 1000, "", "Ann");
        ValneVoActivity wall = app.next(ValneVoActivity.class);
        View head = fragment(wall, ValneVoFragment.class).requireView();
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(text(head, R.id.right_name_tv)), 10));
        assertTrue(AppDriver.seen(head.findViewById(R.id.level_tv)));
        // For the fresh accepted contract the head shows level 1, formatted with
        // txt_level_display.
        assertEquals(wall.getString(R.string.txt_level_display, 1), text(head, R.id.level_tv));
    }

    @Test
    public void loveNameAndOathOnTheCard() {
        ContractDetailActivity card = openCard();
        View page = fragment(card, ContractDetailFragment.class).requireView();

        // Bob is on the right, and the name set for him is stored as the contract's
        // senderLoveName.
        AppDriver.tap(page.findViewById(R.id.rightLoveNikeNameTxt));
        DialogFragment name = fragment(card, ModifyContentDialog.class);
        ((EditText) name.requireView().findViewById(R.id.et_content)).setText("Honey");
        AppDriver.tap(name.requireView().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.waitUntil(() -> "Honey".equals(contract.senderLoveName), 10));
        assertTrue(AppDriver.waitUntil(() -> "Honey".equals(text(page, R.id.rightLoveNikeNameTxt)), 10));

        AppDriver.tap(page.findViewById(R.id.contractDetailOathTxt));
        DialogFragment oath = fragment(card, EditNoteDialog.class);
        ((EditText) oath.requireView().findViewById(R.id.et_content)).setText("Forever");
        AppDriver.tap(oath.requireView().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.waitUntil(() -> "Forever".equals(contract.oath), 10));
        assertTrue(AppDriver.waitUntil(() -> "Forever".equals(text(page, R.id.contractDetailOathTxt)), 10));
    }

    @Test
    public void forcedEndWithoutDiamondsAsksForThem() {
        // With no diamonds the forced end is refused.
        server.state.pay.wallet(me.uid).diamond = 0;
        ContractDetailActivity card = openCard();
        // The chain runs from the operate dialog to dissolution, then to the relieve dialog's
        // confirm, then to a BaseDialog whose right button sends the request.
        AppDriver.tap(fragment(card, ContractDetailFragment.class).requireView().findViewById(R.id.operatorContractTxt));
        AppDriver.tap(fragment(card, ContractOperateDialog.class).requireView().findViewById(R.id.dissolutionTxt));
        AppDriver.tap(fragment(card, ContractRelieveDialog.class).requireView().findViewById(R.id.confirm_txt));
        // Lets the BaseDialog show before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(((BaseDialog) ShadowDialog.getLatestDialog()).getRightButton());

        String tip = RuntimeEnvironment.getApplication().getString(R.string.diamond_not_enough_tip);
        assertTrue(AppDriver.waitUntil(() -> tip.equals(ShadowToast.getTextOfLatestToast()), 10));
        // The refused end leaves the contract at status 1, not the 2 that logIn gives ended ones.
        assertEquals(1, contract.status);
    }

    /**
     * Depth-first search through the manager and each fragment's children for a
     * ContractListFragment that has a view. The tab's fragment sits nested inside the profile's
     * pager, where a top-level search would miss it. Returns null while none is found, so
     * waitUntil retries.
     */
    private static ContractListFragment contractTab(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ContractListFragment && fragment.getView() != null) {
                return (ContractListFragment) fragment;
            }
            ContractListFragment child = contractTab(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Opens my profile and swipes to its contracts tab, with Bob's contract at its head. */
    private ContractListFragment profileContractTab() {
        AppRouter.INSTANCE.openUserInfo(me.uid);
        UserProfileActivity profile = app.next(UserProfileActivity.class);
        assertNotNull(profile);
        assertTrue(AppDriver.waitUntil(() -> profile.findViewById(R.id.view_pager) != null, 10));
        ((ViewPager) profile.findViewById(R.id.view_pager)).setCurrentItem(1, false); // a swipe to the contracts
        ContractListFragment[] list = new ContractListFragment[1];
        // The assignment inside the condition keeps the found tab for use after the wait.
        assertTrue(AppDriver.waitUntil(() -> (list[0] = contractTab(profile.getSupportFragmentManager())) != null, 10));
        assertEquals("Bob", text(list[0].requireView(), R.id.right_name));
        return list[0];
    }

    @Test
    public void profileContractTabOpensTheWall() {
        ContractListFragment list = profileContractTab();
        // below the head contract, the empty place of a further one leads to the wall
        AppDriver.tap(AppDriver.row(list.requireView().findViewById(R.id.rv_list), 0));
        // The tap on the empty place opens the wall.
        assertNotNull(app.next(ValneVoActivity.class));
    }

    @Test
    public void profileContractHeadOpensTheCardForTheProfileOwner() {
        // Tapping the tab's root opens the card of its head contract.
        AppDriver.tap(profileContractTab().requireView());
        ContractDetailActivity card = app.next(ContractDetailActivity.class);
        assertNotNull(card);
        // The card's target is me, the profile's owner, not Bob.
        assertEquals(me.uid, fragment(card, ContractDetailFragment.class).getTargetId());
    }
}
