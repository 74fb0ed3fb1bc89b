/*
 * A String-keyed HashMap that folds keys to lower case on put and get, so lookups ignore key case,
 * plus a static helper that lower-cases every key of an existing HashMap tree in place.
 */
package com.brirolor.eflow.javaclient.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LCaseHashMap extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	protected LCaseHashMap() {
		super();
	}

	protected LCaseHashMap(int initialCapacity) {
		super(initialCapacity);
	}

	protected LCaseHashMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	/**
	 * Copying through put folds each source key, so keys differing only in case collapse into one
	 * entry and the one iterated last wins.
	 */
	protected LCaseHashMap(Map<String, Object> map) {
		super();
		for (Map.Entry<String, Object> me : map.entrySet())
			put(me.getKey(), me.getValue());
	}

	// Lower-cases the keys of the map, descending into nested maps and map arrays.
	@SuppressWarnings("unchecked")
	public static void lCaseKeys(HashMap<String, Object> map) {
		// Renames are gathered first and applied after the loop, because changing the map during
		// entry-set iteration would throw ConcurrentModificationException.
		List<String> keysToChange = new ArrayList<String>();

		Iterator<Map.Entry<String, Object>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> me = iter.next();
			String key = me.getKey();
			Object value = me.getValue();

			if (value instanceof HashMap<?, ?>) {
				lCaseKeys((HashMap<String, Object>) value);
			}

			if (value instanceof HashMap<?, ?>[]) {
				HashMap<?, ?>[] items = (HashMap<?, ?>[]) value;

				for (int i = 0; i < items.length; i++) {
					lCaseKeys((HashMap<String, Object>) items[i]);
				}
			}

			if (!key.equals(key.toLowerCase())) {
				keysToChange.add(key);
			}
		}
		for (int i = 0; i < keysToChange.size(); i++) {
			String key = keysToChange.get(i);
			// For example, "Name" is removed and its value stored under "name", replacing any
			// existing "name" value.
			map.put(key.toLowerCase(), map.remove(key));
		}
	}

	@Override
	public Object put(String key, Object value) {
		// A null key throws NullPointerException here.
		return super.put(key.toLowerCase(), value);
	}

	@Override
	public Object get(Object key) {
		// A key that is not a String throws ClassCastException.
		return super.get(((String) key).toLowerCase());
	}
}
