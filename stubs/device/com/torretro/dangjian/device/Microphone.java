package com.torretro.dangjian.device;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Device stand-in: the phone's microphone. A recorder that starts writes what the microphone hears to its output
 * file: an AMR file of one second with no speech in it (50 frames that carry no data).
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    @Implementation
    @Override
    protected void start() {
        super.start();
        if (getOutputPath() == null) return;
        byte[] amr = Arrays.copyOf("#!AMR\n".getBytes(), 56);
        Arrays.fill(amr, 6, amr.length, (byte) 0x7C);
        try {
            Files.write(Paths.get(getOutputPath()), amr);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
