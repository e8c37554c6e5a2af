// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), not served by any registry.
package com.opensource.svgaplayer;

/**
 * A decoded SVGA animation. This stand-in decodes nothing, so no entity is ever made here.
 */
public class SVGAVideoEntity {
    protected SVGAVideoEntity() {
    }
}
