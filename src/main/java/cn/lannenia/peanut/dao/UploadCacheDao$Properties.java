/*
 * greenDAO column map for the upload cache table. Ordinal 0 is the _id primary key, followed by
 * KEY, URL and the integer W and H columns, in the same order as the UploadCache fields.
 */
package cn.lannenia.peanut.dao;

import org.greenrobot.greendao.Property;

public class UploadCacheDao$Properties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property Key = new Property(1, String.class, "key", false, "KEY");
    public static final Property Url = new Property(2, String.class, "url", false, "URL");
    public static final Property W = new Property(3, int.class, "w", false, "W");
    public static final Property H = new Property(4, int.class, "h", false, "H");
}
