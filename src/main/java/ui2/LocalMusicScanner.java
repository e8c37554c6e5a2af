/*
 * Queries the external MediaStore audio table with SELECTION, ordered by title key, and turns each
 * row into an InquireMusicBean. Rows whose artist is missing, empty or "<unknown>" get the
 * txt_unknown string instead. The result is kept in the static musicList and returned; the per-row
 * static fields are overwritten for each row, so after a scan they hold the values of the last row
 * read.
 */
package ui2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.InquireMusicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地音乐扫描
 */
public class LocalMusicScanner {
    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * 音乐SQL检索条件
     * 目前只支持mp3和wma格式
     */
    public static String SELECTION = MediaStore.Audio.Media.MIME_TYPE
            + " in ('audio/mpeg','audio/x-ms-wma')"
            + " and "
            + MediaStore.Audio.Media.IS_MUSIC + ">0 ";

    /**
     * Replaced by a new list on each scan, so lists returned earlier are not changed by later
     * scans.
     */
    public static List<InquireMusicBean> musicList;
    public static InquireMusicBean currentMusic;
    public static long id;
    public static String displayName;
    public static String title;
    public static String path;
    public static int duration;
    public static long size;
    public static long albumId;
    public static String artist;

    public static List<InquireMusicBean> scanMusic(Context context) {
        musicList = new ArrayList<>();
        // A null projection returns every column; columns are then looked up by name with
        // getColumnIndexOrThrow, which throws if one is absent.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                SELECTION, null, MediaStore.Audio.Media.TITLE_KEY);
        // A null cursor leaves the new empty list, which is returned.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // A fresh bean per row, so each list entry is independent even though currentMusic
                // is shared.
                currentMusic = new InquireMusicBean();
                //文件名.
                displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                //标题.
                title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                //媒体库中歌曲id .
                id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                //演唱者.
                artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                // The placeholder check runs before the value is stored, so beans never carry a
                // null or empty singer.
                if (artist == null || "".equals(artist) || "<unknown>".equals(artist)) {
                    artist = context.getString(R.string.txt_unknown);
                }
                //path  ._data是对应文件的物理路径.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                //媒体文件的时长  .
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                //文件大小.
                size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                //专辑id .
                albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                currentMusic.setDetails(displayName);//歌曲详情.
                currentMusic.setSinger(artist);//歌手名字.
                currentMusic.setPath(path);//本地路径.
                currentMusic.setDuration(duration);//音乐播放时长.
                currentMusic.setSize(size);//歌曲文件大小.
                currentMusic.setId(id);//歌曲id.
                currentMusic.setAlbumId(albumId);//制作专辑的专辑id.
                currentMusic.setName(title);//歌曲名字.
                // Only display names containing ".mp3" (ignoring case) are kept, so wma rows
                // matched by SELECTION are dropped here.
                if (currentMusic.getDetails().toLowerCase(Locale.ROOT).contains(".mp3")) {
                    musicList.add(currentMusic);
                }
            }
            cursor.close();
        }
        return musicList;
    }
}
