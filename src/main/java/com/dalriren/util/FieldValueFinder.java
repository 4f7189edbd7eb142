package com.dalriren.util;

import java.lang.reflect.Field;

/**
 * Reads a static int field of a given class by exact name, through one shared instance.
 */
public class FieldValueFinder {
	private FieldValueFinder() {
		// intentionally blank
	}

	private static FieldValueFinder instance;

	public static FieldValueFinder getInstance() {
		if (instance == null) {
			instance = new FieldValueFinder();
		}

		return instance;
	}

	/**
	 * Returns the first declared field with that name, or null when none matches or reading it
	 * throws IllegalArgumentException or IllegalAccessException, which are printed.
	 */
	public Integer getStaticIntField(final Class clazz, final String fieldName) {
		final Field fields[] = clazz.getDeclaredFields();
		try {
			for (final Field field : fields) {
				if (field.getName().equals(fieldName)) {
					return field.getInt(null);
				}
			}
		} catch (final IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (final IllegalAccessException e1) {
			e1.printStackTrace();
		}
		return null;
	}
}
