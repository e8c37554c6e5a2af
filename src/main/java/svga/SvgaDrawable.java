package svga;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADrawable;

/**
 * Drawable of a loaded SVGA animation, with its own dynamic entity for the replaceable slots. It
 * shows one frame at a time (showFrame); a cleared drawable draws nothing.
 */
public class SvgaDrawable extends SVGADrawable {
    private int currentFrame;
    private boolean cleared;
    private boolean playing;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;

    public SvgaDrawable(GiftImageResult videoItem) {
        super(videoItem, new SvgaDynamicEntity());
    }

    @Override
    public GiftImageResult getVideoItem() {
        return (GiftImageResult) super.getVideoItem();
    }

    public SvgaDynamicEntity getDynamicEntity() {
        return (SvgaDynamicEntity) getDynamicItem();
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    /**
     * Moves to the given frame (clamped to the animation) and redraws.
     */
    public void showFrame(int frame) {
        int last = Math.max(getVideoItem().getFrameCount() - 1, 0);
        int target = Math.max(0, Math.min(frame, last));
        playing = true;
        if (target != currentFrame) {
            currentFrame = target;
            invalidateSelf();
        }
    }

    public boolean isCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Ends playback: the frame shown stays until the drawable is cleared.
     */
    public void stopAnimation() {
        playing = false;
    }

    /**
     * Stops and drops what is shown; the drawable draws nothing until setCleared(false).
     */
    public void clear() {
        stopAnimation();
        currentFrame = 0;
        setCleared(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        super.draw(canvas);
    }
}
