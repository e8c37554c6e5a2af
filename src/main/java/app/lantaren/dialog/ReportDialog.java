/*
 * A bottom-sheet report form. The user picks exactly one reason tag, writes an optional note of up
 * to 40 characters and attaches images through AvatarListHelper. The newInstance variants store
 * the target uid, the type and optional trend, record and room ids in the arguments, show the
 * dialog and tell ResourceReleaser it was shown under a key. submitReport reads the arguments back
 * and builds a ReportBody. If the image helper is not yet done, it returns and is re-run from the
 * helper's onComplete. Otherwise it hands the body to ResourceReleaser with the same key and
 * dismisses. Cancel, close and dismiss each notify their own listeners.
 */
package app.lantaren.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.settings2.AvatarListHelper;
import app.toast2.ToastUtil;
import app.ui.binding.ReportDialogBinding;
import app.util.DensityUtils;
import base.BaseDialogFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.ReportBody;

import com.google.android.flexbox.FlexboxLayout;

import report.ResourceReleaser;

import java.util.List;

import app.util.ImagePicker;

import ui2.AppConfig;

import mk.AvatarCallback;

/**
 * Report submission dialog.
 * <p>
 * 入口: newInstance(...)
 */
public class ReportDialog extends BaseDialogFragment {

    public ReportDialog() {
    }

    /**
     * Links this dialog to ResourceReleaser across show, cancel and submit. It is restored from
     * the arguments in onCreate.
     */
    public long key = 0;
    public ReportDialogBinding binding;
    public AvatarListHelper imageUploader;
    public ReportCallback listener;

    /**
     * Set once a submit gets past validation. It stays true, so every later upload completion
     * re-runs submitReport.
     */
    public boolean submitting = false;
    /**
     * The note limit, enforced in setupTextCounter's afterTextChanged and shown in the counter
     * text.
     */
    public final int maxLength = 40;

    /**
     * Despite the name it takes no image data. It passes zero for both the record and room ids,
     * and submitReport skips zero ids.
     */
    public static ReportDialog newInstanceWithImage(long key, FragmentManager manager, String target_uid,
                                                    String type, long trend_id,
                                                    ReportCallback callback) {
        return newInstance(key, manager, target_uid, type, trend_id, 0L, 0L, callback);
    }

    public static ReportDialog newInstanceDefault(long key, FragmentManager manager, String target_uid,
                                                  String type, ReportCallback callback) {
        return newInstanceWithImage(key, manager, target_uid, type, 0L, callback);
    }

    /**
     * Any exception from show or from the shown notification is printed and swallowed. The dialog
     * is still returned, so a caller cannot tell whether it appeared.
     */
    public static ReportDialog newInstance(long key, FragmentManager manager, String target_uid, String type,
                                           long trend_id, long live_recode_id, long voice_room_id,
                                           ReportCallback callback) {
        ReportDialog dialog = new ReportDialog();
        Bundle args = new Bundle();
        args.putString("uid", target_uid);
        args.putString("type", type);
        args.putLong("key", key);
        args.putLong("trend_id", trend_id);
        // The record id is stored under "image_list" and read back under that same key in
        // submitReport.
        args.putLong("image_list", live_recode_id);
        args.putLong("room_id", voice_room_id);
        dialog.setArguments(args);
        dialog.setListener(callback);
        try {
            dialog.show(manager, ReportDialog.class.getName());
            ResourceReleaser.getInstance().onDialogShown(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public int getStyle() {
        return R.style.dialog_bottom_anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReportDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request code 100 with data is handled. Paths go to the helper only
        // when it exists and at least one was picked.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && intent != null) {
            List<String> result = ImagePicker.getSelectedPaths(intent);
            if (imageUploader != null && result != null && result.size() != 0) {
                imageUploader.addUrls(result);
            }
        }
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Cancel (back press or outside tap) is reported separately from the close button, which
        // calls ReportCallback.onDismiss instead.
        ResourceReleaser.getInstance().onDialogCancelled(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the key is read at creation. All other arguments are read lazily in
            // submitReport.
            key = getArguments().getLong("key");
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs before the listeners are bound, so the tags and helper exist before any
        // click can reach them.
        setupViews();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvOk.setOnClickListener(this::onSubmitClick);
    }

    public final void setupViews() {
        populateTags();
        setupTextCounter();
        setupImageUploader();
    }

    public final void setupImageUploader() {
        // The helper is given this fragment and the photo list view. Only onComplete is acted on,
        // and it is what resumes a deferred submit.
        imageUploader = new AvatarListHelper(this, binding.listPhoto, false, 3, 3, new AvatarCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(List<String> list) {
            }

            @Override
            public void onComplete(List<String> list) {
                // Resume a submit that was waiting for the upload to finish
                if (submitting) {
                    submitReport();
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    public final void populateTags() {
        List<InitInfoBean.ReportTypeBean> tags = AppConfig.getReportTypes();
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Three tags fit per row after removing 80 dp of margins. On a 1080 px screen where dp2px
        // gives 240 for 80 dp, each tag is (1080 − 240) / 3 = 280 px wide and 40 dp tall.
        int width = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 80)) / 3;
        int height = DensityUtils.dp2px(getContext(), 40);

        for (InitInfoBean.ReportTypeBean tag : tags) {
            View textView = inflater.inflate(R.layout.layout_tag_item, binding.flexReasonLayout, false);
            textView.setOnClickListener(tagClickListener);
            // Each tag view carries its reason id as its tag, which getSelectedTagId later casts
            // back to Long.
            textView.setTag(tag.id);
            TextView tv = textView.findViewById(R.id.tv_tag);
            tv.setBackgroundResource(R.drawable.selector_tag_item);
            tv.setText(tag.name);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width, height);
            binding.flexReasonLayout.addView(textView, layoutParams);
        }
    }

    public final void setupTextCounter() {
        int currentLength = binding.etContent.getText().length();
        binding.tvLetterCount.setText(getString(R.string.letter_hint, currentLength, maxLength));
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    int len = s.toString().length();
                    // Deleting the excess fires afterTextChanged again with exactly 40 characters,
                    // and that nested call updates the counter. This is why the counter is not set
                    // in this branch.
                    if (len > maxLength) {
                        s.delete(maxLength, len);
                    } else {
                        binding.tvLetterCount.setText(getString(R.string.letter_hint, len, maxLength));
                    }
                }
            }
        });
    }

