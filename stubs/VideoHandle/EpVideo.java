// Stand-in for EpVideo of the EpMedia library (not served here): a video and the edits asked of it.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    float clipStart = -1, clipDuration;
    float[] crop; // w, h, x, y
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String path) {
        this.path = path;
    }

    /** Keeps duration seconds from start (seconds). */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    public EpVideo crop(float width, float height, float x, float y) {
        crop = new float[]{width, height, x, y};
        return this;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
