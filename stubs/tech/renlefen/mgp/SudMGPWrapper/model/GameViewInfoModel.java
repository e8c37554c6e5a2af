// Stand-in for the Sud mini-game wrapper's view info model (tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel, not served): the game view's safe rectangle.
package tech.renlefen.mgp.SudMGPWrapper.model;

public class GameViewInfoModel {
    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
