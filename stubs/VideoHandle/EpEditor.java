// Stand-in for EpEditor of the EpMedia library (not served here): one ffmpeg run (Debian's) per edit.
package VideoHandle;

import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;

import java.util.ArrayList;
import java.util.List;

public class EpEditor {
    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /**
     * Trims, draws the pictures, then crops, in one ffmpeg run on a new thread; the listener is
     * called from that thread.
     */
    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y"));
        if (video.clipStart >= 0) {
            cmd.addAll(List.of("-ss", String.valueOf(video.clipStart), "-t", String.valueOf(video.clipDuration)));
        }
        cmd.addAll(List.of("-i", video.path));
        StringBuilder f = new StringBuilder();
        String v = "0:v";
        for (int i = 0; i < video.draws.size(); i++) {
            EpDraw d = video.draws.get(i);
            if (d.isAnimation) cmd.addAll(List.of("-ignore_loop", "0"));
            cmd.addAll(List.of("-i", d.picPath));
            f.append(String.format("[%d:v]scale=%d:%d[p%d];[%s][p%d]overlay=%d:%d%s[v%d];", i + 1, d.width,
                    d.height, i, v, i, d.x, d.y, d.isAnimation ? ":shortest=1" : "", i));
            v = "v" + i;
        }
        if (video.crop != null) {
            float[] c = video.crop;
            f.append(String.format("[%s]crop=%d:%d:%d:%d[c];", v, even(c[0]), even(c[1]), even(c[2]), even(c[3])));
            v = "c";
        }
        if (f.length() > 0) {
            cmd.addAll(List.of("-filter_complex", f.substring(0, f.length() - 1), "-map", "[" + v + "]", "-map", "0:a?"));
        }
        cmd.add(option.outPath);
        new Thread(() -> FFmpegCommand.runCmd(cmd.toArray(new String[0]), new CommonCallBack() {
            @Override
            public void onProgress(int progress, long pts) {
                listener.onProgress(progress / 100f);
            }

            @Override
            public void onComplete() {
                listener.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                System.out.println("EpEditor: " + errorMsg);
                listener.onFailure();
            }
        })).start();
    }

    private static int even(float n) {
        return (int) (n / 2) * 2; // rounded down, so the window stays inside the frame
    }
}
