/*
 * Builds object pools that never hand out null: when the underlying androidx pool is empty, a
 * factory creates a new object. Every pool returned is a SynchronizedFactoryPool wrapping a
 * SynchronizedPool. It runs a resetter on each release and, for Poolable objects, flips their
 * ReleasableState to recycled on release and back to live on acquire. List pools clear lists on
 * release, while pools of Poolable objects reset nothing.
 */
package pooling;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    public interface Poolable {

        @NonNull
        ReleasableState getStateVerifier();
    }

    /**
     * Shared by all pools of Poolable objects through noOpResetter, which casts it to any type
     * because reset never touches its argument.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // do nothing
        }
    };

    public interface Factory<T> {

        T create();
    }

    public interface Resetter<T> {

        void reset(@NonNull T object);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(
            int maxPoolSize,
            @NonNull final Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<T>(maxPoolSize);
        return createPoolWithNoOpResetter(pool, factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        // Up to 20 idle lists are kept; once the inner pool is full, a released list is refused
        // and dropped.
        int defaultMaxPoolSize = 20;
        return createSizedListPool(defaultMaxPoolSize);
    }


    @NonNull
    public static <T> Pools.Pool<List<T>> createSizedListPool(int maxPoolSize) {
        Pools.SynchronizedPool<List<T>> pool =
                new Pools.SynchronizedPool<>(maxPoolSize);
        Factory<List<T>> factory = new Factory<List<T>>() {
            @Override
            @NonNull
            public List<T> create() {
                return new ArrayList<>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(@NonNull List<T> object) {
                // Clearing on release means a list acquired later always starts empty, whether it
                // is newly created or reused.
                object.clear();
            }
        };
        return createFactoryPool(pool, factory, resetter);
    }

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> createPoolWithNoOpResetter(
            @NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory) {
        return createFactoryPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    @NonNull
    private static <T> Pools.Pool<T> createFactoryPool(
            @NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        return new SynchronizedFactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "cast"})
    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }


    private static final class SynchronizedFactoryPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        SynchronizedFactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The inner pool returns null when it holds nothing, and that is when the factory is
            // called.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Marking the object live again lets throwIfReleased pass while the caller holds it.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setRecycled(true /*isRecycled*/);
            }
            // The reset runs even if the inner pool is full and refuses the instance; the return
            // value reports whether it was kept.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";

    private FactoryPools() {
    }
}
