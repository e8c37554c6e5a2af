/*
 * Debug screen that lists numbered test entries in a RecyclerView and opens one screen, dialog or
 * route for the entry tapped. onCreate inflates the view binding, wires the back control to
 * finish, builds the adapter and then fills it. The adapter reports taps back through
 * onDebugItemClick to handleDebugItem, which switches on the item's type. Entries are built in
 * descending type order, so row p carries type 49 − p. An edit box is prefilled at startup and
 * read by onSkip, which echoes its text as a toast.
 */
package cn.lannenia.peanut.module.debug;

import app.ui.binding.DebugActivityBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lantaren.dialog.ReportDialog;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.ChatRedPackageBean;
import cn.lannenia.peanut.bean.TurtleGameInfoBean;
import cn.lannenia.peanut.bean.TurtleGameWholeInfoBean;
import cn.lannenia.peanut.bean.UpdateBean;
import cn.lannenia.peanut.bean.VoiceRoomStaffInfo;
import cn.lannenia.peanut.dialog.ChatRedPackageDescDialog;
import cn.lannenia.peanut.dialog.SendLuckyRedPackageDialog;
import cn.lannenia.peanut.module.update.UpdateDialogFragment;
import cn.lannenia.peanut.module.vip.VipActivity;
import cn.lannenia.peanut.module.lantaren.VideoGiftViewActivity;
import cn.lannenia.peanut.module.lantaren.mode.galdazo.dialog.TurtleGameScoreDialog;
import cn.lannenia.peanut.module.lantaren.module.game.disco.ui.QuickStartGameActivity;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;

import com.lannenia.base.activity.BaseActivity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import ui2.RoomUtilsKt;

import bgmusic2.UploadMusicDialog;

import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;
import app.dialog.PetLevelUpDialog;
import app.dialog4.BindPhoneDialog;
import app.toast2.ToastUtil;
import app.turtle.dialog.TurtleGameDialog;
import app.vip.VipDialogFragment;
import app.lantaren.disco.DiscoInteractionDialog;
import listener.OnItemClickListener;

import navigation.ActivityNavigator;

public class DebugActivity extends BaseActivity {

    /**
     * Row model: type selects the branch in handleDebugItem, and title is the text bound into the
     * row; nothing checks that types are unique.
     */
    public static class DebugItem {
        public String title;
        public int type;

        public DebugItem(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    /**
     * Assigned in onCreate; every other method reads views through it, so none of them may run
     * before onCreate.
     */
    public DebugActivityBinding binding;

    /**
     * Created in setupRecyclerView and dereferenced by loadDebugItems, so it stays null until
     * setup has run.
     */
    public DebugAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DebugActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.backView.setOnClickListener(this::onCloseClick);

        binding.titleBar.titleView.setText("测试入口");
        // Default text for the edit box that onSkip later reads.
        binding.contentEdit.setText("http://test.example/h5/agent.html");
        // This call must come before loadDebugItems, which calls setItems on the adapter created
        // here; in the reverse order the adapter would still be null.
        setupRecyclerView();
        loadDebugItems();
    }

