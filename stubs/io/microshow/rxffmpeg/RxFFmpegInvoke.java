// Stand-in for RxFFmpegInvoke of the RxFFmpeg library (not served here): media info from Debian's ffprobe.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * The first video stream as "key=value unit;…", e.g. "videostream_codecpar_bit_rate=1234 kb/s;
     * videostream_r_frame_rate=25.0 fps;…". Values ffprobe lacks are left out; "" when it fails.
     */
    public String getMediaInfo(String path) {
        StringBuilder sb = new StringBuilder();
        try {
            // This stub runs an external ffprobe program, which must be on the PATH; the library
            // reads media info in-process through its own bundled native FFmpeg.
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "stream=codec_name,width,height,r_frame_rate,bit_rate,duration", "-of", "default=nw=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
            String line;
            while ((line = r.readLine()) != null) {
                String[] kv = line.split("=", 2);
                if (kv.length < 2 || kv[1].isEmpty() || kv[1].equals("N/A") || kv[1].equals("0/0")) continue;
                switch (kv[0]) {
                    case "codec_name": sb.append("videostream_codec_name=").append(kv[1]).append(';'); break;
                    case "width": sb.append("videostream_codecpar_width=").append(kv[1]).append(" px;"); break;
                    case "height": sb.append("videostream_codecpar_height=").append(kv[1]).append(" px;"); break;
                    case "duration": sb.append("videostream_duration=").append(kv[1]).append(" s;"); break;
                    case "bit_rate":
                        sb.append("videostream_codecpar_bit_rate=").append(Math.round(Long.parseLong(kv[1]) / 1000.0))
                                .append(" kb/s;");
                        break;
                    case "r_frame_rate":
                        String[] f = kv[1].split("/");
                        float rate = Float.parseFloat(f[0]) / (f.length > 1 ? Float.parseFloat(f[1]) : 1);
                        sb.append("videostream_r_frame_rate=").append(rate).append(" fps;");
                        break;
                }
            }
            p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
