// Stand-in for EpDraw of the EpMedia library (not served here): a picture drawn over the video.
package VideoHandle;

public class EpDraw {
    final String picPath;
    final int x, y, width, height;
    final boolean isAnimation;

    /** The picture is scaled to width x height and put with its top-left corner at x, y. */
    public EpDraw(String picPath, int x, int y, int width, int height, boolean isAnimation) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isAnimation = isAnimation;
    }
}
