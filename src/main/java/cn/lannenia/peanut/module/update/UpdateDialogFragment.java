/*
 * Shows an update prompt as a full-width dialog that the back key and outside touches cannot
 * close, built from an UpdateBean, and turns its update button into a download status indicator.
 * newInstance records the show time, stores the bean in a field and shows the fragment. onCreate
 * registers downloadListener with DownloadMarketService, and onCreateView inflates the binding,
 * fills it from the bean and wires the two click handlers. A tap on the update button queues the
 * download; the service's callbacks then change the button's text and enabled state while the
 * fragment is still added.
 */
package cn.lannenia.peanut.module.update;

import app.ui.binding.DialogUpdateTipsBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.KvStore;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.UpdateBean;

public class UpdateDialogFragment extends DialogFragment {
    public UpdateBean updateBean;
    public DialogUpdateTipsBinding binding;

    /**
     * Each callback checks isAdded() first, so a service event arriving after the fragment is
     * removed does not touch its views. onTaskFinished changes only the text, so the button stays
     * disabled from onTaskStarted.
     */
    public final DownloadMarketService.DownloadListener downloadListener = new DownloadMarketService.DownloadListener() {
        @Override
        public void onTaskStarted(String taskId) {
            if (isAdded()) {
                binding.updateText.setEnabled(false);
                binding.updateText.setText(R.string.txt_downloading);
            }
        }

        @Override
        public void onTaskCancelled(String taskId, String url, String filePath) {
            if (isAdded()) {
                binding.updateText.setEnabled(true);
                binding.updateText.setText(R.string.txt_download_stop);
            }
        }

        @Override
        public void onTaskFinished(String taskId, String url, String filePath) {
            if (isAdded()) {
                binding.updateText.setText(R.string.txt_download_complete);
            }
        }
    };

    /**
     * Returns null, without recording a show time, when no bean is given. The time is stored
     * before show(), and since show() below swallows its own exceptions, the returned fragment is
     * not guaranteed to be on screen.
     */
    public static UpdateDialogFragment newInstance(FragmentManager fragmentManager, UpdateBean updateBean) {
        if(updateBean == null) return null;
        KvStore.putLong("last_update_dialog_show",
                System.currentTimeMillis());
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        dialogFragment.setUpdateBean(updateBean);
        dialogFragment.show(fragmentManager,UpdateDialogFragment.class.getSimpleName());
        return dialogFragment;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // Both flags are turned off, so within this class the dialog closes only through the close
        // image or the update button.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created after onCreate, for the
        // frameless look to take effect.
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog);
        DownloadMarketService.setDownloadListener(downloadListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUpdateTipsBinding.inflate(getLayoutInflater());
        bindUpdate(updateBean);
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams lp;
        Window window = getDialog().getWindow();
        if (window != null) {
            lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度按需设置
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度按需设置
            lp.dimAmount = 0.4f;//背景昏暗度，越小越亮
            window.setAttributes(lp);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Any exception from super.show, such as the IllegalStateException a fragment commit
        // throws once the host has saved its state, is printed and dropped instead of reaching the
        // caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindUpdate(UpdateBean updateBean) {
        if (updateBean != null) {
            if (!TextUtils.isEmpty(updateBean.verDesc)) {
                binding.contentText.setText(updateBean.verDesc);
            }
            // A nonzero force hides the close image so the prompt cannot be skipped: force 1 gives
            // GONE, force 0 gives VISIBLE. An empty verDesc above keeps the layout's default text.
            binding.closeImage.setVisibility(updateBean.force != 0 ? View.GONE : View.VISIBLE);
        }
    }

    public final void bindListeners() {
        binding.closeImage.setOnClickListener(this::onCancelClick);
        binding.updateText.setOnClickListener(this::onDownloadClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onDownloadClick(View view) {
        if (getActivity() != null && updateBean != null && !TextUtils.isEmpty(updateBean.fileUrl)) {
            // An optional update closes the dialog right away, while a forced one stays open so
            // the listener can show the download state on its button.
            if (updateBean.force == 0) {
                dismiss();
            }
            DownloadMarketService.enqueueTask(getActivity(),getString(R.string.txt_download_app),updateBean.fileUrl,false,"",false,true,0,"",-1);
        } else {
            // With no activity, no bean or an empty fileUrl there is nothing to download, so the dialog
            // just closes, even when forced.
            dismiss();
        }
    }
}
