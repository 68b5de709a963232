// Stand-in for Realm's io.realm.Realm (the real library needs a native library that cannot load on a JVM).
// Objects live in memory, one store per configuration name, shared by every instance opened on that
// configuration. After each transaction every listener registered on that store is told, on the Looper
// of the thread that registered it (directly when that thread has none).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (!initialized) {
            initialized = true;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Each call builds a new instance, where Realm hands back the calling thread's cached instance
     * for that configuration; here only the store is shared.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return new Realm(store);
        }
    }

    /** Runs the transaction under the store's write lock; listeners are told only when it completes. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store.lock.lock();
        try {
            // If execute throws, the changes it made stay in the store and no listener is told,
            // unlike Realm, which cancels the transaction.
            transaction.execute(this);
        } finally {
            store.lock.unlock();
        }
        store.notifyListeners();
    }

    /** Stores the object, or updates the stored one with the same @PrimaryKey value, and returns the stored one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkInTransaction();
        // A class without a @PrimaryKey field is simply added here, where Realm throws
        // IllegalArgumentException. The object returned is the caller's own or the one stored
        // earlier, not a managed copy as in Realm.
        return store.put(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // On a thread with no Looper, the listener is still registered and later called directly
        // on the committing thread; Realm refuses to add a listener there and throws
        // IllegalStateException.
        Looper looper = Looper.myLooper();
        Registration registration = new Registration(this, listener, looper == null ? null : new Handler(looper));
        synchronized (store.registrations) {
            store.registrations.add(registration);
        }
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (store.registrations) {
            store.registrations.removeIf(r -> r.realm == this && r.listener == listener);
        }
    }

    /** Stops this instance's listeners; the stored objects stay for the other instances. */
    @Override
    public void close() {
        // The instance stays usable after close, so queries and transactions keep working where
        // Realm would throw IllegalStateException.
        synchronized (store.registrations) {
            store.registrations.removeIf(r -> r.realm == this);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final class Registration {
        final Realm realm;
        final RealmChangeListener<Realm> listener;
        final Handler handler;

        Registration(Realm realm, RealmChangeListener<Realm> listener, Handler handler) {
            this.realm = realm;
            this.listener = listener;
            this.handler = handler;
        }
    }

    /** The objects of one configuration, by class in insertion order. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        final List<Registration> registrations = new ArrayList<>();

        void checkInTransaction() {
            if (!lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        @SuppressWarnings("unchecked")
        <E> List<E> objects(Class<E> clazz) {
            lock.lock();
            try {
                List<RealmObject> table = tables.get(clazz);
                return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
            } finally {
                lock.unlock();
            }
        }

        @SuppressWarnings("unchecked")
        <E extends RealmObject> E put(E object) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(object.getClass(), table);
            }
            for (RealmObject stored : table) {
                if (stored == object) {
                    fillLists(object);
                    return object;
                }
            }
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object id = get(key, object);
                for (RealmObject stored : table) {
                    if (sameValue(get(key, stored), id)) {
                        for (Field field : persistedFields(object.getClass())) {
                            set(field, stored, get(field, object));
                        }
                        fillLists(stored);
                        return (E) stored;
                    }
                }
            }
            fillLists(object);
            object.realmStore = this;
            table.add(object);
            return object;
        }

        void remove(RealmObject object) {
            checkInTransaction();
            List<RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
            }
            object.realmStore = null;
        }

        void notifyListeners() {
            List<Registration> snapshot;
            synchronized (registrations) {
                snapshot = new ArrayList<>(registrations);
            }
            for (Registration registration : snapshot) {
                Runnable tell = () -> {
                    boolean registered;
                    synchronized (registrations) {
                        registered = registrations.contains(registration);
                    }
                    if (registered) {
                        registration.listener.onChange(registration.realm);
                    }
                };
                if (registration.handler == null) {
                    tell.run();
                } else {
                    registration.handler.post(tell);
                }
            }
        }

        /** A stored object's RealmList fields are never null. */
        private static void fillLists(RealmObject object) {
            for (Field field : persistedFields(object.getClass())) {
                if (field.getType() == RealmList.class && get(field, object) == null) {
                    set(field, object, new RealmList<>());
                }
            }
        }
    }

    // Reflection on the entities' own fields (those declared below RealmObject).

    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : persistedFields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object fieldValue(Object object, String fieldName) {
        return get(field(object.getClass(), fieldName), object);
    }

    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