    /**
     * Rebuilds the full entry list on each call and hands it to the adapter, replacing any rows
     * already shown. Types run from 49 down to 1, so the first row is type 49 and the last row is
     * type 1.
     */
    public final void loadDebugItems() {
        List<DebugItem> debugs = new ArrayList<>();
        debugs.add(new DebugItem(49, "绑定手机号"));
        debugs.add(new DebugItem(48, "主播认证"));
        debugs.add(new DebugItem(47, "宠物升级"));
        debugs.add(new DebugItem(46, "宠物管理"));
        debugs.add(new DebugItem(45, "视频播放测试"));
        debugs.add(new DebugItem(44, "云蹦迪互动"));
        debugs.add(new DebugItem(43, "游戏测试"));
        debugs.add(new DebugItem(42, "红包详情"));
        debugs.add(new DebugItem(41, "动态详情"));
        debugs.add(new DebugItem(40, "点赞用户"));
        debugs.add(new DebugItem(39, "动态发布"));
        debugs.add(new DebugItem(38, "查看本地缓存"));
        debugs.add(new DebugItem(37, "发布漂流瓶"));
        debugs.add(new DebugItem(36, "上传音乐"));
        debugs.add(new DebugItem(35, "实名认证"));
        debugs.add(new DebugItem(34, "海龟汤评分"));
        debugs.add(new DebugItem(33, "选择海龟汤面"));
        debugs.add(new DebugItem(32, "搭讪策略页"));
        debugs.add(new DebugItem(31, "绑定手机号弹窗"));
        debugs.add(new DebugItem(30, "加入语音房"));
        debugs.add(new DebugItem(29, "语音房"));
        debugs.add(new DebugItem(28, "语音房设置"));
        debugs.add(new DebugItem(27, "语音房开启"));
        debugs.add(new DebugItem(26, "音视频匹配"));
        debugs.add(new DebugItem(25, "跳转聊天室"));
        debugs.add(new DebugItem(24, "发送拼手气红包"));
        debugs.add(new DebugItem(23, "聊天引导弹窗"));
        debugs.add(new DebugItem(22, "选择弹窗"));
        debugs.add(new DebugItem(21, "批量弹窗"));
        debugs.add(new DebugItem(20, "聊天红包打开弹窗"));
        debugs.add(new DebugItem(19, "聊天红包结果弹窗"));
        debugs.add(new DebugItem(18, "聊天红包说明弹窗"));
        debugs.add(new DebugItem(17, "视频通话-钻石不足提醒弹窗"));
        debugs.add(new DebugItem(16, "视频通话-结束弹窗"));
        debugs.add(new DebugItem(15, "视频聊天"));
        debugs.add(new DebugItem(14, "快速匹配弹窗"));
        debugs.add(new DebugItem(13, "微信分享"));
        debugs.add(new DebugItem(12, "签到dialog"));
        debugs.add(new DebugItem(11, "录制形象照"));
        debugs.add(new DebugItem(10, "单聊"));
        debugs.add(new DebugItem(9, "礼物弹窗"));
        debugs.add(new DebugItem(8, "学校认证弹窗"));
        debugs.add(new DebugItem(7, "学校认证"));
        debugs.add(new DebugItem(6, "vip购买弹框"));
        debugs.add(new DebugItem(5, "vip页面"));
        debugs.add(new DebugItem(4, "添加好友弹框"));
        debugs.add(new DebugItem(3, "测试"));
        debugs.add(new DebugItem(2, "举报弹窗"));
        debugs.add(new DebugItem(1, "强制升级dialog"));
        adapter.setItems(debugs);
    }

    public final void setupRecyclerView() {
        // Uses a vertical list, with the activity field inherited from BaseActivity as the
        // context.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DebugAdapter();
        binding.recyclerView.setAdapter(adapter);
        // A tap arrives here with its item. For example, tapping the third row gives position 2,
        // which is item type 47, and handleDebugItem then launches PetLevelUpDialog.
        adapter.setOnItemClickListener((item, position) -> onDebugItemClick(item, position));
    }

    /**
     * The position is accepted to fit the listener's shape, but only the item is forwarded.
     */
    private void onDebugItemClick(DebugItem item, int position) {
        handleDebugItem(item);
    }

