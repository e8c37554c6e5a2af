package localserver;

import java.util.ArrayList;
import java.util.List;

/**
 * What the local server keeps for the create-planet guide (CreateStarFragment): the cover and the two lists of
 * entries, each opening its scheme_url; one guide entry, the ordinary create screen, until the test side changes them.
 */
public class QChatGuideState {

    public static class Entry {
        public final String title;
        public final String desc;
        public final String image;
        public final String schemeUrl;

        public Entry(String title, String desc, String image, String schemeUrl) {
            this.title = title;
            this.desc = desc;
            this.image = image;
            this.schemeUrl = schemeUrl;
        }
    }

    public String cover = "";
    public final List<Entry> guide = new ArrayList<>();
    public final List<Entry> quick = new ArrayList<>();

    public QChatGuideState() {
        guide.add(new Entry("创建星球", "从零开始创建你的星球", "", "dbeat://planet/create/normal"));
    }
}
