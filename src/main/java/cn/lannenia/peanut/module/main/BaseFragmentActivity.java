/*
 * Hosts one fragment inside a frame layout that sits below a shared title bar, and gives
 * subclasses setters for that bar. onCreate inflates the binding, sets it as the content view,
 * then runs setupFragment. setupFragment applies the visibility hooks, sends back clicks to
 * onBackPressed, and puts the fragment from createFragment into frame_layout with the intent
 * extras as its arguments. Every title bar setter goes through binding, so it works only after
 * onCreate has assigned it.
 */
package cn.lannenia.peanut.module.main;

import app.ui.binding.ActivityFramelayoutBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ixririo.dbeat.R;

import com.lannenia.base.activity.BaseActivity;

import app.util.ScreenUtils;

import ui2.RoomUtilsKt;

/**
 * Fragment carrier
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    /**
     * Assigned in onCreate. Until then it is null, and any title bar method called earlier throws
     * NullPointerException.
     */
    public ActivityFramelayoutBinding binding;

    // Creates the fragment hosted by this activity
    public abstract Fragment createFragment();

    public void setRootBackgroundRes(int resId)
    {
        // Looks up R.id.root in the current content view. The null check turns the call into a
        // no-op when no view has that id.
        View root = findViewById(R.id.root);
        if(root != null) {
            root.setBackgroundResource(resId);
        }
    }

    public void setRootBackgroundColor(int color)
    {
        View root = findViewById(R.id.root);
        if(root != null) {
            // Unlike setRootBackgroundRes, the value goes through RoomUtilsKt.getAppColor first
            // rather than being applied as given.
            root.setBackgroundColor(RoomUtilsKt.getAppColor(color));
        }
    }

    public void setBackButtonType(int type) {
        binding.includeTitleBar.backButton.setButtonType(type);
    }

    public void setRightIconResource(int res){
        binding.includeTitleBar.rightIcon.setImageResource(res);
    }

    public void setRightIconVisible(boolean visibile){
        // false gives INVISIBLE rather than GONE, so the icon still takes up its space in the
        // title bar.
        binding.includeTitleBar.rightIcon.setVisibility(visibile ? View.VISIBLE : View.INVISIBLE);
    }

    public void hideBackButton() {
        // Hides the whole back container, the same view that setupFragment shows or hides from
        // shouldShowBackButton.
        binding.includeTitleBar.getBackContainer().setVisibility(View.GONE);
    }

    public void setRightText(String content){
        // Null or empty text returns without touching the view, so this cannot clear or hide the
        // label. hideRightText does that.
        if(TextUtils.isEmpty(content)){
            return;
        }
        binding.includeTitleBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTitleBar.rightText.setText(content);
    }

    public void setRightTextColor(int color){
        // The argument is a color resource id resolved through getResources().getColor, not an
        // ARGB value. setTitleBarBackgroundColor and setTitleColor take ids the same way.
        binding.includeTitleBar.rightText.setTextColor(getResources().getColor(color));
    }

    public void showRightTitle(){
        binding.includeTitleBar.rightText.setVisibility(View.VISIBLE);
    }

    public void hideRightText(){
        binding.includeTitleBar.rightText.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        binding.includeTitleBar.titleText.setText(title);
    }

    public void setTitle(String title, int gravity) {
        binding.includeTitleBar.titleText.setText(title);
        binding.includeTitleBar.titleText.setGravity(gravity);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleTextColor(int color) {
        setTitleColor(color);
    }

    /** Whether the title bar lies under the status bar; the host screens that say so style the bar themselves. */
    public boolean isImmersiveTitleBar() {
        return false;
    }

    /** The status bar's style as the screens name it (1 dark text, 3 light text on a dark page). */
    public void setStatusBarStyle(int style) {
        // Skipped while the inherited immersionBar is null. Only style 1 passes true to
        // statusBarDarkFont, and every other value, 3 included, passes false.
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(style == 1).init();
        }
    }

    /** alignment: a View.TEXT_ALIGNMENT_* value for the title text */
    public void setTitleAlignment(int alignment) {
        binding.includeTitleBar.titleText.setTextAlignment(alignment);
    }

    public void setTitleBarBackgroundColor(int color) {
        binding.includeTitleBar.getRoot().setBackgroundColor(getResources().getColor(color));
    }

    public void setToolBarBackgroundColor(int colorRes) {
        setTitleBarBackgroundColor(colorRes);
    }

    public void setTitleColor(int color){
        binding.includeTitleBar.titleText.setTextColor(getResources().getColor(color));
    }

    public void showStatusBarSpace() {
        binding.includeTitleBar.statusBarSpace.setVisibility(View.VISIBLE);
        // The spacer's height is set to the measured status bar height, so content below it starts
        // beneath the status bar.
        binding.includeTitleBar.statusBarSpace.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    }

    public boolean shouldShowBackButton() {
        return true;
    }

    /** Screens that draw their own title bar return false, which hides the frame's title bar. */
    public boolean isTitleBarVisible() {
        return true;
    }

    public void setupFragment() {
        // Both hooks are read only here, at creation. Overriding them sets the initial state, and
        // later changes need the setters.
        binding.includeTitleBar.getRoot().setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        binding.includeTitleBar.getBackContainer().setVisibility(shouldShowBackButton() ? View.VISIBLE :
                View.GONE);
        // The back button ends in onBackPressed, so a subclass that overrides onBackPressed also
        // handles title bar back clicks.
        binding.includeTitleBar.backButton.setOnClickListener(this::clickBackToFinish);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = createFragment();
        // If createFragment returns null, the transaction is begun but never committed, and the
        // frame stays empty while the title bar is still set up.
        if (fragment != null) {
            // Values the activity was launched with reach the fragment through getArguments. With
            // no extras, the arguments stay unset.
            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            // replace removes whatever is in frame_layout, including a fragment the
            // FragmentManager restored on re-creation. The tag is the fragment's full class name,
            // so findFragmentByTag with that name finds it.
            fragmentTransaction.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    public void clickBack(View view){
        clickBackToFinish(view);
    }

    public void clickBackToFinish(View view) {
        onBackPressed();
    }

    public void onBtnMoreRightClick(View.OnClickListener listener){
        // A null listener is ignored, so this cannot clear a listener set earlier.
        if(listener != null){
            binding.includeTitleBar.rightIcon.setOnClickListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: binding must exist and be the content view before setupFragment
        // dereferences it.
        binding = ActivityFramelayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupFragment();
    }

    public void onTitleRightClick(View.OnClickListener listener){
        // As with the right icon, passing null leaves any earlier listener in place.
        if(listener != null){
            binding.includeTitleBar.rightText.setOnClickListener(listener);
        }
    }
}