    public final View.OnClickListener tagClickListener = this::onTagClick;

    /**
     * Gives single selection: every tag is cleared first, then only the tapped one is selected.
     */
    private void onTagClick(View view) {
        clearTagSelection();
        view.setSelected(true);
    }

    public final void clearTagSelection() {
        if (binding.flexReasonLayout != null) {
            int childCount = binding.flexReasonLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = binding.flexReasonLayout.getChildAt(i);
                child.setSelected(false);
            }
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
        dismiss();
    }

    private void onSubmitClick(View view) {
        submitReport();
    }

    /**
     * Missing arguments, or an empty uid or type, closes the dialog silently. No selected reason
     * shows a toast and keeps it open. The ids for trend, record and room are added only when
     * positive, and the body's second constructor flag is true only for type "LiveRoom".
     */
    public final void submitReport() {
        Bundle args = getArguments();
        if (args == null || TextUtils.isEmpty(args.getString("uid")) || TextUtils.isEmpty(args.getString("type"))) {
            dismiss();
            return;
        }
        String target_uid = args.getString("uid");
        String type = args.getString("type");
        long trend_id = args.getLong("trend_id");
        long live_recode_id = args.getLong("image_list");
        long voice_room_id = args.getLong("room_id");
        long reason_id = getSelectedTagId();
        if (reason_id == 0) {
            ToastUtil.showTextIn(getContext(), getString(R.string.text_report_null));
            return;
        }

        submitting = true;
        String message = binding.etContent != null ? binding.etContent.getText().toString().trim() : "";
        List<String> imagePaths = null;
        if (imageUploader != null) {
            // When the helper returns true, the submit stops here with submitting still set, and
            // the helper's onComplete calls submitReport again.
            if (imageUploader.onBackPressed()) {
                return;
            }
            imagePaths = imageUploader.getUploadedUrls();
        }

        ReportBody reportBody = new ReportBody(target_uid, TextUtils.equals(type, "LiveRoom"));
        reportBody.setReason(message);
        reportBody.setFeedbackType(type);
        reportBody.setAntiUid(target_uid);
        reportBody.setType(reason_id);
        reportBody.setShots(imagePaths);
        if (trend_id > 0) {
            reportBody.setTrendId(trend_id);
        }
        if (live_recode_id > 0) {
            reportBody.setLiveRecodeId(live_recode_id);
        }
        if (voice_room_id > 0) {
            reportBody.setLantaRenId(voice_room_id);
        }
        // The caller hears onSubmit before the body is handed to ResourceReleaser and the dialog
        // closes.
        if (listener != null) {
            listener.onSubmit();
        }
        ResourceReleaser.getInstance().submit(key, reportBody);
        dismiss();
    }

    /**
     * Returns the id of the first selected tag view, or 0 when none is selected. submitReport
     * treats that 0 as "no reason".
     */
    public final long getSelectedTagId() {
        if (binding.flexReasonLayout != null) {
            int childCount = binding.flexReasonLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = binding.flexReasonLayout.getChildAt(i);
                if (child.isSelected()) {
                    return (Long) child.getTag();
                }
            }
        }
        return 0;
    }

    public final void setListener(ReportCallback callbackListener) {
        listener = callbackListener;
    }

    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Stores the listener and, if the Dialog already exists, points its dismiss events at this
     * fragment so that onDismiss can forward them.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        if (getDialog() != null) {
            getDialog().setOnDismissListener(this);
        }
    }

    public interface ReportCallback {
        void onSubmit();

        void onDismiss();
    }
}
