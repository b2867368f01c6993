/*
 * Holds a spec id and name as plain strings and does no JSON parsing; the values come from the
 * two-argument constructor or from the setters.
 */
package com.sylelin.app.model;

public class Spec {

    private String SpecID;
    private String SpecName;

    public Spec() {
        super();
    }

    public Spec(String specID, String specName) {
        super();
        this.SpecID = specID;
        this.SpecName = specName;
    }

    public String getSpecID() {
        return SpecID;
    }

    public String getSpecName() {
        return SpecName;
    }

    public void setSpecID(String specID) {
        SpecID = specID;
    }

    public void setSpecName(String specName) {
        SpecName = specName;
    }

    @Override
    public String toString() {
        // Prints both values, showing "null" for any that were never set.
        return "Spec [SpecID=" + SpecID + ", SpecName=" + SpecName + "]";
    }

}
