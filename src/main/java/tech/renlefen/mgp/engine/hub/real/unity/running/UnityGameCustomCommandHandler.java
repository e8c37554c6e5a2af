/*
 * Receives two kinds of callbacks from the Unity side and replays each through
 * ThreadUtils.postUITask, logging it and then acting on the shared RoomJumpHelper singleton. A
 * game custom command either signals that the game object is ready, which fires a one-shot ready
 * listener, or, once the helper is initialised, goes to the bridge listener's command router with
 * a result callback keyed by ctxId and state. An app command event looks up the state-change
 * listener stored for its ctxId, removes it and passes it the JSON data.
 */
package tech.renlefen.mgp.engine.hub.real.unity.running;

import dz.GameCommandRouter;
import dz.GameCommandSender;

import app.util.LogUtils;

import jz.CommandResultCallback;
import jz.UnityGameLoadCallback.ReadyCallbackImpl;
import jz.UnityBridgeListenerImpl;

import kz.RoomJumpHelper;
import kz.UnityBridgeListener;

import lz.GameObjectReadyListener;

import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;
import tech.renlefen.mgp.logger.SudLogger;

/**
 * 处理 Unity 游戏引擎的自定义命令
 */
public class UnityGameCustomCommandHandler {
    private static final String FILE_TAG = "UnityGameCustomCommandHandler";
    private static final String _TAG = "SudMGP " + UnityGameCustomCommandHandler.class.getSimpleName();

    public void onGameCustomCommand(final long ctxId, final String cmd, final String param, final String state, final String dataJson) {
        ThreadUtils.postUITask(new Runnable() {
            @Override
            public void run() {
                String log = String.format("onGameCustomCommand ctxId = %s, cmd = %s, param = %s, state = %s, dataJson = %s", ctxId, cmd, param, state, dataJson);
                LogUtils.fileLog(FILE_TAG, log);
                SudLogger.d(_TAG, log);

                RoomJumpHelper helper = RoomJumpHelper.INSTANCE;
                String tag = RoomJumpHelper.TAG;
                SudLogger.d(tag, "onGameCustomCommand ctxId = " + ctxId + ", cmd = " + cmd + ", param = " + param
                        + ", state = " + state + ", dataJson = " + dataJson);
                LogUtils.fileLog("SudUnityBridgeMgr", "onGameCustomCommand" + LogUtils.formatArg("ctxId", ctxId)
                        + LogUtils.formatArg("cmd", cmd) + LogUtils.formatArg("param", param)
                        + LogUtils.formatArg("state", state) + LogUtils.formatArg("dataJson", dataJson));
                // The ready marker is matched on state, not cmd, and is handled even before init.
                if ("m2as-sud-mg-sdk-game-object-ready".equals(state)) {
                    LogUtils.fileLog("SudUnityBridgeMgr", "notifySudMGSDKGameObjectReady");
                    SudLogger.d(tag, "notifySudMGSDKGameObjectReady");
                    helper.gameObjectReady = true;
                    GameObjectReadyListener readyListener = helper.gameObjectReadyListener;
                    if (readyListener != null) {
                        ((ReadyCallbackImpl) readyListener).onReady();
                        // Cleared after firing so onReady runs once per registered listener, while
                        // gameObjectReady stays true.
                        helper.gameObjectReadyListener = null;
                    }
                } else if (!helper.isInited()) {
                    LogUtils.fileLog("SudUnityBridgeMgr", "error onGameCustomCommand checkMG  _sudUnityBridgeListener:"
                            + helper.bridgeListener + "  ctxId:" + ctxId);
                    SudLogger.w(tag, "please call init");
                } else {
                    // Marks this ctxId as having received a custom command, even when no listener
                    // or router is there to handle it.
                    helper.customCommandFlags.put(ctxId, Boolean.TRUE);
                    UnityBridgeListener bridgeListener = helper.bridgeListener;
                    if (bridgeListener != null) {
                        UnityBridgeListenerImpl listenerImpl = (UnityBridgeListenerImpl) bridgeListener;
                        // A released listener drops the command without sending any result.
                        if (!listenerImpl.released) {
                            GameCommandRouter router = listenerImpl.commandRouter;
                            if (router != null) {
                                // hasResult is checked right after handleCustomCommand returns, so
                                // if the router has not answered synchronously, "{}" is sent as
                                // the default result.
                                CommandResultCallback callback = new CommandResultCallback(ctxId, state);
                                ((GameCommandSender) router).handleCustomCommand(cmd, param, state, dataJson, callback);
                                // 未回调结果时默认返回空对象
                                if (!callback.hasResult) {
                                    callback.success("{}");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void onAppCustomCommandEventCallback(final long ctxId, final String state, final String dataJson) {
        ThreadUtils.postUITask(new Runnable() {
            @Override
            public void run() {
                String log = String.format("onAppCustomCommandEventCallback ctxId = %s, state = %s, dataJson = %s", ctxId, state, dataJson);
                LogUtils.fileLog(FILE_TAG, log);
                SudLogger.d(_TAG, log);

                RoomJumpHelper helper = RoomJumpHelper.INSTANCE;
                SudLogger.d(RoomJumpHelper.TAG, "onAppCustomCommandEventCallback ctxId = " + ctxId + ", state = " + state
                        + ", dataJson = " + dataJson);
                // Before init the event is dropped, and any stored listener stays in the map.
                if (helper.isInited()) {
                    ISudListenerNotifyStateChange change = helper.notifyStateChangeListeners.get(ctxId);
                    // Removing right after get makes each listener one-shot: a repeated event for
                    // the same ctxId finds null and does nothing.
                    helper.notifyStateChangeListeners.remove(Long.valueOf(ctxId));
                    if (change != null) {
                        change.onSuccess(dataJson);
                    }
                }
            }
        });
    }
}
