package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for turtle soup (the room's riddle game): the soups on offer with their filter labels
 * (degree, classification, attribute), the games created in live rooms, and the scores given to each game.
 */
public class TurtleState {

    public static class Soup {
        public final int id;
        public final String name;
        public final String conundrum;
        public final String answer;
        public final List<String> clues;
        public final int degree;
        public final int classification;
        public final int attribute;

        Soup(int id, String name, String conundrum, String answer, List<String> clues, int degree, int classification,
                int attribute) {
            this.id = id;
            this.name = name;
            this.conundrum = conundrum;
            this.answer = answer;
            this.clues = clues;
            this.degree = degree;
            this.classification = classification;
            this.attribute = attribute;
        }
    }

    public static class Game {
        public final long id;
        public final Soup soup;
        public final long liveRecordId;
        public final long hostUid;
        /** the scores given: the turtle score, the host score or the MVP's uid, one map per call */
        public final List<Map<String, String>> marks = new ArrayList<>();

        Game(long id, Soup soup, long liveRecordId, long hostUid) {
            this.id = id;
            this.soup = soup;
            this.liveRecordId = liveRecordId;
            this.hostUid = hostUid;
        }
    }

    /** filter labels by type; id 0 of each is "all" */
    public final Map<String, List<String>> labels = new LinkedHashMap<>();
    public final List<Soup> soups = new ArrayList<>();
    public final Map<Long, Game> games = new LinkedHashMap<>();
    public String reward = "10金豆";
    private long nextGameId = 1;

    public TurtleState() {
        labels.put("degrees", List.of("全部", "简单", "困难"));
        labels.put("classifications", List.of("全部", "本格", "变格"));
        labels.put("attributes", List.of("全部", "清汤", "红汤"));
        soups.add(new Soup(1, "半根火柴", "沙漠里躺着一个死人，手里握着半根火柴。", "热气球超重，抽到短火柴的人跳了下去。",
                List.of("他不是一个人出行", "他们坐在空中"), 1, 1, 1));
        soups.add(new Soup(2, "电梯", "一个人每天坐电梯下楼，回家却只坐到七楼再走上去。", "他个子矮，只够得到七楼的按钮。",
                List.of("雨天他会坐到顶楼"), 2, 2, 1));
    }

    public synchronized Game create(Soup soup, long liveRecordId, long hostUid) {
        Game game = new Game(nextGameId++, soup, liveRecordId, hostUid);
        games.put(game.id, game);
        return game;
    }
}
