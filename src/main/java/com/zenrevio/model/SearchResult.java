/*
 * Holds four raw ArrayLists and one raw HashMap, each null until set. Without type parameters,
 * elements come back as Object and callers must cast them. Setters keep the given object itself,
 * so later changes to that list or map show through the matching getter.
 */
package com.zenrevio.model;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResult {
    private ArrayList doorInLists;
    private ArrayList towers;
    private ArrayList mapInfos;
    private ArrayList doors;
    private HashMap towerIndexMap;

    public HashMap getTowerIndexMap() {
        return towerIndexMap;
    }

    public void setDoorInLists(ArrayList doorInLists) {
        this.doorInLists = doorInLists;
    }

    public void setTowerIndexMap(HashMap towerIndexMap) {
        this.towerIndexMap = towerIndexMap;
    }

    public ArrayList getDoorInLists() {
        return doorInLists;
    }

    public void setTowers(ArrayList towers) {
        this.towers = towers;
    }

    public ArrayList getTowers() {
        return towers;
    }

    public void setMapInfos(ArrayList mapInfos) {
        this.mapInfos = mapInfos;
    }

    public ArrayList getMapInfos() {
        return mapInfos;
    }

    public void setDoors(ArrayList doors) {
        this.doors = doors;
    }

    public ArrayList getDoors() {
        return doors;
    }
}
