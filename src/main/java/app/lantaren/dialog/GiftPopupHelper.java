package app.lantaren.dialog;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.toast2.ToastUtil;
import app.flags.OneKeySendEvent;
import app.util.DensityUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;

import com.lannenia.work.bean.GiftNumberBean;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers for building the gift-number popup, its number items
 * and the one-key-send toggle.
 */
public class GiftPopupHelper {

    // ──── one-key-send ────

    /**
     * Returns whether the "one-key-send" toggle is currently enabled in user preferences.
     *
     * @return {@code true} if one-key-send is on
     */
    public static boolean isOneKeySendOn() {
        // Only the stored value 1 counts as on; any other stored value reads as off.
        return AppPrefs.getOneKeySend() == 1;
    }

    // ──── UI construction helpers ────

    /**
     * Populate the number-list container with gift-count items
     * found in {@code numberBeans}.
     *
     * @param context            context used to inflate item layouts
     * @param numberBeans        ordered list of gift-count options
     * @param numberPickListener callback to receive count selection / dismissal
     * @param popupWindow        the popup window that owns this layout (used to dismiss on click)
     * @param contentView        the inflated root view of the giftNumberPopup layout
     * @param currentIndex       index of the currently-displayed gift item
     *                           (used to guard one-key-send conflict)
     * @return the populated list container, which may need additional children
     *         (switch / one-key-send / other-count) from the caller afterwards
     */
    public static ViewGroup addNumberItems(Context context, List<GiftNumberBean> numberBeans,
                                           NumberPickListener numberPickListener, PopupWindow popupWindow,
                                           View contentView, int currentIndex) {
        // Items are appended after any children list_group already holds. An empty numberBeans
        // adds nothing, so the list may hold only the optional switches and the other-count item.
        ViewGroup listGroup = contentView.findViewById(R.id.list_group);
        for (GiftNumberBean numberBean : numberBeans) {
            View item = LayoutInflater.from(context).inflate(R.layout.layout_gift_item_num, listGroup, false);
            TextView tvCount = item.findViewById(R.id.count_tv);
            TextView tvDesc = item.findViewById(R.id.desc_tv);
            tvCount.setText(String.valueOf(numberBean.num));
            tvDesc.setText(numberBean.desc);
            // Each lambda captures its own numberBean, so every item reports its own count through
            // the shared handler.
            item.setOnClickListener(v -> onNumberItemClick(currentIndex, numberPickListener, numberBean, popupWindow, v));
            listGroup.addView(item);
        }
        return listGroup;
    }

    /**
     * Add the "hide gift giving" (貴族隱身) switch to the list if the
     * user owns the corresponding noble benefit.
     *
     * <p>The switch is inserted at index 0 of {@code listGroup}.</p>
     *
     * @param context     context for inflating the switch layout
     * @param hasBenefit  whether the user has the HIDE_GIFT_GIVING benefit
     * @param listGroup   the container to insert the switch into
     */
    public static void addNobleSwitch(Context context, boolean hasBenefit, ViewGroup listGroup) {
        if (hasBenefit) {
            View switchWrap = LayoutInflater.from(context).inflate(R.layout.layout_gift_noble_switch, listGroup, false);
            // Index 0 places the switch above the number items that were added before it.
            listGroup.addView(switchWrap, 0);
            SwitchCompat switchCompat = switchWrap.findViewById(R.id.hide_gift_switch);
            // The checked state is set before the listener is attached, so this initialisation
            // does not call setActive.
            switchCompat.setChecked(!CurrentVoiceRoomManager.getInstance().isGiftBoardShown());
            switchCompat.setOnCheckedChangeListener((buttonView, b) -> onNobleSwitchChanged(switchCompat, buttonView, b));
        }
    }

    /**
     * Conditionally add a "one-key-send" toggle to the list if the user
     * has the gift-one-key permission ({@link UserSession#getGiftOneKey()} != 0)
     * and this item index matches the configured one-key-send position.
     *
     * @param context         context for layout inflation
     * @param listGroup       container to append the item to
     * @param currentGiftIndex current item index
     * @param popupWindow     popup to dismiss when the item is clicked
     */
    public static void addOneKeySendItem(Context context, ViewGroup listGroup, int currentGiftIndex, PopupWindow popupWindow) {
        // show "一键送礼" switch ONLY when user has the permission AND the popup
        // is displayed for the gift item that matches the configured position
        if (UserSession.getGiftOneKey() != 0 && currentGiftIndex == oneKeySendPosition) {
            // oneKeySendPosition is static and is set by showNumberPopup. This test therefore uses
            // whatever the most recent showNumberPopup call stored.
            View item = LayoutInflater.from(context).inflate(R.layout.layout_gift_one_key_send, listGroup, false);
            ImageView oneKeySelectImg = item.findViewById(R.id.one_key_select_iv);
            // Uses the same test as isOneKeySendOn: the image is selected only when the stored
            // value is 1.
            oneKeySelectImg.setSelected(AppPrefs.getOneKeySend() == 1);
            item.setOnClickListener(v -> onOneKeySendClick(oneKeySelectImg, popupWindow, v));
            listGroup.addView(item);
        }
    }

