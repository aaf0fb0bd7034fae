/*
 * Stand-in for BGABanner's BGALocalImageSize (the served bga-banner lacks the API the guide
 * screen calls). The real one bounds the decoding of the banner's local images; this stand-in's
 * pages load the small placeholder images as they are, so it only carries the call.
 */
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {
    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
    }
}
