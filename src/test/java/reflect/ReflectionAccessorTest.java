/*
 * Checks that makeAccessible lets reflection read ReflectionAccessor's private static accessor
 * field, which holds the instance getInstance returns.
 */
package reflect;

import static org.junit.Assert.assertSame;

import com.velnotia.jjdt.AppTestSupport;

import org.junit.Test;

import java.lang.reflect.Field;

public class ReflectionAccessorTest extends AppTestSupport {
    @Test
    public void makesAPrivateFieldOfAnotherClassReadable() throws Exception {
        Field field = ReflectionAccessor.class.getDeclaredField("accessor");
        ReflectionAccessor.getInstance().makeAccessible(field);
        assertSame(ReflectionAccessor.getInstance(), field.get(null));
    }
}
