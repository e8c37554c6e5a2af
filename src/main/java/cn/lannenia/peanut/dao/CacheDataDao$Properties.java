/*
 * greenDAO column map for a key-value cache table. Ordinal 0 is the _id primary key, followed by
 * the KEY and VALUE text columns.
 */
package cn.lannenia.peanut.dao;

import org.greenrobot.greendao.Property;

public class CacheDataDao$Properties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property Key = new Property(1, String.class, "key", false, "KEY");
    public static final Property Value = new Property(2, String.class, "value", false, "VALUE");
}
