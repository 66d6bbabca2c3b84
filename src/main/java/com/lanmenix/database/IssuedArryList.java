/*
 * Holds four shared values for submitted goods: a list of maps, a single map, a string and a
 * JSONArray. Each setter stores its value, marks the object changed and notifies every registered
 * Observer with no argument. Getters return the stored references directly.
 */
package com.lanmenix.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

import org.json.JSONArray;

/**
 * 提交商品数据表
 */
public class IssuedArryList extends Observable {
	private ArrayList<HashMap<String, Object>> arrayList;
	private HashMap<String, Object> hashMap;

	private String Norm_first;
	private JSONArray Same_norm_room_arrylist;


	/**
	 * The constructor stores the list without notifying, so observers only hear about later setter
	 * calls.
	 */
	public IssuedArryList(ArrayList<HashMap<String, Object>> arrayList) {
		this.arrayList = arrayList;
	}
	public ArrayList<HashMap<String, Object>> getArrayList() {
		return arrayList;
	}

	public HashMap<String, Object> getHashMap() {
		return hashMap;
	}

	public String getNorm_first() {
		return Norm_first;
	}

	public JSONArray getSame_norm_room_arrylist() {
		return Same_norm_room_arrylist;
	}

	public void setArrayList(ArrayList<HashMap<String, Object>> arrayList) {
		this.arrayList = arrayList;
		// notifyObservers does nothing unless setChanged was called first, so this order is
		// needed.
		this.setChanged();
		this.notifyObservers();
	}

	public void setHashMap(HashMap<String, Object> hashMap) {
		this.hashMap = hashMap;
		this.setChanged();
		this.notifyObservers();
	}

	public void setNorm_first(String norm_first) {
		this.Norm_first = norm_first;
		this.setChanged();
		this.notifyObservers();
	}

	public void setSame_norm_room_arrylist(JSONArray same_norm_room_arrylist) {
		this.Same_norm_room_arrylist = same_norm_room_arrylist;
		this.setChanged();
		this.notifyObservers();
	}


}
