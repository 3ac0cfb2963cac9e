/*
 * Fit modes for ViewerSetup; load passes true to the view only for WIDTH.
 */
package fit;

/** How the PDF viewer fits a page: WIDTH fills the view's width. */
public enum PageFit {
    WIDTH
}
