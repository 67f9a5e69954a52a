/*
 * Checks the pools that FactoryPools builds. Release marks an item through its ReleasableState and
 * keeps it while there is room, and acquiring it again clears the mark. A full pool returns false
 * but still marks the item, and a second release throws IllegalStateException. The sized list pool
 * empties a list before handing it out again.
 */
package pooling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import com.velnotia.jjdt.AppTestSupport;

import org.junit.Test;

import java.util.List;

public class FactoryPoolsTest extends AppTestSupport {
    static class Item implements FactoryPools.Poolable {
        /**
         * Each Item owns its verifier, which the pool reads through getStateVerifier.
         */
        final ReleasableState state = ReleasableState.create();

        @Override
        public ReleasableState getStateVerifier() {
            return state;
        }
    }

    @Test
    public void releaseFlagsTheObject_andAcquiringItAgainClearsTheFlag() {
        Pools.Pool<Item> pool = FactoryPools.createPool(2, Item::new);
        Item item = pool.acquire();
        item.state.throwIfReleased();
        assertTrue(pool.release(item));
        assertThrows(IllegalStateException.class, item.state::throwIfReleased);
        assertSame(item, pool.acquire());
        item.state.throwIfReleased();
    }

    @Test
    public void aFullPoolRefusesButStillFlags_aDoubleReleaseThrows_listsComeBackEmpty() {
        Pools.Pool<Item> pool = FactoryPools.createPool(1, Item::new);
        Item kept = pool.acquire(), extra = pool.acquire();
        assertNotSame(kept, extra);
        assertTrue(pool.release(kept));
        assertFalse(pool.release(extra));
        assertThrows(IllegalStateException.class, extra.state::throwIfReleased);
        assertThrows(IllegalStateException.class, () -> pool.release(kept));
        Pools.Pool<List<String>> lists = FactoryPools.createSizedListPool(1);
        List<String> list = lists.acquire();
        list.add("x");
        lists.release(list);
        assertSame(list, lists.acquire());
        assertTrue(list.isEmpty());
    }
}
