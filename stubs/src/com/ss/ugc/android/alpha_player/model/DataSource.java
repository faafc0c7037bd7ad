// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player, not served): the gift video to play,
// one file per screen orientation, each with its scale type.
package com.ss.ugc.android.alpha_player.model;

import android.content.res.Configuration;

import java.io.File;

public class DataSource {
    private String baseDir = "";
    private String portraitPath;
    private ScaleType portraitScaleType = ScaleType.ScaleAspectFill;
    private String landscapePath;
    private ScaleType landscapeScaleType = ScaleType.ScaleAspectFill;
    private boolean looping;

    /** The folder the paths are relative to; it should end with a separator. */
    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir == null ? "" : baseDir;
        return this;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public DataSource setPortraitPath(String path, ScaleType scaleType) {
        portraitPath = path;
        portraitScaleType = scaleType;
        return this;
    }

    public DataSource setLandscapePath(String path, ScaleType scaleType) {
        landscapePath = path;
        landscapeScaleType = scaleType;
        return this;
    }

    public DataSource setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    /** The full path of the video for an orientation (Configuration.ORIENTATION_*). */
    public String getPath(int orientation) {
        String path = orientation == Configuration.ORIENTATION_LANDSCAPE && landscapePath != null ? landscapePath : portraitPath;
        return path == null ? null : baseDir + path;
    }

    public ScaleType getScaleType(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE && landscapePath != null ? landscapeScaleType : portraitScaleType;
    }

    /** Valid when both orientations name a file that exists. */
    public boolean isValid() {
        return portraitPath != null && landscapePath != null
                && new File(baseDir + portraitPath).isFile() && new File(baseDir + landscapePath).isFile();
    }
}
