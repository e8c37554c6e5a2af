/*
 * Lists the load stages of a song with fixed int codes 0 to 4; KTVSong stores these codes as ints,
 * and getZGKTVSongLoadState maps them back.
 */
package cn.dorlalin.rtc.zego.ktv;

public enum ZGKTVSongLoadState {

        NO_LOAD(0),
        WAITING(1),
        LOADING(2),
        LOAD_COMPLETE(3),
        LOAD_ERROR(4);

        private int value;


        ZGKTVSongLoadState(int value) {
            this.value = value;
        }

        /**
         * Compares the int with each constant's code in turn; an unknown code such as 7 returns
         * null rather than throwing, so callers must check for null.
         */
        public static ZGKTVSongLoadState getZGKTVSongLoadState(int value) {
            try {
                if (NO_LOAD.value == value) {
                    return NO_LOAD;
                } else if (WAITING.value == value) {
                    return WAITING;
                } else if (LOADING.value == value) {
                    return LOADING;
                } else if (LOAD_COMPLETE.value == value) {
                    return LOAD_COMPLETE;
                } else if (LOAD_ERROR.value == value) {
                    return LOAD_ERROR;
                } else {
                    return null;
                }
            } catch (Exception e) {
                throw new RuntimeException("The enumeration cannot be found");
            }
        }

        public int value() {
            return value;
        }
}
