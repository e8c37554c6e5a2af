/*
 * Streams caller-supplied audio into an Azure Speech SDK recognizer and reports interim recognized
 * text. The constructor builds a SpeechConfig; startASR creates a fresh MicrophoneStream as audio
 * input, builds a SpeechRecognizer, subscribes to its recognizing, canceled and sessionStopped
 * events and starts continuous recognition. Every event handler re-posts its work through
 * ThreadUtils.postUITask. pushAudio feeds bytes into the current stream, so audio only reaches the
 * recognizer between startASR and stopASR. Cancellation and session-stop events both call stopASR,
 * and the isRunning flag turns repeated starts and stops into no-ops.
 */
package tech.renlefen.mgp.asr.azure;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.b_2;

import j60.a_2;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import tech.renlefen.mgp.asr.base.BaseRealSudASRImpl;
import tech.renlefen.mgp.asr.base.model.InitASRParamModel;
import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.logger.SudLogger;

public class AzureRealSudASRImpl extends BaseRealSudASRImpl {

    private static final String FILE_TAG = "AzureRealSudASRImpl";
    private final String _TAG = b_2.a("SudMGP ").append(getClass().getSimpleName()).toString();

    private SpeechConfig speechConfig;
    private SpeechRecognizer reco;
    private MicrophoneStream microphoneStream;
    private final ExecutorService s_executorService = Executors.newCachedThreadPool();
    /**
     * True from a successful entry into startASR until stopASR; blocks a second recognizer and
     * makes extra stopASR calls return early.
     */
    private boolean isRunning;

    /**
     * If SpeechConfig.fromSubscription throws, the message is printed and construction still
     * completes with speechConfig left null.
     */
    public AzureRealSudASRImpl(String speechSubscriptionKey, String speechRegion, InitASRParamModel initASRParamModel) {
        super(initASRParamModel);
        try {
            a_2.j(FILE_TAG, "speechRegion:" + speechRegion);
            SudLogger.d(_TAG, "speechRegion:" + speechRegion);
            speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, speechRegion);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Any previous stream is closed first, so only one stream is held and pushAudio always writes
     * into the one the current recognizer reads.
     */
    private MicrophoneStream createMicrophoneStream() {
        releaseMicrophoneStream();
        microphoneStream = new MicrophoneStream();
        return microphoneStream;
    }

    private void releaseMicrophoneStream() {
        if (microphoneStream != null) {
            microphoneStream.close();
            microphoneStream = null;
        }
    }

    /**
     * Copies exactly size bytes from the buffer's current position and advances it; for example,
     * position 0 with size 3200 ends at 3200. Too few remaining bytes makes get throw, and that
     * chunk is dropped. With no stream, audio is discarded.
     */
    @Override
    public void pushAudio(ByteBuffer buffer, int size) {
        if (microphoneStream == null || buffer == null || size <= 0) {
            return;
        }
        try {
            byte[] data = new byte[size];
            buffer.get(data, 0, size);
            microphoneStream.write(data);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void startASR(final String language) {
        super.startASR(language);
        a_2.j(FILE_TAG, "startASR:" + language + " :" + isRunning);
        SudLogger.d(_TAG, "startASR:" + language + " :" + isRunning);
        // super.startASR has already run even when this start is ignored.
        if (isRunning) {
            return;
        }
        isRunning = true;
        try {
            AudioConfig audioInput = AudioConfig.fromStreamInput(createMicrophoneStream());
            // The language is set on the shared config, so it carries over to later starts until
            // replaced.
            speechConfig.setSpeechRecognitionLanguage(language);
            reco = new SpeechRecognizer(speechConfig, audioInput);

            // Subscribes to events.
            reco.recognizing.addEventListener((o, speechRecognitionResultEventArgs) -> {
                ThreadUtils.postUITask(() -> {
                    if (speechRecognitionResultEventArgs != null && speechRecognitionResultEventArgs.getResult() != null) {
                        final String s = speechRecognitionResultEventArgs.getResult().getText();
                        a_2.j(FILE_TAG, "Intermediate result received:" + s);
                        SudLogger.d(_TAG, "Intermediate result received: " + s);
                        onRecognizingResult(s);
                    }
                });
            });

            // Returns at once; completion is awaited on the pool and only reported, not acted on.
            final Future<Void> task = reco.startContinuousRecognitionAsync();
            setOnTaskCompletedListener(task, result -> {
                ThreadUtils.postUITask(() -> {
                    a_2.j(FILE_TAG, "recognize success ");
                    SudLogger.d(_TAG, "recognize success ");
                });
            });

            // Handle cancel
            reco.canceled.addEventListener((o, canceledEventArgs) -> {
                ThreadUtils.postUITask(() -> {
                    stopASR();
                    if (canceledEventArgs != null) {
                        a_2.j(FILE_TAG, b_2.a("CANCELED: Reason=").append(canceledEventArgs.getReason()).toString());
                        SudLogger.d(_TAG, b_2.a("CANCELED: Reason=").append(canceledEventArgs.getReason()).toString());
                        if (canceledEventArgs.getReason() == CancellationReason.Error) {
                            a_2.j(FILE_TAG, b_2.a("CANCELED: ErrorCode=").append(canceledEventArgs.getErrorCode()).toString());
                            a_2.j(FILE_TAG, "CANCELED: ErrorDetails=" + canceledEventArgs.getErrorDetails());
                            SudLogger.d(_TAG, b_2.a("CANCELED: ErrorCode=").append(canceledEventArgs.getErrorCode()).toString());
                            SudLogger.d(_TAG, b_2.a("CANCELED: ErrorDetails=").append(canceledEventArgs.getErrorDetails()).toString());
                        }
                    }
                });
            });

            // If a cancel already stopped the session, isRunning is false here and stopASR returns
            // early.
            reco.sessionStopped.addEventListener((o, stopEventArgs) -> {
                ThreadUtils.postUITask(() -> {
                    stopASR();
                    a_2.j(FILE_TAG, "Session stopped event.");
                    SudLogger.d(_TAG, "Session stopped event.");
                });
            });
        } catch (Exception ex) {
            displayException(ex);
        }
    }

    @Override
    public void stopASR() {
        super.stopASR();
        a_2.j(FILE_TAG, b_2.a("stopASR：").append(isRunning).toString());
        SudLogger.d(_TAG, b_2.a("stopASR：").append(isRunning).toString());
        // The flag check comes after super.stopASR, so the base class is notified even when
        // nothing is running.
        if (!isRunning) {
            return;
        }
        isRunning = false;
        if (reco != null) {
            // Closing the stream first makes pushAudio discard audio immediately.
            releaseMicrophoneStream();
            final Future<Void> task = reco.stopContinuousRecognitionAsync();
            setOnTaskCompletedListener(task, result -> {
                ThreadUtils.postUITask(() -> {
                    a_2.j(FILE_TAG, "Continuous recognition stopped.");
                    SudLogger.d(_TAG, "Continuous recognition stopped.");
                });
            });
            // Cleared without waiting for the stop future, so the next startASR builds a new
            // recognizer.
            reco = null;
        }
    }

    // Waits for the task on a background thread and hands its result to the listener
    private <T> void setOnTaskCompletedListener(Future<T> task, final OnTaskCompletedListener<T> listener) {
        // task.get blocks a pool thread; if it throws, the listener is not invoked.
        s_executorService.submit(() -> {
            T result = task.get();
            listener.onCompleted(result);
            return null;
        });
    }

    /**
     * Receives the value of a Future once setOnTaskCompletedListener has waited for it.
     */
    public interface OnTaskCompletedListener<T> {
        void onCompleted(T result);
    }
}
