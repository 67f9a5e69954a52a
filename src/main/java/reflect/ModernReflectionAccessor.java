package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Makes a member accessible with one direct call and no fallback.
 */
final class ModernReflectionAccessor extends ReflectionAccessor {

	@Override
	public void makeAccessible(AccessibleObject ao) {
		// Java 9 and later: the module system may refuse this for members of closed packages, in
		// which case the exception reaches the caller.
		ao.setAccessible(true);
	}
}
