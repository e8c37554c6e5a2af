// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), not served by any registry.
package com.opensource.svgaplayer;

/**
 * A decoded SVGA animation. This stand-in decodes nothing: the parser's entities have no frames.
 */
public class SVGAVideoEntity {
    protected SVGAVideoEntity() {
    }
}
