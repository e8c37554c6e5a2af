/*
 * Drives the chat composer. It binds the text field and the send, image, gift, audio and emoji
 * controls found in a container view, and turns their events into calls on presenter.getOwner(),
 * the ChatListener that sends text and files and handles actions. A PanelSwitchHelper built for
 * the fragment switches between the keyboard, the emoji panel and nothing; it toggles the empty
 * overlay and asks the owner to refresh when a panel or the keyboard opens. A scroll listener on
 * the message list stores the free space below the last message in keyboardHeight, and the
 * helper's scroll measurer subtracts that space so the list moves only as far as needed. inputMode
 * tracks whether the text field or the voice record button is shown, and the audio button flips
 * between the two.
 */
package app.chat2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.GamesBean;
import cn.lannenia.im.ui.adapter.SudGameListAdapter;
import cn.lannenia.im.ui.chatemoji.ChatEmotionPanel;
import cn.lannenia.im.ui.chatemoji.ChatNotEmotionPanel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;

import java.io.File;
import java.util.List;

import app.analytics.EventTracker;
import emoji.EmojiDrawableLoader;
import emoticon.EmoticonListener;
import permission.PermissionCallback;
import app.toast2.ToastUtil;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.PermissionUtils;
import app.util.ScreenUtils;
import mentionTag.MentionListener;
import mentionTag.MentionWatcher;

public class ChatInputPanel implements View.OnClickListener, EmoticonListener, MentionListener {

    public final Context context;
    public EditText inputEdit;
    public ImageView audioButton;
    public ImageView emojiButton;
    public TextView sendButton;
    public ImageView imageButton;
    public ImageView gameButton;
    public RecyclerView gameListView;
    public View emptyView;

    /**
     * Gap in pixels between the bottom of the last visible message and the inner bottom of the
     * list, updated on every scroll; it stays 0 until the list first scrolls.
     */
    public int keyboardHeight;
    /**
     * 1 while the voice record button replaces the text field (set by showEmojiMode), 2 while the
     * text field is shown (set by showAudioMode); starts at 2.
     */
    public int inputMode = 2; // 1 语音, 2 键盘
    public PanelSwitchHelper panelHelper;
    public final VoiceRecordController keyboardHelper;
    public final SessionInfo presenter;
    public InputTextListener inputListener;

    /**
     * Length limit checked by sendText; 0 or a negative value turns the check off.
     */
    public int maxLength;
    /**
     * Stays null until setGames receives a non-empty list; the text watcher only toggles
     * gameButton once this is non-null.
     */
    public List<GamesBean> games = null;
    public String panelType;

    public ChatInputPanel(SessionInfo presenter, View container, Fragment fragment, String type) {
        this(presenter, container, fragment, type, null);
    }

    public ChatInputPanel(SessionInfo presenter, View container, Fragment fragment,
        String type, InputTextListener textListener) {
        this.presenter = presenter;
        this.panelType = type;
        inputListener = textListener;
        context = container.getContext();
        // The container's context is cast to Activity here and to FragmentActivity in
        // onImageEmojiClick, so the container must be hosted by an Activity, and by a
        // FragmentActivity for image emojis to work.
        keyboardHelper = new VoiceRecordController((Activity) context, container, presenter.getOwner());

        // Runs after the fields above are assigned, because the listeners created in initViews
        // read presenter, panelType and inputListener.
        initViews(container, fragment);
    }

