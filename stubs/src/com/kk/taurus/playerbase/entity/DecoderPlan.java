// Stand-in for PlayerBase (com.kk.taurus.playerbase.entity.DecoderPlan, not served): one player
// implementation PlayerBase may decode with, by id and class name.
package com.kk.taurus.playerbase.entity;

public final class DecoderPlan {
    private final int idNumber;
    private final String classPath;
    private final String desc;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        this.idNumber = idNumber;
        this.classPath = classPath;
        this.desc = desc;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public String getClassPath() {
        return classPath;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "id = " + idNumber + ", classPath = " + classPath + ", desc = " + desc;
    }
}