    /**
     * Add the "自定義" (Other count) item at the bottom of the list.
     * Clicking it notifies the other-count callback and dismisses
     * the popup.
     *
     * @param context            context for layout inflation
     * @param numberPickListener callback for the "other count" action
     * @param popupWindow        popup to dismiss when the item is clicked
     * @param listGroup          container to append the item to
     * @param currentIndex       current item index (used to guard one-key-send conflict)
     */
    public static void addOtherCountItem(Context context, NumberPickListener numberPickListener,
                                         PopupWindow popupWindow, ViewGroup listGroup, int currentIndex) {
        View item = LayoutInflater.from(context).inflate(R.layout.layout_gift_item_num, listGroup, false);
        TextView tvCount = item.findViewById(R.id.count_tv);
        TextView tvDesc = item.findViewById(R.id.desc_tv);
        // Hiding count_tv leaves only the other-count label in the reused number-item layout.
        tvCount.setVisibility(View.GONE);
        tvDesc.setText(R.string.txt_other_count);
        item.setOnClickListener(v -> onOtherCountClick(currentIndex, numberPickListener, popupWindow, v));
        listGroup.addView(item);
    }

    /**
     * Handler for clicking a gift-number item.
     *
     * <p>If the popup belongs to the "one-key-send" position while the
     * one-key-send toggle is ON, the click is rejected with a toast.</p>
     *
     * @param currentIndex       index of the current gift item
     * @param numberPickListener callback to notify selection
     * @param numberBean         the selected count option
     * @param popupWindow        popup to dismiss
     * @param v                  the clicked view (used for context / toast)
     */
    public static void onNumberItemClick(int currentIndex, NumberPickListener numberPickListener,
                                         GiftNumberBean numberBean, PopupWindow popupWindow, View v) {
        // "一键送礼" 和 快捷送礼数量的冲突检测. 当快捷送礼是打开的时候, 不能取其他数量
        if (isOneKeySendOn() && currentIndex == oneKeySendPosition) {
            // The popup stays open so one-key-send can be turned off first, and the listener gets
            // no callback.
            ToastUtil.showTextApp(v.getContext().getString(R.string.toast_you_must_close_one_key_send));
            return;
        }
        // The count is reported before dismissal, so onCountSelected arrives before onDismissed.
        if (numberPickListener != null) { numberPickListener.onCountSelected(numberBean.num); }
        popupWindow.dismiss();
    }

    /**
     * Handler for the "hide gift giving" noble switch toggle.
     *
     * @param switchCompat the switch view
     * @param buttonView   the button receiving the click
     * @param b            new checked state
     */
    public static void onNobleSwitchChanged(SwitchCompat switchCompat, CompoundButton buttonView, boolean b) {
        // The switch already holds b here. Setting the same state again does not re-fire the
        // change listener.
        switchCompat.setChecked(b);
        CurrentVoiceRoomManager.getInstance().setGiftBoardShown(!b);
    }

    /**
     * Handler for the "one-key-send" toggle.
     *
     * <p>When toggling OFF: immediately flips the state and posts an event.
     * When toggling ON: shows a confirmation dialog before enabling.</p>
     *
     * @param oneKeySelectImg one-key-send toggle button (flipped based on result)
     * @param popupWindow     popup to dismiss on confirmed ON
     * @param v               the triggering view
     */
    public static void onOneKeySendClick(ImageView oneKeySelectImg, PopupWindow popupWindow, View v) {
        // The decision follows the saved preference, not the image's selected state.
        if (AppPrefs.getOneKeySend() == 1) {
            // Toggle OFF — no confirmation required
            oneKeySelectImg.setSelected(false);
            // Turning off takes effect at once and leaves the popup open.
            AppPrefs.setOneKeySend(0);
            EventBus.getDefault().post(new OneKeySendEvent());
        } else {
            // Toggle ON — show confirmation dialog first
            showOneKeyConfirm(oneKeySelectImg, popupWindow);
        }
    }

