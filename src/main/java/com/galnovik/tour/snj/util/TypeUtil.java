/*
 * Uses reflection on an object's fields to replace null strings with empty ones.
 */
package com.galnovik.tour.snj.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class TypeUtil {

	/** 把对象中值为 null 的 String 字段设为 ""，显示时不会出现 "null". */
	public static void HandlerStringField(Object object) {
		// getDeclaredFields covers only the runtime class's own fields, not inherited ones. Static
		// fields are skipped so that shared values stay untouched.
		for (Field field : object.getClass().getDeclaredFields()) {
			if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				field.setAccessible(true);
				if (field.get(object) == null) {
					field.set(object, "");
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