    public final void initViews(View container, Fragment fragment) {
        inputEdit = container.findViewById(R.id.et_message);
        sendButton = container.findViewById(R.id.tv_send);
        audioButton = container.findViewById(R.id.btn_audio);
        imageButton = container.findViewById(R.id.btn_img);
        gameButton = container.findViewById(R.id.btn_game);
        gameListView = container.findViewById(R.id.im_game_list_rv);
        emojiButton = container.findViewById(R.id.btn_emoji);

        container.findViewById(R.id.btn_gift).setOnClickListener(this);
        emptyView = container.findViewById(R.id.empty_view);

        sendButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        container.findViewById(R.id.btn_gift).setOnClickListener(this);

        // Q_CHAT layouts use the panel with id chat_not_emotion_panel, and all other layouts use
        // chat_emotion_panel; the chosen id must exist in the container, or findViewById returns
        // null and the listener call fails.
        if (TextUtils.equals(panelType, "Q_CHAT")) {
            ChatNotEmotionPanel chatEmotionPanel = container.findViewById(R.id.chat_not_emotion_panel);
            chatEmotionPanel.setEmotionViewListener(this);
        } else {
            ChatEmotionPanel chatEmotionPanel = container.findViewById(R.id.chat_emotion_panel);
            chatEmotionPanel.setEmotionViewListener(this);
        }

        RecyclerView messageRecyclerView = container.findViewById(R.id.rv_list);
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // Only linear layout managers (grid extends linear) are measured; the try block
                // logs a measuring error instead of letting it escape from the scroll callback.
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    try {
                        int childCount = rv.getChildCount();
                        if (childCount > 0) {
                            // The last attached child is the lowest visible message in a
                            // top-to-bottom list.
                            View view = rv.getChildAt(childCount - 1);
                            int bottom = view.getBottom();
                            int bottomPadding = rv.getPaddingBottom();
                            int listViewHeight = rv.getHeight();
                            // Example: list height 1000, bottom padding 20 and last child bottom
                            // 700 give keyboardHeight 280; when the messages fill the list the
                            // result is 0 or negative.
                            keyboardHeight = listViewHeight - bottomPadding - bottom;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        PanelSwitchHelper.Builder builder1 = new PanelSwitchHelper.Builder(fragment);
        builder1.addContentScrollMeasurer(new ContentScrollMeasurer() {
                @Override
                public int getScrollDistance(int pos) {
                    // Shortens the scroll by the free space below the last message: pos 600 with
                    // keyboardHeight 280 scrolls 320. With a gap of 0 or less, the full pos is
                    // used.
                    if (keyboardHeight > 0) {
                        return pos - keyboardHeight;
                    } else {
                        return pos;
                    }
                }

                @Override
                public int getScrollViewId() {
                    return R.id.rv_list;
                }
            }).addKeyboardStateListener(this::onEditorShown)
            .addPanelChangeListener(new OnPanelChangeListener() {
                @Override
                public void onPanelSizeChange(IPanelView panelContainer, boolean isKeyboard, int currentPanelHeight, int panelHeight, int lastViewBottom, int oldPanelHeight) {
                }

                @Override
                public void onNone() {
                    // 更新状态
                    setEmptyVisibility(false);
                }

                @Override
                public void onPanel(IPanelView panelContainer) {
                    setEmptyVisibility(true);
                    refreshChat();

                    // Opening the panel bound to btn_more also notifies the owner through
                    // onMoreClicked, after the overlay is shown and the list is refreshed.
                    if (panelContainer.getBindingTriggerViewId() == R.id.btn_more &&
                        presenter != null && presenter.getOwner() != null) {
                        presenter.getOwner().onMoreClicked();
                    }
                }

                @Override
                public void onKeyboard() {
                    // 更新状态
                    refreshChat();
                    setEmptyVisibility(true);
                }
            });
        panelHelper = builder1.build();
        inputEdit.addTextChangedListener(new TextWatcher() {
            // Start and count of the latest change, stored by onTextChanged so that
            // afterTextChanged applies emoji spans only to the inserted range.
            public int lastStart;
            public int lastCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastStart = start;
                lastCount = count;
                // Empty text shows the image button (and the game button once games are set) and
                // hides send; any text does the reverse. inputListener only hears non-empty text,
                // so clearing the field is not reported to it.
                if (TextUtils.isEmpty(s)) {
                    if (games != null) {
                        gameButton.setVisibility(View.VISIBLE);
                    }
                    imageButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                } else {
                    if (games != null) {
                        gameButton.setVisibility(View.GONE);
                    }
                    imageButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                    if (inputListener != null) {
                        inputListener.onInputChanged(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Runs after every edit, including resetInput's setText and onEmojiClick's
                    // replacements, so typed and inserted text are handled alike.
                    EmojiDrawableLoader.applyEmojiSpans(context, s, lastStart, lastCount);
                }

            }
        });

        // Text wraps instead of scrolling sideways, and the field grows to at most four lines.
        inputEdit.setHorizontallyScrolling(false);
        inputEdit.setMaxLines(4);
        inputEdit.setOnEditorActionListener(this::onEditorAction);
    }

    private void onEditorShown(boolean shown, int keyboardHeight) {
        if (!shown) {
            return;
        }
        refreshChat();
    }

    /**
     * Consumes only the IME send action, which sends the same way the send button does; other
     * actions return false and keep their default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendText();
            return true;
        }
        return false;
    }

    /**
     * Logs the tapped game's name as JSON and stores its battle_game_type under the key
     * battle_game_type. Only then does it call onActionClicked("GAME_ITEM_CLICK"), so the value is
     * already stored when the owner is told. Items that are not a GamesBean are ignored.
     */
    private void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null) {
            return;
        }
        Object obj = adapter.getItem(position);
        if (obj instanceof GamesBean) {
            String json = JsonBuilder.create().put("name", ((GamesBean) obj).getName()).getJson().toString();
            EventTracker.logClick(context, -161L, 22, json);
            KvStore.putString("battle_game_type", ((GamesBean) obj).getBattle_game_type());
            presenter.getOwner().onActionClicked("GAME_ITEM_CLICK");
        }
    }

    /**
     * 是否在展示面板
     */
    public boolean isPanelShowing() {
        return panelHelper != null && panelHelper.isPanelState();
    }


    public void hidePanel() {
        if (panelHelper != null) {
            panelHelper.resetState();
        }
    }
    /**
     * Calls the owner's onRefresh(true); ChatListenerAdapter responds by scrolling the message
     * list to the latest message.
     */
    public final void refreshChat() {
        if (presenter != null && presenter.getOwner() != null) {
            presenter.getOwner().onRefresh(true);
        }
    }

    @Override
    public void onEmojiClick(String emoji) {

        EditText editText = this.inputEdit;
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        // /DEL from the panel is a delete command: a DEL key press is dispatched so the field
        // deletes as if typed, instead of inserting the text.
        if (emoji.equals("/DEL")) {//删除
            inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = inputEdit.getSelectionStart();
            int end = inputEdit.getSelectionEnd();
            // getSelectionStart returns -1 when there is no selection, so start and end are clamped to 0.
            start = Math.max(start, 0);
            end = Math.max(end, 0);

            // Replaces the selected range with the emoji; with a plain cursor, start equals end,
            // so the emoji is inserted. Example: cursor at 3 in "abcdef" gives "abc", then the
            // emoji, then "def".
            editable.replace(start, end, emoji);
        }
    }

    /**
     * 把表情图片资源保存为文件后发送
     * @param resId
     */
    @Override
    public void onImageEmojiClick(final int resId) {
        // Storage read and write permissions are requested first. When granted, the drawable
        // resource is decoded, saved as a PNG named emoji_image_ plus resId, and passed to
        // onFileReady with forced true. When refused, a toast is shown and the app settings open.
        PermissionUtils.requestPermissions((FragmentActivity) context, new PermissionCallback() {
            @Override
            public void onResult(boolean res) {
                super.onResult(res);
                if (res) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);//需要转换的图片资源
                    String imagePath = FileUtils.saveBitmap(context, bitmap, "emoji_image_" + resId, Bitmap.CompressFormat.PNG);
                    // An empty path means the bitmap was not saved, and nothing is sent.
                    if (!TextUtils.isEmpty(imagePath)) {
                        if (presenter != null && presenter.getOwner() != null) {
                            presenter.getOwner().onFileReady(new File(imagePath), true);
                        }
                    }
                } else {
                    ToastUtil.showResourceIn(context, R.string.txt_need_storage_permission);
                    PermissionUtils.openAppSettings(context);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Override
    public void onEmojiDelete() {
        inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onSpanDeleted(int start, int length) {
        if (inputEdit == null) {
            return;
        }
        // The keyboard is shown 200 ms later. The replace end is exclusive, so start 5 with length
        // 4 removes indices 5 to 7, three characters.
        scheduleKeyboardShow(true);
        inputEdit.getEditableText().replace(start, start + length - 1, "");
    }

    @Override
    public void onSpanInserted(String userId, int start, int end) {
        if (inputEdit == null) {
            return;
        }
        scheduleKeyboardShow(true);
        // Inserts userId at start and brings the keyboard back after 200 ms.
        inputEdit.getEditableText().insert(start, userId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buttons are told apart by view id: send goes to sendText, and the image and gift buttons
        // become owner actions.
        if (id == R.id.tv_send) {
            sendText();
        } else if (id == R.id.btn_img) {//图片入口
            if (presenter != null && presenter.getOwner() != null) {
                presenter.getOwner().onActionClicked("action_image");
            }
        } else if (id == R.id.btn_gift) {
            if (presenter != null && presenter.getOwner() != null) {
                presenter.getOwner().onActionClicked("action_gift");
            }
        } else if (id == R.id.btn_audio) {
            // The audio button toggles: in mode 1 it restores the text field with focus, and in
            // mode 2 it swaps in the record button.
            if (inputMode == 1) {
                showAudioMode(true);
            } else if (inputMode == 2) {
                showEmojiMode();
            }
        }
    }

    /**
     * Checks run in order. Empty text shows a hint toast. Text longer than maxLength, when
     * maxLength is above 0, shows a toast with the limit; for example, 101 characters with
     * maxLength 100. The field is cleared only when an owner receives the text; without one, the
     * text stays.
     */
    public final void sendText() {
        String text = inputEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showTextIn(context, context.getString(R.string.please_input_chat_content));
            return;
        }
        if (maxLength > 0 && text.length() > maxLength) {
            ToastUtil.showTextIn(context, context.getString(R.string.chat_input_max_length, maxLength));
            return;
        }
        if (presenter != null && presenter.getOwner() != null) {
            presenter.getOwner().onTextSent(text, false);
            // clear edit text
            resetInput();
        }
    }


    public void onReset() {

    }

    public final void resetInput() {
        // Clearing the text also fires the text watcher, which restores the image and game buttons
        // and hides send.
        inputEdit.setText("");
        inputEdit.setHint(context.getString(R.string.input_hint));
    }


    /**
     * Switches to voice input: the record button replaces the text field and emoji button, the
     * audio button shows the keyboard icon, and any open panel is closed. panelHelper must already
     * be built.
     */
    public final void showEmojiMode() {
        keyboardHelper.setRecordButtonVisible(true);
        inputEdit.setVisibility(View.GONE);
        emojiButton.setVisibility(View.GONE);
        audioButton.setImageResource(R.mipmap.icon_keyboard);
        if (panelHelper.isPanelState()) {
            panelHelper.resetState();
        }
        inputMode = 1;
    }

    public void addMention(long userId, String name, boolean insertAt) {
        // Each call creates a new MentionWatcher on the field, with this panel as listener, and
        // places the tag at the end of the current text.
        new MentionWatcher(context, inputEdit, this).insertTagAt(userId, name, inputEdit.getText().length(), insertAt);
    }

    /**
     * Reverse of showEmojiMode. Focus is requested only when keyboard is true, and the panel
     * helper is not touched.
     */
    public final void showAudioMode(boolean keyboard) {
        keyboardHelper.setRecordButtonVisible(false);
        inputEdit.setVisibility(View.VISIBLE);
        emojiButton.setVisibility(View.VISIBLE);
        if (keyboard) {
            inputEdit.requestFocus();
        }
        audioButton.setImageResource(R.mipmap.icon_audio);
        inputMode = 2;
    }


    public void hideKeyboard() {
        AppUtils.hideKeyboard(inputEdit);
    }

    private void showKeyboard() {
        // Skips the request once the context is no longer alive, which matters because this can
        // run from a delayed post.
        if (ScreenUtils.isContextAlive(context)) {
            if (inputEdit != null) {
                AppUtils.showKeyboard(inputEdit);
            }
        }
    }

    public void clickGameButton() {
        gameButton.performClick();
    }

    public void setGames(List<GamesBean> games) {
        // A null or empty list, or a layout without the list view, hides the game button and keeps
        // the previous games value.
        if (games == null || games.isEmpty() || gameListView == null) {
            if (gameButton != null){
                gameButton.setVisibility(View.GONE);
            }
            return;
        }
        this.games = games;
        // Games appear in a three-column grid, and taps go to onGameItemClick.
        gameListView.setLayoutManager(new GridLayoutManager(context, 3));
        SudGameListAdapter adapter = new SudGameListAdapter(games);
        gameListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onGameItemClick);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }


    public final void setEmptyVisibility(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void scheduleKeyboardShow(boolean delay) {
        // Posts showKeyboard on the field's queue, 200 ms later when delay is true, otherwise with
        // no delay.
        inputEdit.postDelayed(this::showKeyboard, delay ? 200 : 0);
    }

    /**
     * Receives the text after each change that leaves the input field non-empty.
     */
    public interface InputTextListener {
        void onInputChanged(CharSequence s);
    }

}
