/*
 * Builds object pools that create objects on demand: FactoryPool takes from a BoundedPool first
 * and falls back to its Factory when that gives back nothing. Objects implementing Poolable have
 * their tracker's released flag cleared on acquire and set on release. Every release runs the
 * resetter before handing the object back to the bounded pool.
 */
package pool;

import android.util.Log;

import pools.BoundedPool;
import pools.ObjectPool;

public final class FactoryPools {
    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T obj);
    }

    public interface Poolable {
        ReleaseState.Tracker getState();
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object o) {
        }
    };

    public static <T> FactoryPool<T> createPool(int maxSize, Factory<T> factory) {
        BoundedPool<T> pool = new BoundedPool<T>(maxSize);

        // The cast is unchecked but works because NO_OP_RESETTER has an empty body and never
        // touches its argument.
        @SuppressWarnings("unchecked")
        Resetter<T> castNoOpResetter = (Resetter<T>) NO_OP_RESETTER;

        return new FactoryPool<T>(pool, factory, castNoOpResetter);
    }

    public static final class FactoryPool<T> implements ObjectPool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final ObjectPool<T> pool;

        public FactoryPool(BoundedPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T obj = pool.acquire();
            if (obj == null) {
                obj = factory.create();

                // Logs the class of each newly created object only when the FactoryPools tag is
                // enabled at VERBOSE.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + obj.getClass());
                }
            }

            if (obj instanceof Poolable) {
                ((Poolable) obj).getState().released = false;
            }

            return obj;
        }

        @Override
        public boolean release(T obj) {
            if (obj instanceof Poolable) {
                ((Poolable) obj).getState().released = true;
            }

            resetter.reset(obj);

            return pool.release(obj);
        }
    }
}
