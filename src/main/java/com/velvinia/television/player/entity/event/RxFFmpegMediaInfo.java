/*
 * Reads a video's bit rate and frame rate once, in the constructor, by parsing the media info
 * RxFFmpegInvoke returns for the path; either value keeps its default when its key is missing.
 */
package com.velvinia.television.player.entity.event;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * Obtain information related to video decoding
 */
public class RxFFmpegMediaInfo {
    private static final String BIT_RATE_TITLE = "videostream_codecpar_bit_rate";
    private static final String FRAME_RATE_TITLE = "videostream_r_frame_rate";
    private final String path;
    private float bitRate = 400f;
    private float frameRate = 50f;

    public RxFFmpegMediaInfo(String path) {
        this.path = path;
        String mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(path);
        System.out.println(mediaInfo);
        // Entries are split on ';' into key=value pairs; pieces without '=' are skipped by the
        // length check.
        String[] s = mediaInfo.split(";");
        for (String i : s) {
            String[] i2 = i.split("=");
            if (i2.length > 1) {
                // A matched value must contain a space: the number is the text before the last
                // one, so a value like '25 fps' yields 25.0.
                if (i2[0].equals(BIT_RATE_TITLE))
                    bitRate = Float.parseFloat(i2[1].substring(0, i2[1].lastIndexOf(" ")));
                if (i2[0].equals(FRAME_RATE_TITLE))
                    frameRate = Float.parseFloat(i2[1].substring(0, i2[1].lastIndexOf(" ")));
            }

        }
    }

    public String getPath() {
        return path;
    }

    public float getBitRate() {
        return bitRate;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public void print() {
        System.out.println("RxFFmpegMediaInfo{" +
                "bitRate=" + bitRate +
                ", frameRate=" + frameRate +
                '\'' +
                '}');
    }
}
