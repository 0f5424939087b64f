/*
 * A plain holder for the version the server offers, set through its setters and read by
 * UpdateVersionDialog.
 */
package com.torretro.zlibrary.version;

/**
 * A newer version offered by the server.
 */
public class UpdateVersionInfo {

    private String newVersionName;
    /**
     * The address the download requests; a malformed one is reported as a failure.
     */
    private String apkLoadUrl;
    private String description;
    /**
     * Chooses "exit" over "skip" in the dialog and is passed along with download failures.
     */
    private boolean mandatory;
    /**
     * Joined with the version name as project_version.apk.
     */
    private String projectName;

    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public String getApkLoadUrl() {
        return apkLoadUrl;
    }

    public void setApkLoadUrl(String apkLoadUrl) {
        this.apkLoadUrl = apkLoadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** A mandatory update cannot be skipped. */
    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    /** Names the downloaded file. */
    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
