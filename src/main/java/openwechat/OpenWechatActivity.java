package openwechat;

import com.lannenia.base.activity.BaseActivity;

/**
 * The screen the WeChat QR pay opens when WeChat is not installed (PayWechatScanActivity.jumpToWechat). Nothing in
 * the tree says what it shows: it is an empty screen.
 */
public class OpenWechatActivity extends BaseActivity {
}
