/*
 * Shows a room's seats as a grid of avatars inside a gift dialog and tracks which seated users are
 * picked. setSeats builds a SeatAdapter over the seat list. Taps on a seat or on the all button
 * flip each seat's select flag. Each change is mirrored into two parallel lists, one of user ids
 * and one of seats. The int singleMode changes the rules: mode 1 clears the other picks before a
 * seat is picked and turns the all button into a tip, and mode 2 answers both kinds of tap with a
 * hint only. After a tap the all button label is refreshed and the SelectSeatsListener is told
 * whether the all button caused it.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import app.ui.binding.SeatUsersBinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.lantaren.model.VoiceRoomSeat;
import cn.lannenia.im.lantaren.model.VoiceRoomUser;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.analytics.EventSender;

import app.util.AppUtils;

import ui2.RoomUtilsKt;

public class GiftAllSeatsView extends FrameLayout implements View.OnClickListener {

    /**
     * Set once by initView, which every constructor calls.
     */
    public SeatUsersBinding binding;
    /**
     * Created in setSeats and stays null until a non-empty seat list arrives; selectAll and
     * ensureSingleSelection check for null.
     */
    public SeatAdapter seatAdapter;
    /**
     * Kept parallel to selectedSeats: addSeatSelection and removeSeatSelection always change both
     * lists together, and a user id is added at most once.
     */
    public ArrayList<Long> selectedUserIds = new ArrayList<>();
    public ArrayList<VoiceRoomSeat> selectedSeats = new ArrayList<>();
    public SelectSeatsListener selectListener;
    /**
     * True means the next tap on the all button deselects everyone. Starts true, which setSeats
     * hands to selectAll when its flag is set.
     */
    public boolean allSelected = true;

    public GiftAllSeatsView(Context context) {
        super(context);
        initView();
    }

    public GiftAllSeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftAllSeatsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //单次赠送模式
    public int singleMode = 0;
    /**
     * Field initializers run right after the FrameLayout super constructor, so getContext()
     * already works here.
     */
    public String singleModeTip = getContext().getString(R.string.gift_many_times_tips);
    //是否允许切换选中状态
    public boolean invertSelection = true;

    public void setInvertSelection(boolean invertSelection) {
        this.invertSelection = invertSelection;
    }

    /**
     * Empty seats are ignored. A picked seat is unpicked unless invertSelection is false, in which
     * case nothing changes and no listener fires. An unpicked seat is picked.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (singleMode == 2) {
            RoomUtilsKt.showToast(getContext().getString(R.string.txt_whole_seat_gift_hint));
            return;
        }
        Object data = adapter.getItem(position);
        if (data instanceof VoiceRoomSeat) {
            VoiceRoomSeat item = (VoiceRoomSeat) data;
            if (item.getUser() == null) {
                return;
            }
            if (item.select) {
                //已选
                if (!invertSelection) {
                    return;
                }
                item.select = false;
                removeSeatSelection(item);
            } else {
                if (singleMode == 1) {
                    // selectAll(false) clears every flag and both lists and rebinds all cells, so
                    // only the tapped seat ends up picked.
                    selectAll(false);
                }
                item.select = true;
                addSeatSelection(item);
            }
            // The payload makes SeatAdapter refresh only this cell's overlay and label instead of
            // rebinding the whole item.
            adapter.notifyItemChanged(position, SeatAdapter.SELECT_PAYLOAD);
            refreshSelectAllState();

            if (selectListener != null) {
                // False marks a seat tap; onClick passes true for the all button.
                selectListener.onSelectionChanged(false);
            }
        }
    }

    /**
     * Counts the seats left unpicked; example: 8 seats with 8 picked gives 0, so the button shows
     * cancel, while 8 seats with 3 picked gives 5, so it shows all. Seats without a user count in
     * the size but never enter selectedUserIds, so any empty seat keeps the state false. With no
     * seats both branches run and the second wins, leaving false. Needs seatAdapter to exist.
     */
    public final void refreshSelectAllState() {
        int mSize = seatAdapter.getData().size() - selectedUserIds.size();
        if (mSize == 0) {
            allSelected = true;
            updateSelectAllButton(true);
        }

        if (mSize == seatAdapter.getData().size() || (mSize > 0 && mSize <= seatAdapter.getData().size())) {
            allSelected = false;
            updateSelectAllButton(false);
        }
    }

    public void setButtonVisibility(boolean showSend, boolean showAll) {
        binding.sendTitle.setVisibility(showSend ? VISIBLE : GONE);
        binding.allSeatUserText.setVisibility(showAll ? VISIBLE : GONE);
    }

    /**
     * With the flag set, only index 0 is flagged, whether or not that seat has a user; with it
     * clear, the flags are left as they are.
     */
    public static void selectFirstOnly(List<VoiceRoomSeat> list, boolean singleMode) {
        if (!singleMode) return;
        for (int i = 0; i < list.size(); i++) {
            VoiceRoomSeat seat = list.get(i);
            seat.select = i == 0;
        }
    }

    /**
     * The boolean singleMode parameter shadows the int field. A null or empty list only shows the
     * empty text and returns, leaving seatAdapter and both lists as they were.
     */
    public void setSeats(final List<VoiceRoomSeat> seats, boolean showSeatNo, boolean singleMode) {
        if (seats == null || seats.isEmpty()) {
            binding.emptySeatText.setVisibility(View.VISIBLE);
            binding.seatGroup.setVisibility(View.GONE);
            return;
        }
        selectFirstOnly(seats, singleMode);

        binding.allSeatUserText.setOnClickListener(this);

        seatAdapter = new SeatAdapter(seats, R.layout.item_send_gift_seat, showSeatNo);
        binding.seatUsers.setAdapter(seatAdapter);
        seatAdapter.setOnItemClickListener((adapter, view, position) -> GiftAllSeatsView.this.onItemClick(adapter, view, position));

        // With the flag set, selectAll overwrites every flag with allSelected, replacing what
        // selectFirstOnly marked; otherwise the seats' own flags are copied into the lists.
        if (singleMode) {
            selectAll(allSelected);
        } else {
            restoreSelection(seats);
        }
    }

    /**
     * Adds to the lists without clearing them first, and sets allSelected false without touching
     * the button text.
     */
    public final void restoreSelection(final List<VoiceRoomSeat> seats) {

        for (VoiceRoomSeat s : seats) {
            if (s.select && s.getUser() != null) {
                addSeatSelection(s);
            }
        }
        allSelected = false;
    }

    /**
     * Returns the live list, so later taps change what the caller holds; getSelectSeats does the
     * same.
     */
    public Collection<Long> getSelectUsers() {
        return selectedUserIds;
    }

    public Collection<VoiceRoomSeat> getSelectSeats() {
        return selectedSeats;
    }

    /**
     * Flags every seat, empty ones included, but only seats with a user enter or leave the lists.
     * Leaves allSelected alone; callers set it.
     */
    public void selectAll(boolean isSelected) {
        if (seatAdapter == null) return;
        updateSelectAllButton(isSelected);
        for (VoiceRoomSeat item : seatAdapter.getData()) {
            item.select = isSelected;
            if (item.getUser() == null) {
                continue;
            }
            if (isSelected) {
                addSeatSelection(item);
            } else {
                removeSeatSelection(item);
            }
        }
        seatAdapter.notifyDataSetChanged();
    }

    /** Deselects every seat, so the next tap on the all button selects everyone. */
    public void clearSelection() {
        allSelected = false;
        selectAll(false);
    }

    public final void updateSelectAllButton(boolean isSelected) {
        if (isSelected) {
            binding.allSeatUserText.setText(AppUtils.getFormattedString(R.string.cancel));
        } else {
            binding.allSeatUserText.setText(AppUtils.getFormattedString(R.string.all));
        }
        // Selected state lets state-dependent drawables on the button follow the label.
        binding.allSeatUserText.setSelected(isSelected);
    }

    /**
     * Same value returns early; only a switch into mode 1 trims the selection, while a switch to 0
     * or 2 keeps it.
     */
    public void setSingleMode(int singleMode) {
        if (this.singleMode == singleMode) {
            return;
        }
        this.singleMode = singleMode;
        if (singleMode == 1) {
            ensureSingleSelection();
        }
    }

    /**
     * In adapter order, the first flagged seat with a user is kept and every other seat with a
     * user is unflagged and removed; example: A and C flagged leaves only A. If nothing is left,
     * seat 0 is flagged and is added only if it has a user.
     */
    public final void ensureSingleSelection() {
        if (selectedUserIds.size() == 1) {
            return;
        }
        if (seatAdapter == null) return;
        List<VoiceRoomSeat> items = seatAdapter.getData();
        long id = 0;

        for (VoiceRoomSeat lantaRenSeat : items) {
            VoiceRoomUser user = lantaRenSeat.getUser();
            if (user == null) continue;
            if (id == 0 && lantaRenSeat.select) {
                id = user.uid;
                addSeatSelection(lantaRenSeat);
            } else {
                lantaRenSeat.select = false;
                removeSeatSelection(lantaRenSeat);
            }
        }
        if (selectedUserIds.size() == 0 && !items.isEmpty()) {
            VoiceRoomSeat lantaRenSeat = items.get(0);
            lantaRenSeat.select = true;
            if (lantaRenSeat.getUser() != null) {
                addSeatSelection(lantaRenSeat);
            }
        }

        seatAdapter.notifyDataSetChanged();
        refreshSelectAllState();
    }

    public final void addSeatSelection(VoiceRoomSeat item) {

        VoiceRoomUser user = item.getUser();
        if (user == null || selectedUserIds.contains(user.uid)) {
            return;
        }
        selectedUserIds.add(user.uid);
        selectedSeats.add(item);
    }

    public final void removeSeatSelection(VoiceRoomSeat item) {
        VoiceRoomUser user = item.getUser();
        if (user != null) {
            // Removes by value, not by index, since the list holds boxed Long ids.
            selectedUserIds.remove(user.uid);
            selectedSeats.remove(item);
        }

    }

    /**
     * Returns null when no seat with a user is flagged; needs seatAdapter from setSeats.
     */
    public VoiceRoomSeat getFirstSelectSeat() {
        for (VoiceRoomSeat seat : seatAdapter.getData()) {
            if (seat.select && seat.getUser() != null) {
                return seat;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_all_seat_user) {
            if (seatAdapter == null) return;
            if (singleMode == 2) {
                RoomUtilsKt.showToast(getContext().getString(R.string.txt_whole_seat_gift_hint));
                return;
            }
            // In mode 1, tapping an unselected all button only toasts singleModeTip, and a null or
            // empty tip shows nothing. The listener still receives true.
            if (allSelected) {
                allSelected = false;
                selectAll(false);
            } else {
                if (singleMode == 1) {
                    if (!TextUtils.isEmpty(singleModeTip)) {
                        RoomUtilsKt.showToast(singleModeTip);
                    }
                } else {
                    allSelected = true;
                    selectAll(true);
                }
            }
            if (selectListener != null) {
                selectListener.onSelectionChanged(true);
            }
        }
    }

    public void trackTotalMike() {
        if (allSelected) {
            EventSender.logEventWithModel(getContext(), "total_mike", -620L, 25, 0, "", "", "");
        }
    }

    public final void initView() {
        // With this as root the layout is attached under this FrameLayout, and the returned view
        // is this view.
        View view = View.inflate(getContext(), R.layout.layout_all_seats, this);
        binding = SeatUsersBinding.bind(view);
    }

    public void setSingModeTip(String singleModeTip) {
        this.singleModeTip = singleModeTip;
    }

    public interface SelectSeatsListener {
        /**
         * True when the all button caused the change, false for a single seat tap.
         */
        void onSelectionChanged(boolean byManual);
    }

    public void setOnSelectSeatsListener(SelectSeatsListener listener) {
        this.selectListener = listener;
    }
}
