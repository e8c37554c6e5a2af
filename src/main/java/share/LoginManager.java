/*
 * Builds a WeChat webpage message with a title, description, link and thumbnail. It sends the
 * message through a WeChat API object created on each call from the application context.
 */
package share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import wechat.WxAuthManager;

/**
 * 分享网页到微信："wx" 发给好友，"pyq" 发到朋友圈。
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void shareWeb(Context context, String type, String title, String desc, String link, Bitmap icon) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WxAuthManager.APP_ID, true);
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(web);
        msg.title = title;
        msg.description = desc;
        msg.setThumbImage(icon);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only the exact string "pyq" selects the timeline; any other type, null included, sends
        // to a chat.
        req.scene = "pyq".equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
