/*
 * Holds one ad configuration that forever builds from string resources and either reads from or
 * uploads to Firebase Realtime Database. The empty public constructor and the public fields with
 * getter and setter pairs let Firebase create the object and fill each property by name. The
 * property names become the keys of the stored record.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

public class godsmack {

    /**
     * DataSnapshot.getValue(godsmack.class) needs this no-argument constructor to create the
     * object.
     */
    public godsmack(){

    }
    public String nicaragua;
    public String sudesh;
    /**
     * forever compares this value with a roll from 1 to 100 to decide whether "global" is zeroed.
     */
    public long arts;
    public long join;
    public long recruits;
    public long keshav;
    public long crisis;
    public String reptiles;
    public String spots;
    /**
     * forever parses the first comma-separated part of this value as a long.
     */
    public String sink;
    public String furious;

    public String getNicaragua() {
        return nicaragua;
    }

    public void setNicaragua(String nicaragua) {
        this.nicaragua = nicaragua;
    }

    public String getSudesh() {
        return sudesh;
    }

    public void setSudesh(String sudesh) {
        this.sudesh = sudesh;
    }

    public long getArts() {
        return arts;
    }

    public void setArts(long arts) {
        this.arts = arts;
    }

    public long getJoin() {
        return join;
    }

    public void setJoin(long join) {
        this.join = join;
    }

    public long getRecruits() {
        return recruits;
    }

    public void setRecruits(long recruits) {
        this.recruits = recruits;
    }

    public long getKeshav() {
        return keshav;
    }

    public void setKeshav(long keshav) {
        this.keshav = keshav;
    }

    public long getCrisis() {
        return crisis;
    }

    public void setCrisis(long crisis) {
        this.crisis = crisis;
    }

    public String getReptiles() {
        return reptiles;
    }

    public void setReptiles(String reptiles) {
        this.reptiles = reptiles;
    }

    public String getSpots() {
        return spots;
    }

    public void setSpots(String spots) {
        this.spots = spots;
    }

    public String getSink() {
        return sink;
    }

    public void setSink(String sink) {
        this.sink = sink;
    }

    public String getFurious() {
        return furious;
    }

    public void setFurious(String furious) { this.furious = furious;  }
}