    /**
     * Dispatch depends on item.type alone, so two items with the same type behave identically and
     * titles play no part. Types with no case here, such as 3 or 4, reach default and do nothing.
     */
    public final void handleDebugItem(DebugItem item) {
        switch (item.type) {
            case 1:
                UpdateBean updateBean = new UpdateBean();
                // force is set to 0 and combined with sample notes and a download address to
                // preview the update dialog.
                updateBean.force = 0;
                updateBean.verDesc = "1.新功能新体验，\n2赶紧升级吧\n下麦是一些更新日志\n 优秀的人总是狠优秀\n孩子们一遍一遍的看同一本书\n了解故事情节";
                updateBean.fileUrl = "http://static.example/app_latest.apk";
                UpdateDialogFragment.newInstance(getSupportFragmentManager(), updateBean);
                break;
            case 2:
                // The current time in milliseconds is the first argument, followed by fixed sample
                // values.
                ReportDialog.newInstanceDefault(System.currentTimeMillis(), getSupportFragmentManager(), "100020", "LiveRoom", null);
                break;
            case 5:
                startActivity(new Intent(this, VipActivity.class));
                break;
            case 6:
                VipDialogFragment dialogFragment = new VipDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case 9:
                GiftSendDialog giftSendDialog = new GiftSendDialog(this, this);
                giftSendDialog.showWithFlag("", 3050269L, false);
                break;
            case 10:
                // Opens a one-to-one chat with fixed sample values; the same id is passed both as
                // a string and as a long.
                AppRouter.INSTANCE.openSingleChat(
                        "还有谁",
                        "http://img.example/c16e008bff7869876d99ea391330c0d1.png",
                        "4005212",
                        4005212L
                );
                break;
            case 13:
                // Goes through the deep-link parser rather than AppRouter, so this case exercises
                // URL parsing with query parameters, including non-ASCII text.
                DeepLinkRouter.handleUrl("dbeat://wechat/share?type=wx&title=测试&desc=还有谁！！！&url=https://www.baidu.com", null);
                break;
            case 18:
                ChatRedPackageBean redPackageBean1 = new ChatRedPackageBean("", 5, "dasd", 3, 8, "", false);
                ChatRedPackageDescDialog chatRedPackageDescDialog = new ChatRedPackageDescDialog(this);
                chatRedPackageDescDialog.showRedPacket(redPackageBean1);
                break;
            case 24:
                SendLuckyRedPackageDialog sendLuckyRedPackageDialog = new SendLuckyRedPackageDialog(this);
                // The dialog reports two integers and a string, which showRedPacketLog formats
                // into a toast.
                sendLuckyRedPackageDialog.showWithListener((message, bundle,ss) -> showRedPacketLog(message, bundle,ss));
                break;
            case 25:
                RoomUtilsKt.enterLantaRen(this);
                break;
            case 27:
                // Cases 27, 32, 35, 37, 39, 46 and 48 open screens by route path alone, with a
                // null bundle and no extras.
                AppRouter.INSTANCE.navigate("/chat/voice_room_open",null);
                break;
            case 29:
                // Cases 29 and 30 call the same method and differ only in the long argument, 29
                // versus 16.
                AppRouter.INSTANCE.openLantaRen(null,29L, null,null);
                break;
            case 30:
                AppRouter.INSTANCE.openLantaRen(null,16L, null,null);
                break;
            case 31:
                BindPhoneDialog bindPhoneDialog = new BindPhoneDialog("");
                // The class name serves as the fragment tag.
                bindPhoneDialog.show(getSupportFragmentManager(),BindPhoneDialog.class.getName());
                break;
            case 32:
                AppRouter.INSTANCE.navigate("/me/sollatix_message",null);

                break;
            case 33:
                // Starts with id 0 and sends the selection callback to onGaldaZoSelected.
                TurtleGameDialog.Launcher.show(0L,getSupportFragmentManager(), galdaZoInfoBean -> onGaldaZoSelected(galdaZoInfoBean));
                break;
            case 34:
                // The score dialog takes a whole-info bean that wraps an info bean, so both are
                // built and linked, with game id 0, before the call.
                TurtleGameWholeInfoBean galdaZoWholeBean = new TurtleGameWholeInfoBean();
                TurtleGameInfoBean galdaZoInfoBean = new TurtleGameInfoBean();
                galdaZoInfoBean.setGame_id(0);
                galdaZoWholeBean.setGaldaZoInfoBean(galdaZoInfoBean);
                TurtleGameScoreDialog.Companion.show(this, 0, galdaZoWholeBean, getSupportFragmentManager(),
                        (role, staffCacheInfo) -> onGameScoreSelected(role, staffCacheInfo));
                break;
            case 35:
                AppRouter.INSTANCE.navigate("/me/real_auth", null);
                break;
            case 36:

                 UploadMusicDialog  uploadMusicToServerDialog = new UploadMusicDialog();
                uploadMusicToServerDialog.show(getSupportFragmentManager(),UploadMusicDialog.class.getName());

                break;
            case 37:
                AppRouter.INSTANCE.navigate("/message/issue_drifting_bottle",null);
                break;
            case 39:
                AppRouter.INSTANCE.navigate("/trend/post", null);
                break;

            case 40:
                // The int literal 5 widens to long for putLong and travels to the route under the
                // key trend_id.
                Bundle bundle = new Bundle();
                bundle.putLong("trend_id",5);
                AppRouter.INSTANCE.navigate("/trend/praise_user_list",bundle);
                break;
            case 41:
                // Uses the same key and value as case 40, but sends them to the detail route.
                Bundle bundle2 = new Bundle();
                bundle2.putLong("trend_id", 5);
                AppRouter.INSTANCE.navigate("/trend/trend_detail", bundle2);
                break;
            case 42:
                Bundle bundle3 = new Bundle();
                // The red packet id is passed as a long extra under red_packet_id.
                bundle3.putLong("red_packet_id",38L);
                AppRouter.INSTANCE.navigate("/chat/red_packet_detail",bundle3);
                break;
            case 43:

                Intent lanApi = new Intent(this, QuickStartGameActivity.class);
                startActivity(lanApi);
                break;
            case 44:
                DiscoInteractionDialog.Launcher.show(0L, 0L, getSupportFragmentManager());
                break;
            case 45:
                Intent testIntent = new Intent(this,VideoGiftViewActivity.class);
                startActivity(testIntent);
                break;
            case 46:
                AppRouter.INSTANCE.navigate("/me/MY_PET_MANAGE", null);
                break;
            case 47:
                // The PetLevelUpDialog class is launched through ActivityNavigator with no extras.
                ActivityNavigator.launch(this, PetLevelUpDialog.class, null);
                break;
            case 48:
                AppRouter.INSTANCE.navigate("/me/ANCHOR_AUTH", null);
                break;
            case 49:
                // A deep link with no query parameters, unlike case 13.
                DeepLinkRouter.handleUrl("dbeat://me/info/bind_phone", null);
                break;
            default:
                break;
        }
    }

