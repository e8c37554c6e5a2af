/*
 * Ad container view that sends a view event when it becomes visible and a click event on request,
 * both through AnalyticsAgent. Callers first supply data with setContent, which marks the view
 * ready, and may add setExtraInfo and setChildEventData. Until setContent runs, trackClick and
 * checkExposure do nothing. checkExposure takes the visible region's top and bottom in screen
 * pixels. It reports only when the window has focus, the view lies within that region and
 * shouldReport's time gate passes.
 */
package cn.lannenia.analytics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.lannenia.analytics.AnalyticsAgent;

import org.json.JSONObject;

import app.event.EventType;

import t3.ViewPositionUtil;

/**
 * 自定义广告view，
 * 此view 只报曝光和点击，同一内容的曝光10s内只上报一次
*/
public class ETADLayout extends RelativeLayout {
    public Context context;
    public long contentId = -1;
    /**
     * -1 means no child; any other value makes reportView send a second view event with this id as
     * content_id.
     */
    public int childEventId = -1;
    public int module = 1;
    /**
     * Only the value 1 triggers an immediate flush after each tracked event; other values leave
     * sending to the agent.
     */
    public int flush = 0;
    public String contentModel = "";
    public String position = "";
    public String args = "";
    /**
     * Set only by setContent; trackClick and checkExposure return early while it is false.
     */
    public boolean ready = false;
    public String viewEvent= EventType.VIEW.getValue();
    public String clickEvent= EventType.CLICK.getValue();
    public int screenSize;

    public ETADLayout(Context context) {
        super(context);
        init(context);
    }

    public ETADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ETADLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){
        this.context = context;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Keeps the shorter screen side regardless of orientation, e.g. 1080 for a 1080x2340
        // display.
        screenSize = screenWidth > screenHeight?screenHeight:screenWidth;
    }

    /**
     * Builds the properties content_id, content_model, module, position and args, and tracks them
     * under the given event name. It flushes when flush is 1. content_model and module are sent as
     * strings, so a null contentMode becomes the text "null". Any failure is printed and
     * swallowed, so callers never see an exception.
     */
    public static void reportEvent(Context context,String event,long contentId,int module,int flush,String position,String args,String contentMode){
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id", contentId);
            properties.put("content_model", ""+contentMode);
            properties.put("module", ""+module);
            properties.put("position", position);
            properties.put("args", args);
            AnalyticsAgent.getInstance(context).track(event, properties);
            if (flush == 1) {
                AnalyticsAgent.getInstance(context).flush();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isInViewport(int top,int bottom){
        boolean result = false;
        try {
            int[] location = new int[2];
            // location receives the view's x and y on screen; any exception here makes the method
            // return false.
            this.getLocationOnScreen(location);
            // Visible means the view's top-left corner is more than half the view's size inside
            // the region. For example, with height 200, top 0 and bottom 1000, the y value must be
            // between -100 and 900. The horizontal limit uses the current screen width.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            if((location[1] > top - getHeight()/2 && location[1] < bottom - getHeight()/2)
                    && (location[0] > - getWidth()/2 && location[0] < screenWidth - getWidth()/2)){
                //在可视区域
                result = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return result;
    }

    private static final int INTERVAL = 10000*1;//阈值10s

    /**
     * Throttles view reports per key built from contentId, module, position and args, using the
     * map from ViewPositionUtil.getExposureTimes(). A first sighting, or one more than 10000 ms
     * after the stored time, records the current time and returns true. Otherwise the stored time
     * stays unchanged and the method returns false: with a stored time of 0, now 10000 gives false
     * and now 10001 gives true. contentModel and childEventId are not part of the key.
     */
    public boolean shouldReport() {
        boolean shouldReport = false;
        String key = contentId + "#" + module + "#" + position + "#" + args;
        if(ViewPositionUtil.getExposureTimes().containsKey(key)){
            long preVisibleTime = ViewPositionUtil.getExposureTimes().get(key);
            long now = System.currentTimeMillis();
            if(now - preVisibleTime > INTERVAL){
                ViewPositionUtil.getExposureTimes().put(key,System.currentTimeMillis());
                shouldReport = true;
            }
        }else {
            ViewPositionUtil.getExposureTimes().put(key,System.currentTimeMillis());
            shouldReport = true;
        }
        return shouldReport;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * This is the only place ready becomes true; setExtraInfo may be called before or after it.
     */
    public void setContent(long contentId, int module, int flush) {
        this.contentId = contentId;
        this.module = module;
        this.flush = flush;
        this.ready = true;
    }

    public void setExtraInfo(String contentModel, String position, String args) {
        this.contentModel = contentModel;
        this.position = position;
        this.args = args;
    }

    public final void reportClick() {
        try {
            reportEvent(context, clickEvent, contentId, module, flush, position, args, contentModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getArgs() {
        return args;
    }
    public int getMd() {
        return module;
    }
    public String getPos() {
        return position;
    }


    /**
     * Sends the main view event. If a child id is set, it then sends the same event with
     * childEventId as content_id and otherwise identical properties, so both depend on one
     * throttle decision.
     */
    public final void reportView() {
        try {
            reportEvent(context, viewEvent, contentId, module, flush, position, args, contentModel);
            if(childEventId != -1) {
                reportEvent(context, viewEvent, childEventId, module, flush, position, args, contentModel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void trackClick(){
        if(!ready){
            return;
        }
        reportClick();
    }
    public void checkExposure(int top,int bottom){
        if(!ready){
            return;
        }
        if(!hasWindowFocus()) {
            return;
        }
        // Visibility is checked before shouldReport because shouldReport records the time. Calling
        // it first would stamp an off-screen view and block its next real exposure for 10 s.
        boolean visible = isInViewport(top,bottom);
        if(visible) {
            if(shouldReport()) {
                reportView();
            }
        }
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setChildEventData(int childEventId) {
        this.childEventId = childEventId;
    }
}
