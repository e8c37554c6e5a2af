/*
 * Names the ways a video can be scaled into its view; allModes returns a new array of all four in
 * declaration order.
 */
package app.player.model;

public enum ScaleMode {
    /**
     * 不进行缩放，保持原始view的尺寸
     */
    NONE,
    /**
     * 适应宽高比的方式缩放
     */
    FIT,
    /**
     * 以剪切的方式缩放，填充view
     */
    FILL,
    /**
     * 拉伸，拉伸为view相同的尺寸
     */
    FULL;

    public static ScaleMode[] allModes(){
        return new ScaleMode[]{
                NONE,
                FIT,
                FILL,
                FULL
        };
    }
}
