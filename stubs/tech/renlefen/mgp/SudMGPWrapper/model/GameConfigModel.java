// Stand-in for the Sud mini-game wrapper's config model (tech.renlefen.mgp.SudMGPWrapper.model.GameConfigModel, not served): the game UI elements the app hides or shows.
package tech.renlefen.mgp.SudMGPWrapper.model;

public class GameConfigModel {
    public GameUi ui = new GameUi();

    public static class GameUi {
        public ViewHide game_opening = new ViewHide();
        public ViewHide ping = new ViewHide();
        public ViewHide version = new ViewHide();
        public ViewHide lobby_help_btn = new ViewHide();
        public ViewHide lobby_setting_btn = new ViewHide();
        public ViewHide level = new ViewHide();
        public ViewHide game_help_btn = new ViewHide();
        public ViewHide game_setting_btn = new ViewHide();
        public ViewHide game_selected_tips = new ViewHide();
        public ViewHide game_mvp = new ViewHide();
        public ViewHide lobby_game_setting = new ViewHide();
        public ViewHide game_settle_again_btn = new ViewHide();
    }

    public static class ViewHide {
        public boolean hide;
    }
}
