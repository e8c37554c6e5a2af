/*
 * Room card data that travels through a Parcel: writeToParcel and the protected Parcel
 * constructor, called from CREATOR, handle the seven fields in one shared order.
 */
package cn.lannenia.peanut.bean.home.makefriend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页推荐/热门房间卡片
 */
public class RoomBean implements Parcelable {
    public String voice_room_id;
    public String name;//房间名
    public String cover;//封面
    public String room_type_icon;//房间类型图标
    public List<String> interact_avatars;//互动中的用户头像
    public String heat_show;//热度文案
    public String room_tag_Image;//房间标签动画（Lottie）

    /**
     * The no-argument constructor leaves every field null, for code that fills the public fields
     * directly.
     */
    public RoomBean() {
    }

    protected RoomBean(Parcel in) {
        voice_room_id = in.readString();
        name = in.readString();
        cover = in.readString();
        room_type_icon = in.readString();
        // createStringArrayList pairs with writeStringList, so a null list comes back null, and
        // this read must stay between room_type_icon and heat_show as in writeToParcel.
        interact_avatars = in.createStringArrayList();
        heat_show = in.readString();
        room_tag_Image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voice_room_id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(room_type_icon);
        dest.writeStringList(interact_avatars);
        dest.writeString(heat_show);
        dest.writeString(room_tag_Image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling.
     */
    public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel in) {
            return new RoomBean(in);
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };
}
