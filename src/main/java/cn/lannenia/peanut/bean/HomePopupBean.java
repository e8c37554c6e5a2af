/*
 * Keeps a list of image popups for each of four bottom tabs, addressed by tab index 0, 2, 3 and 4.
 * getTabImagePopups picks the list for an index, and setTabImagePopup inserts or replaces a popup
 * in that list by id. The Parcel methods carry all four lists through CREATOR in a fixed order.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomePopupBean implements Parcelable {
    public List<ImagePopupBean> home_tab;
    public List<ImagePopupBean> chat_tab;
    public List<ImagePopupBean> mine_tab;
    public List<ImagePopupBean> voice_room_tab;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Index 1, or any value other than 0, 2, 3 and 4, returns null, as does a tab whose list was
     * never set; the list returned is the live field, not a copy.
     */
    public List<ImagePopupBean> getTabImagePopups(int tab) {
        switch (tab) {
            case 0:
                return home_tab;
            case 2:
                return voice_room_tab;
            case 3:
                return chat_tab;
            case 4:
                return mine_tab;
            default:
        }
        return null;
    }

    /**
     * A null bean is ignored. Within the chosen tab a popup is keyed by id: an entry with the same
     * id is replaced in place, otherwise the bean is appended. For tab 3 holding ids [5, 7], a
     * bean with id 7 replaces the second entry, while a bean with id 9 gives [5, 7, 9].
     */
    public void setTabImagePopup(ImagePopupBean bean, int tab) {
        if (bean == null) {
            return;
        }
        boolean isRepeat = false;
        switch (tab) {
            case 0:
                // A null or empty list is replaced by a fresh ArrayList holding only the bean, and
                // the method returns early; any outside reference to the old empty list does not
                // see the new entry.
                if (home_tab == null || home_tab.isEmpty()) {
                    home_tab = new ArrayList<>();
                    home_tab.add(bean);
                    return;
                }
                // The loop stops at the first id match, so if duplicates already exist only the
                // earliest one is replaced.
                for (int i = 0; i < home_tab.size(); i++) {
                    if (home_tab.get(i).id == bean.id) {
                        home_tab.set(i, bean);
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    home_tab.add(bean);
                }
                break;
            case 2:
                if (voice_room_tab == null || voice_room_tab.isEmpty()) {
                    voice_room_tab = new ArrayList<>();
                    voice_room_tab.add(bean);
                    return;
                }
                for (int i = 0; i < voice_room_tab.size(); i++) {
                    if (voice_room_tab.get(i).id == bean.id) {
                        voice_room_tab.set(i, bean);
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    voice_room_tab.add(bean);
                }
                break;
            case 3:
                if (chat_tab == null || chat_tab.isEmpty()) {
                    chat_tab = new ArrayList<>();
                    chat_tab.add(bean);
                    return;
                }
                for (int i = 0; i < chat_tab.size(); i++) {
                    if (chat_tab.get(i).id == bean.id) {
                        chat_tab.set(i, bean);
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    chat_tab.add(bean);
                }
                break;
            case 4:
                if (mine_tab == null || mine_tab.isEmpty()) {
                    mine_tab = new ArrayList<>();
                    mine_tab.add(bean);
                    return;
                }
                for (int i = 0; i < mine_tab.size(); i++) {
                    if (mine_tab.get(i).id == bean.id) {
                        mine_tab.set(i, bean);
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    mine_tab.add(bean);
                }
                break;
            // Unknown tab indexes, including 1, leave every list unchanged.
            default:
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists are written in the order home, chat, mine, voice room, and the Parcel
        // constructor reads them back in that order; a null list is written as null and read back
        // as null.
        dest.writeTypedList(this.home_tab);
        dest.writeTypedList(this.chat_tab);
        dest.writeTypedList(this.mine_tab);
        dest.writeTypedList(this.voice_room_tab);
    }

    public HomePopupBean() {
    }

    public HomePopupBean(Parcel in) {
        this.home_tab = in.createTypedArrayList(ImagePopupBean.CREATOR);
        this.chat_tab = in.createTypedArrayList(ImagePopupBean.CREATOR);
        this.mine_tab = in.createTypedArrayList(ImagePopupBean.CREATOR);
        this.voice_room_tab = in.createTypedArrayList(ImagePopupBean.CREATOR);
    }

    public static final Parcelable.Creator<HomePopupBean> CREATOR = new Parcelable.Creator<HomePopupBean>() {
        @Override
        public HomePopupBean createFromParcel(Parcel source) {
            return new HomePopupBean(source);
        }

        @Override
        public HomePopupBean[] newArray(int size) {
            return new HomePopupBean[size];
        }
    };
}
