package svga;

import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * One loaded SVGA animation: what the loaders hand to their listeners, and what
 * SVGAImageView.setVideoItem and SvgaDrawable take. It keeps the decoded entity, its frame count
 * and rate, and whether its sound is muted. The SVGA stand-in decodes no frames, so a result made
 * from it has 0 frames at the SVGA default of 15 fps.
 */
public class GiftImageResult extends SVGAVideoEntity {
    private final SVGAVideoEntity videoItem;
    private final int frameCount;
    private final int fps;
    private boolean antiAlias = true;
    private boolean muted;

    public GiftImageResult(SVGAVideoEntity videoItem) {
        this(videoItem, 0, 15);
    }

    public GiftImageResult(SVGAVideoEntity videoItem, int frameCount, int fps) {
        this.videoItem = videoItem;
        this.frameCount = frameCount;
        // a rate of 0 would make the frame length infinite
        this.fps = fps > 0 ? fps : 15;
    }

    /**
     * The decoded animation this result was made from.
     */
    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getFps() {
        return fps;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    /**
     * Silences the animation's audio; it stays muted for every later play of this result.
     */
    public void mute() {
        muted = true;
    }

    public boolean isMuted() {
        return muted;
    }
}
