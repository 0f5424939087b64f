/*
 * Contract for a recorder: prepare, record, stop, read amplitude and manage its file.
 */
package com.torretro.dangjian.utils.chat;

/**
 * 录音策略
 */
public interface RecordStrategy {

    void ready();

    void start();

    void stop();

    double getAmplitude();

    String getFilePath();

    void deleteOldFile();
}
