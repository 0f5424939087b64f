/*
 * Records microphone audio into a new AMR narrowband file in the voice folder. Calls must go
 * ready, then start, then stop. ready builds and configures a fresh MediaRecorder and picks the
 * file name; start prepares it and begins recording; stop ends the recording and releases the
 * recorder. If start fails, the recorder is dropped, the file is deleted and the path cleared, so
 * getFilePath returns null.
 */
package com.torretro.dangjian.utils.chat;

import android.media.MediaRecorder;

import com.torretro.dangjian.utils.FileUtils;

import java.io.File;

/**
 * 用 MediaRecorder 录制 amr 语音
 */
public class AudioRecorder implements RecordStrategy {
    private MediaRecorder recorder;
    private String filePath;
    /**
     * Guards start and stop so each takes effect only once per recording.
     */
    private boolean isRecording = false;

    @Override
    public void ready() {
        new File(FileUtils.getVoicePath()).mkdirs();
        // Millisecond timestamps give each recording its own file name.
        filePath = FileUtils.getVoicePath() + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the format, then the encoder and output file, all
        // before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
    }

    @Override
    public void start() {
        // Without a prior ready there is no recorder, so the call does nothing.
        if (!isRecording && recorder != null) {
            try {
                recorder.prepare();
                recorder.start();
                isRecording = true;
            } catch (Exception e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
                deleteOldFile();
                filePath = null;
            }
        }
    }

    @Override
    public void stop() {
        if (isRecording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 录音过短时 stop 会抛异常，文件无效
                deleteOldFile();
            }
            recorder.release();
            isRecording = false;
        }
    }

    @Override
    public double getAmplitude() {
        // MediaRecorder reports the peak amplitude since the previous call; 0 is returned while
        // not recording.
        return isRecording ? recorder.getMaxAmplitude() : 0;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void deleteOldFile() {
        if (filePath != null) {
            new File(filePath).delete();
        }
    }
}
