/*
 * A bottom-anchored comment box for a trend. newInstance packs the trend id, the reply target's
 * ids and nickname into the arguments and shows the dialog, and onCreate reads them back.
 * onViewCreated wires the text field and the send label. A tap on send trims the text and posts a
 * TrendCommentBody through TrendRepository, and SendCallback then reports to the CommentCallback
 * and closes the dialog. The repository lives from onViewCreated until onDestroyView, where its
 * requests are cancelled.
 */
package app.lantaren.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.toast2.ToastUtil;
import app.trend2.TrendRepository;
import app.util.AppUtils;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.CommentsBean;
import cn.lannenia.peanut.bean.TrendCommentBody;

public class CommentDialog extends DialogFragment {

    /**
     * Created anew in onViewCreated and nulled in releasePresenter, so it is only usable while the
     * view exists.
     */
    public TrendRepository presenter;
    /**
     * Kept only on this instance, not in the arguments bundle, and read by SendCallback after a
     * successful post.
     */
    public CommentCallback listener;

    public interface CommentCallback {
        void onCommentSent(CommentsBean comment);
    }

    public long trendId;
    public long replyId;
    public long replyUid;
    public String replyNick;

    /**
     * Shows the dialog immediately under its class name as the tag. A zero reply_id or reply_uid
     * and an empty nickname mean a plain comment with no reply hint.
     */
    public static CommentDialog newInstance(FragmentManager manager, long trend_id, long reply_id, long reply_uid, String reply_nick, CommentCallback listener) {
        CommentDialog dialog = new CommentDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("trend_id", trend_id);
        bundle.putLong("reply_id", reply_id);
        bundle.putLong("reply_uid", reply_uid);
        bundle.putString("reply_nick", reply_nick);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.show(manager, CommentDialog.class.getName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the Dialog is built, so it sits in onCreate. The frameless style plus
        // the bottom animation lets onResume place the window at the screen's bottom edge.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_bottom_anim);
        Bundle args = getArguments();
        if (args != null) {
            trendId = args.getLong("trend_id");
            replyId = args.getLong("reply_id");
            replyUid = args.getLong("reply_uid");
            replyNick = args.getString("reply_nick");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comment, container, false);
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before super tears down the view, so the repository does not
        // outlive the views it was created with.
        releasePresenter();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams p = window.getAttributes();
                // The window is resized on every resume so that it spans the full width, hugs its
                // content and sits at the bottom. This matches the no-frame style chosen in
                // onCreate.
                p.width = WindowManager.LayoutParams.MATCH_PARENT;
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                p.gravity = Gravity.BOTTOM;
                window.setAttributes(p);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new TrendRepository();
        EditText editText = view.findViewById(R.id.et_message);
        TextView tvSend = view.findViewById(R.id.tv_send);
        AppUtils.showSoftInput(editText);
        //回复
        if (!TextUtils.isEmpty(replyNick)) {
            // For replyNick "Tom" the hint becomes the reply string, then "Tom", then a full-width
            // colon.
            String hint = getString(R.string.reply) + replyNick + "：";
            editText.setHint(hint);
        }
        //发送按钮
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only dims the send label to 0.3 alpha for blank or whitespace-only text. It
                // stays clickable, and sendComment does the real check.
                if (s.toString().trim().length() > 0) {
                    tvSend.setAlpha(1.0f);
                } else {
                    tvSend.setAlpha(0.3f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSend.setOnClickListener(v -> sendComment(editText, v));
    }

    //发送评论
    private void sendComment(EditText editText, View v) {
        // The keyboard is hidden first, so it also closes when the input is rejected as empty.
        AppUtils.hideSoftInput(editText);
        String content = editText.getText().toString().trim();
        // Whitespace-only input is trimmed to empty here, so it shows a toast and posts nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showTextIn(getContext(), getString(R.string.please_input_content));
            return;
        }
        // The ids come from onCreate. When the dialog was opened without a reply target they carry
        // whatever zeros newInstance stored.
        TrendCommentBody bean = new TrendCommentBody(content, trendId, replyId, replyUid);
        presenter.postComment(bean, new SendCallback(this));
    }

    /**
     * Final and called from onDestroyView. After it runs, presenter is null until the next
     * onViewCreated.
     */
    public final void releasePresenter() {
        presenter.cancelRequests();
        presenter = null;
    }

    public final void setListener(CommentCallback callback) {
        this.listener = callback;
    }
}