    /**
     * Callback for the lucky red packet dialog; it joins the two integers and the text into one
     * toast, in argument order.
     */
    private Unit showRedPacketLog(Integer message, Integer bundle, String ss) {
        ToastUtil.showTextIn(this,"拼手气红包：钻石=>"+message+" 红包数=>"+bundle+" 消息=>"+ss);
        return null;
    }

    public static void onGaldaZoSelected(TurtleGameInfoBean galdaZoInfoBean) {

    }
    public static void onGameScoreSelected(String role, VoiceRoomStaffInfo staffCacheInfo) {

    }

    /**
     * Reads the edit box on each call. Empty text is skipped, so a cleared box does nothing; any
     * other text is shown as a toast through AppRouter.
     */
    public void onSkip(View view) {
        String text = binding.contentEdit.getText().toString();
        if (!TextUtils.isEmpty(text)){
            AppRouter.INSTANCE.showToast(text);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Adapter over its own copy of the debug items; each row inflates item_debug and shows the
     * title, and taps go to one optional listener.
     */
    public static class DebugAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The field is final, so the reference never changes; setItems replaces the contents in
         * place.
         */
        public final List<DebugItem> items = new ArrayList<>();

        /**
         * May be null; clicks are dropped until a listener is set.
         */
        public OnItemClickListener<DebugItem> onItemClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_debug, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row; the title view is looked up again on every bind rather than cached.
            return new RecyclerView.ViewHolder(rootView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DebugItem debug = items.get(position);
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
            tvTitle.setText(debug.title);
            // Each bind replaces the row's click listener with one that captures the position at
            // bind time; for example, binding row 0 reports item type 49.
            holder.itemView.setOnClickListener(v -> onItemViewClick(position, v));
        }


        private void onItemViewClick(int position, View view) {
            // This null check lets the adapter take clicks before setOnItemClickListener is
            // called.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(items.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Clears items and then copies debugs in, so the caller's list is not kept. If debugs were
         * this same items list, clear() would empty it before addAll and leave no rows.
         */
        public void setItems(List<DebugItem> debugs) {
            items.clear();
            items.addAll(debugs);
            // Redraws every row, since no finer-grained change events are sent.
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener<DebugItem> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }
}
