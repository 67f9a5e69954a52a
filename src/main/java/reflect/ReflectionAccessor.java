/*
 * Picks one accessor when the class loads, based on the major Java version Gson detects: the
 * legacy one below 9 and the modern one otherwise; getInstance returns that shared object.
 */
package reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
	private static final ReflectionAccessor accessor =
		JavaVersion.getMajorJavaVersion() < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

	public static ReflectionAccessor getInstance() {
		return accessor;
	}

	public abstract void makeAccessible(AccessibleObject ao);
}
