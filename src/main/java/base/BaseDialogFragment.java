/*
 * A base dialog fragment bound to an Rx lifecycle: onCreate picks a frameless style from getStyle,
 * onCreateDialog builds a WeakDialog with that theme, and onCreateView inflates the layout id from
 * getLayout. On each resume, setAttributes reshapes the window when setWindowAttributes allows it.
 * Dismissals are reported to ActivityNavigator, and the loading, empty and network-error methods
 * do nothing unless overridden.
 */
package base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.toast2.ToastUtil;

import cn.lannenia.common.R;
import cn.lannenia.common.dialog.WeakDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import navigation.ActivityNavigator;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public class BaseDialogFragment extends RxDialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, getStyle()); //使用无标题栏的样式
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the dismissal with the hosting activity, after the base class has finished its
        // own dismissal handling.
        ActivityNavigator.onDialogDismissed(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme returns the style that onCreate set from getStyle, and onCreate runs before
        // this method, so the dialog gets that theme.
        return new WeakDialog(requireContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is returned, not attached; the base DialogFragment places it into the
        // dialog.
        return getView( inflater, container);
    }

    /**
     * Theme id handed to setStyle in onCreate; override it to change the dialog's look.
     */
    public int getStyle(){
        return R.style.no_background_dialog;
    }

    public View getView(LayoutInflater inflater, ViewGroup container ){
        // attachToRoot is false because the fragment puts the view in place; the container only
        // supplies layout params.
        return inflater.inflate(getLayout(),container,false);
    }

    /**
     * The default layout id is 0; the content view is whatever id this returns, so a concrete
     * dialog supplies its own.
     */
    public int getLayout(){
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; returning false from setWindowAttributes leaves the window's
        // layout as the theme set it.
        if(setWindowAttributes()){
            if(getDialog() != null && getDialog().getWindow() != null){
                Window dialogWindow = getDialog().getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Editing the params alone does not relayout the window; writing them back through
                // setAttributes applies the change.
                setAttributes(lp);
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * Default shape is full screen width, with height fitted to the content, pinned to the bottom
     * edge.
     */
    public void setAttributes( WindowManager.LayoutParams attributes){
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
    }


    /**
     * Gate for the window changes in onResume; true by default.
     */
    public boolean setWindowAttributes(){
        return  true;
    }

    /**
     * The state hooks here and below are no-ops unless a subclass overrides them.
     */
    public void showLoading() {

    }

    public void hideLoading() {

    }


    public void showEmpty() {
    }

    public void hideEmpty() {
    }


    public void showNetWorkError() {
    }

    public void hideNetWorkError() {
    }

    /**
     * Shows the content as a centered text toast using the fragment's current context.
     */
    public void showToast(String content){
        ToastUtil.showTextFor(getContext(),content, Gravity.CENTER);
    }

    // 通过反射清空对话框中待发送的消息及其监听 Handler 中的回调
    private void clearHandleMessage() {
        try {
            Dialog dialog = getDialog();
            if (dialog == null) return;
            clearMessage(dialog, "mDismissMessage");
            clearMessage(dialog, "mCancelMessage");
            clearMessage(dialog, "mShowMessage");
            Field mListenersHandler = dialog.getClass().getDeclaredField("mListenersHandler");
            mListenersHandler.setAccessible(true);
            Method removeMessagesMethod = mListenersHandler.getType().getDeclaredMethod("removeCallbacksAndMessages", Object.class);
            removeMessagesMethod.setAccessible(true);
            removeMessagesMethod.invoke(mListenersHandler.get(dialog), (Object) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearMessage(Dialog dialog, String messageName) {
        try {
            Field field = dialog.getClass().getDeclaredField(messageName);
            field.setAccessible(true);
            Field obj = field.getType().getDeclaredField("obj");
            obj.setAccessible(true);
            Object msg = field.get(dialog);
            obj.set(msg, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
