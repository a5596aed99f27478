// Stand-in for FFmpegCommand of the FFmpegCommand library (not served here): runs Debian's ffmpeg.
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.CommonCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This stub has no cancel call, so onCancel is never reached; the library can cancel a running
 * command.
 */
public class FFmpegCommand {
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):(\\d+\\.\\d+)");

    /**
     * Runs the command line (cmd[0] is "ffmpeg") on the calling thread. Progress is the time reached
     * against "-t" or the first input's duration; a non-zero exit gives onError with stderr's last line.
     */
    public static void runCmd(String[] cmd, CommonCallBack callBack) {
        List<String> args = new ArrayList<>(Arrays.asList(cmd));
        args.set(0, "ffmpeg");
        // The command lines carry -y; no prompt may wait for input
        args.add(1, "-nostdin");
        double total = 0;
        for (int i = 1; i < cmd.length - 1; i++) {
            if (cmd[i].equals("-t")) total = Double.parseDouble(cmd[i + 1]);
        }
        callBack.onStart();
        String last = "";
        try {
            // Runs an external ffmpeg process, where the library runs its bundled native ffmpeg
            // in-process through JNI.
            Process p = new ProcessBuilder(args).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Scanner sc = new Scanner(p.getErrorStream(), "UTF-8").useDelimiter("[\r\n]+");
            while (sc.hasNext()) {
                last = sc.next();
                Matcher m = TIME.matcher(last);
                if (!m.find()) continue;
                double s = Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60
                        + Double.parseDouble(m.group(4));
                if (m.group(1).startsWith("D")) {
                    if (total == 0) total = s;
                } else if (total > 0) {
                    callBack.onProgress((int) Math.min(100, s * 100 / total), (long) (s * 1000));
                }
            }
            int code = p.waitFor();
            if (code == 0) callBack.onComplete();
            else callBack.onError(code, last);
        } catch (Exception e) {
            callBack.onError(-1, e.toString());
        }
    }
}
