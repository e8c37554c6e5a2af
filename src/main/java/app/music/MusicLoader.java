package app.music;

import android.content.Context;

import cn.lannenia.peanut.bean.InquireMusicBean;

import java.util.List;

import ui2.LocalMusicScanner;

public class MusicLoader extends w0.a_2<List<InquireMusicBean>> {

    public List<InquireMusicBean> items;

    public MusicLoader(Context context) {
        super(context);
    }

    /**
     * Delivers the new list first, then passes the old list to onItemsLoaded, so both lists are
     * reported.
     */
    @Override
    public void f(List<InquireMusicBean> data) {
        if (k() && data != null) {
            onItemsLoaded(data);
        }
        List<InquireMusicBean> oldItems = items;
        this.items = data;
        if (l()) {
            super.f(data);
        }
        if (oldItems != null) {
            onItemsLoaded(oldItems);
        }
    }

    @Override
    public List<InquireMusicBean> E() {
        return LocalMusicScanner.scanMusic(i());
    }

    @Override
    public void F(List<InquireMusicBean> data) {
        super.F(data);
        onItemsLoaded(data);
    }

    /**
     * Hook that does nothing by default. It can be called with both old and new lists.
     */
    public void onItemsLoaded(List<InquireMusicBean> items) {
    }

    @Override
    public void q() {
        super.q();
        s();
        List<InquireMusicBean> localMusic = this.items;
        if (localMusic != null) {
            onItemsLoaded(localMusic);
            this.items = null;
        }
    }

    /**
     * Any cached list is delivered before h() is considered. h() runs when y() is true or nothing
     * is cached.
     */
    @Override
    public void r() {
        List<InquireMusicBean> cached = this.items;
        if (cached != null) {
            f(cached);
        }
        if (y() || this.items == null) {
            h();
        }
    }

    @Override
    public void s() {
        b();
    }
}
