/*
 * Checks that LCaseHashMap.lCaseKeys lower-cases keys in place, also inside nested HashMaps and
 * arrays of HashMaps. It also checks that a map copied into an LCaseHashMap is found by key in any
 * case.
 */
package com.brirolor.eflow.javaclient.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;

public class LCaseHashMapTest {

	@Test
	@SuppressWarnings("unchecked")
	public void lowerCasesKeysOfNestedMapsAndMapArrays() {
		HashMap<String, Object> inner = new HashMap<String, Object>();
		inner.put("InnerKey", 1);
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("ItemKey", 2);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("Nested", inner);
		map.put("Items", new HashMap<?, ?>[] { item });
		map.put("lower", 3);

		LCaseHashMap.lCaseKeys(map);

		assertEquals(1, ((HashMap<String, Object>) map.get("nested")).get("innerkey"));
		assertEquals(2, ((HashMap<?, ?>[]) map.get("items"))[0].get("itemkey"));
		assertEquals(3, map.get("lower"));
		// The mixed-case key is replaced, not kept beside its lower-case copy.
		assertNull(map.get("Nested"));
	}

	@Test
	public void copyOfAMapFindsItsKeysInAnyCase() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("MixedKey", 1);
		// The original mixed-case spelling must still find the value in the copy.
		assertEquals(1, new LCaseHashMap(map).get("MixedKey"));
	}
}
