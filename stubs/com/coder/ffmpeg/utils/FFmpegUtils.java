// Stand-in for FFmpegUtils of the FFmpegCommand library (not served here): builds ffmpeg command lines.
package com.coder.ffmpeg.utils;

import java.util.Locale;

public class FFmpegUtils {
    /**
     * Converts srcFile into the container named by targetFile's extension (any case), e.g.
     * "x/转换_1.MKV" gives matroska with H.264 and AAC. An unknown extension is left to ffmpeg.
     */
    public static String[] transformVideo(String srcFile, String targetFile) {
        String ext = targetFile.substring(targetFile.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String f; // muxer, video codec, audio codec
        switch (ext) {
            case "mp4": f = "mp4 libx264 aac"; break;
            case "m4v": f = "ipod libx264 aac"; break;
            case "mov": f = "mov libx264 aac"; break;
            case "mkv": f = "matroska libx264 aac"; break;
            case "mpeg": case "mpg": f = "mpeg mpeg2video mp2"; break;
            case "avi": f = "avi mpeg4 libmp3lame"; break;
            case "flv": f = "flv flv aac"; break;
            default: return new String[]{"ffmpeg", "-y", "-i", srcFile, targetFile};
        }
        String[] s = f.split(" ");
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-c:v", s[1], "-pix_fmt", "yuv420p",
                "-c:a", s[2], "-f", s[0], targetFile};
    }
}
