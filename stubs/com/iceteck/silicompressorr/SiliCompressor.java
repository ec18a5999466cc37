// Stand-in for the SiliCompressor library (com.iceteck.silicompressorr): does not compress, only copies; not the original.
package com.iceteck.silicompressorr;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {
    private SiliCompressor() {}

    public static SiliCompressor with(Context context) { return new SiliCompressor(); }

    /** Copies the video unchanged into destinationDir under a new name and returns the copy's path. */
    public String compressVideo(String videoFilePath, String destinationDir) throws IOException {
        File src = new File(videoFilePath), dir = new File(destinationDir);
        dir.mkdirs();
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + "_" + src.getName());
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out.getAbsolutePath();
    }
}