    /**
     * Show a confirmation dialog when the user enables the "一键送礼"
     * toggle.  If the user confirms, the one-key-send state is turned ON,
     * a {@link OneKeySendEvent} is posted, and the popup window is dismissed.
     *
     * @param oneKeySelectImg one-key-send toggle button (flipped to ON on confirm)
     * @param popupWindow     popup to dismiss on confirm action
     */
    public static void showOneKeyConfirm(ImageView oneKeySelectImg, PopupWindow popupWindow) {
        // confirm turning on one-key-send
        Context context = oneKeySelectImg.getContext();
        CommonDialog dialog = new CommonDialog(context);
        dialog.withTitleText(context.getString(R.string.txt_start_one_key_send))
            .withMessageText(context.getString(R.string.txt_start_one_key_send_hint))
            .withRightText(context.getString(R.string.txt_confirm_turn_on))
            .withLeftText(context.getString(R.string.txt_turn_off))
            .withMessageCentered(true)
            .withListener(new SimpleActionListener() {
                @Override
                public void onAction() {
                    // Only the confirm action changes state. Cancelling the dialog leaves the
                    // preference unchanged and the image unselected.
                    popupWindow.dismiss();
                    AppPrefs.setOneKeySend(1);
                    oneKeySelectImg.setSelected(true);
                    EventBus.getDefault().post(new OneKeySendEvent());
                }
            });
        dialog.show();
    }

    /**
     * Handler for the "自定义" (Other count) item click.
     *
     * <p>Rejects the click if the current item is the one-key-send
     * position and the one-key-send toggle is ON.</p>
     *
     * @param currentIndex       index of the current gift item
     * @param numberPickListener callback for the custom-count action
     * @param popupWindow        popup to dismiss
     * @param v                  the clicked view
     */
    public static void onOtherCountClick(int currentIndex, NumberPickListener numberPickListener, PopupWindow popupWindow, View v) {
        // "一键送礼" 和 快捷送礼数量的冲突检测. 当快捷送礼是打开的时候, 不能去其他数量
        if (isOneKeySendOn() && currentIndex == oneKeySendPosition) {
            // This is the same guard as in onNumberItemClick: while one-key-send is on, the count
            // on the last gift item cannot be changed.
            ToastUtil.showTextApp(v.getContext().getString(R.string.toast_you_must_close_one_key_send));
            return;
        }
        if (numberPickListener != null) { numberPickListener.onOtherCount(); }
        popupWindow.dismiss();
    }

    // ──── main popup display ────

    /**
     * Build and show the gift-number selection popup.
     *
     * <p>Inflates the {@code layout_gift_num_pop} layout, populates it with
     * number items, noble switch, one-key-send toggle, and other-count item,
     * configures the PopupWindow, and shows it at the bottom end of the
     * window of {@code vGiftNum}.</p>
     *
     * @param context             context for dialog creation
     * @param vGiftNum            view whose window shows the popup
     * @param numberBeans         list of selectable gift counts
     * @param subSelectIndex      current gift item index
     * @param subSelectIndexSize  total number of items in the list
     *                            (used to compute {@link #oneKeySendPosition})
     * @param numberPickListener  callback for count selection / dismissal
     */
    public static void showNumberPopup(Context context, View vGiftNum,
                                       List<GiftNumberBean> numberBeans, int subSelectIndex, int subSelectIndexSize,
                                       NumberPickListener numberPickListener) {
        // This is set on every show, before any item is built, because addOneKeySendItem and both
        // click guards read it. For example, a size of 5 gives position 4, and a size of 0 gives
        // -1, which no index matches.
        oneKeySendPosition = subSelectIndexSize - 1;
        // The popup is a fixed 116dp wide, and its height wraps the list.
        int width = DensityUtils.dp2px(context, 116.0F);
        PopupWindow numberPop = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with no parent, because the popup window becomes its parent.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_gift_num_pop, null);

        // Number items
        ViewGroup listGroup = addNumberItems(context, numberBeans, numberPickListener, numberPop, contentView, subSelectIndex);

        // Hide gift giving toggle for those having noble right
        boolean ownedHiddenRight = UserSession.isNobleOwned("HIDE_GIFT_GIVING");
        // This must run after addNumberItems so that its index-0 insert lands above the counts.
        // The one-key-send and other-count items are appended afterwards, so other-count ends up
        // last.
        addNobleSwitch(context, ownedHiddenRight, listGroup);

        // One key send toggle
        addOneKeySendItem(context, listGroup, subSelectIndex, numberPop);

        // Other count
        addOtherCountItem(context, numberPickListener, numberPop, listGroup, subSelectIndex);

        numberPop.setContentView(contentView);
        numberPop.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.trans));
        // A focusable popup takes key input, so back closes it and the dismiss listener runs.
        numberPop.setFocusable(true);
        // The method reference is bound here, so numberPickListener must be non-null at this
        // point. Every dismissal, including the one after a pick, reaches onDismissed.
        numberPop.setOnDismissListener(numberPickListener::onDismissed);

        // The offsets of 15dp and 58dp are measured inward from the bottom end corner of the
        // window.
        numberPop.showAtLocation(vGiftNum, Gravity.END | Gravity.BOTTOM,
            DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 58.0F));
    }

    /** Index of the gift item that supports one-key-send (the last one). */
    public static int oneKeySendPosition;
}
