// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAVideoEntity (the parsed animation).
// Nothing is decoded here: an entity holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    /** Number of frames of the animation; always 0, as nothing is decoded. */
    int frames = 0;
}
