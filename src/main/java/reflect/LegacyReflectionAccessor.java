/*
 * Opens reflective access with a plain setAccessible(true); this accessor is chosen for Java
 * versions below 9.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

final class LegacyReflectionAccessor extends ReflectionAccessor {

	@Override
	public void makeAccessible(AccessibleObject ao) {
		ao.setAccessible(true);
	}
}
