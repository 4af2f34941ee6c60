/*
 * Builds and loads the org.zenravo.clj.LazyMap namespace when the class is initialized. The static
 * block first runs __init0, which fills the public static fields with interned Vars, symbols,
 * keywords and one metadata map per function. It then pushes thread bindings and calls load, which
 * reads those fields to switch namespaces, run the loading steps, refer clojure.core, and give
 * each of the eight Vars its metadata and function object. __init0 must come before load, because
 * every field is null until it runs.
 */
package org.zenravo.clj;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Sets up the org.zenravo.clj.LazyMap namespace when this class is initialized. That happens once
 * per class loader, so a second load needs a fresh loader.
 */
public class LazyMap__init {
    /**
     * Written only by __init0 and read by load. Each function gets four fields: its Var, its :line
     * value, its :arglists value and the metadata map built from them.
     */
    public static Var inNsVar;
    public static AFn lazyMapNsSymbol;
    public static AFn clojureCoreNsSymbol;
    public static Var useVar;
    public static AFn clojureCoreUseArg;
    public static Var initVar;
    public static Keyword fileKeyword;
    public static Keyword columnKeyword;
    /**
     * One boxed 1 serves as the :column value in all eight metadata maps.
     */
    public static Object columnNumber1;
    public static Keyword lineKeyword;
    public static Object initLine;
    public static Keyword arglistsKeyword;
    public static Object initArglists;
    public static AFn initMeta;
    public static Var getBackingVar;
    public static Object getBackingLine;
    public static Object getBackingArglists;
    public static AFn getBackingMeta;
    public static Var getLazyStoreVar;
    public static Object getLazyStoreLine;
    public static Object getLazyStoreArglists;
    public static AFn getLazyStoreMeta;
    public static Var eagerGetVar;
    public static Object eagerGetLine;
    public static Object eagerGetArglists;
    public static AFn eagerGetMeta;
    public static Var lazyPutVar;
    public static Object lazyPutLine;
    public static Object lazyPutArglists;
    public static AFn lazyPutMeta;
    public static Var entrySetVar;
    public static Object entrySetLine;
    public static Object entrySetArglists;
    public static AFn entrySetMeta;
    public static Var getVar;
    public static Object getLine;
    public static Object getArglists;
    public static AFn getMeta;
    public static Var containsKeyVar;
    public static Object containsKeyLine;
    public static Object containsKeyArglists;
    public static AFn containsKeyMeta;

    public static void __init0() {
        // RT.var interns the Var in the named namespace, creating the namespace and an unbound Var
        // if they do not exist yet.
        inNsVar = RT.var("clojure.core", "in-ns");
        lazyMapNsSymbol = Symbol.intern(null, "org.zenravo.clj.LazyMap");
        clojureCoreNsSymbol = Symbol.intern(null, "clojure.core");
        useVar = RT.var("clojure.core", "use");
        clojureCoreUseArg = Symbol.intern(null, "clojure.core");
        // Interning here only creates the Var; it has no root until load calls bindRoot, so
        // calling it before then fails as unbound.
        initVar = RT.var("org.zenravo.clj.LazyMap", "-init");
        fileKeyword = RT.keyword(null, "file");
        columnKeyword = RT.keyword(null, "column");
        columnNumber1 = Integer.valueOf(1);
        lineKeyword = RT.keyword(null, "line");
        initLine = Integer.valueOf(16);
        arglistsKeyword = RT.keyword(null, "arglists");
        // A list holding one vector gives a single arity; here that is ([backing]), one parameter.
        initArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "backing")})}));
        // RT.map reads the array as alternating keys and values, so these eight items make four
        // entries: :arglists, :column, :line and :file.
        initMeta = (AFn) RT.map(new Object[]{arglistsKeyword, initArglists, columnKeyword, columnNumber1, lineKeyword, initLine, fileKeyword, "org/zenravo/clj/LazyMap.clj"});
        getBackingVar = RT.var("org.zenravo.clj.LazyMap", "get-backing");
        getBackingLine = Integer.valueOf(18);
        getBackingArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "this")})}));
        getBackingMeta = (AFn) RT.map(new Object[]{arglistsKeyword, getBackingArglists, columnKeyword, columnNumber1, lineKeyword, getBackingLine, fileKeyword, "org/zenravo/clj/LazyMap.clj"});
        getLazyStoreVar = RT.var("org.zenravo.clj.LazyMap", "get-lazy-store");
        getLazyStoreLine = Integer.valueOf(19);
        getLazyStoreArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "this")})}));
        getLazyStoreMeta = (AFn) RT.map(new Object[]{arglistsKeyword, getLazyStoreArglists, columnKeyword, columnNumber1, lineKeyword, getLazyStoreLine, fileKeyword, "org/zenravo/clj/LazyMap.clj"});
        eagerGetVar = RT.var("org.zenravo.clj.LazyMap", "eager-get");
        eagerGetLine = Integer.valueOf(21);
        // Three parameters give eager-get the arglists ([this key to-eval]).
        eagerGetArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "this"), Symbol.intern(null, "key"), Symbol.intern(null, "to-eval")})}));
        eagerGetMeta = (AFn) RT.map(new Object[]{arglistsKeyword, eagerGetArglists, columnKeyword, columnNumber1, lineKeyword, eagerGetLine, fileKeyword, "org/zenravo/clj/LazyMap.clj"});
        lazyPutVar = RT.var("org.zenravo.clj.LazyMap", "-lazyPut");
        lazyPutLine = Integer.valueOf(27);
        lazyPutArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "this"), Symbol.intern(null, "key"), Symbol.intern(null, "delayed-val")})}));
        lazyPutMeta = (AFn) RT.map(new Object[]{arglistsKeyword, lazyPutArglists, columnKeyword, columnNumber1, lineKeyword, lazyPutLine, fileKeyword, "org/zenravo/clj/LazyMap.clj"});
        entrySetVar = RT.var("org.zenravo.clj.LazyMap", "-entrySet");
        entrySetLine = Integer.valueOf(32);
        entrySetArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "this")})}));
        entrySetMeta = (AFn) RT.map(new Object[]{arglistsKeyword, entrySetArglists, columnKeyword, columnNumber1, lineKeyword, entrySetLine, fileKeyword, "org/zenravo/clj/LazyMap.clj"});
        getVar = RT.var("org.zenravo.clj.LazyMap", "-get");
        getLine = Integer.valueOf(35);
        // Both -get and -containsKey share the two-parameter shape ([this key]) but get separate
        // list objects.
        getArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "this"), Symbol.intern(null, "key")})}));
        getMeta = (AFn) RT.map(new Object[]{arglistsKeyword, getArglists, columnKeyword, columnNumber1, lineKeyword, getLine, fileKeyword, "org/zenravo/clj/LazyMap.clj"});
        containsKeyVar = RT.var("org.zenravo.clj.LazyMap", "-containsKey");
        containsKeyLine = Integer.valueOf(44);
        containsKeyArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "this"), Symbol.intern(null, "key")})}));
        containsKeyMeta = (AFn) RT.map(new Object[]{arglistsKeyword, containsKeyArglists, columnKeyword, columnNumber1, lineKeyword, containsKeyLine, fileKeyword, "org/zenravo/clj/LazyMap.clj"});
    }

    /**
     * Expects the thread bindings pushed by the static block, since in-ns sets *ns* and that only
     * works while *ns* is thread-bound.
     */
    public static void load() throws Exception {
        ((IFn) inNsVar.getRawRoot()).invoke(lazyMapNsSymbol);
        new LazyMap$loading__4920__auto__().invoke();
        // Both symbols are fixed, and "org.zenravo.clj.LazyMap" never equals "clojure.core", so
        // the transaction runs on every load.
        if (!lazyMapNsSymbol.equals(clojureCoreNsSymbol)) {
            // LockingTransaction runs the function inside an STM transaction, so any ref changes
            // it makes commit together or are retried as a whole.
            LockingTransaction.runInTransaction(new LazyMap$fn__24());
        }
        ((IFn) useVar.getRawRoot()).invoke(clojureCoreUseArg);
        // Each Var gets its metadata before its root is bound. For example, get-backing ends up
        // with arglists ([this]), line 18, column 1 and the file "org/zenravo/clj/LazyMap.clj".
        initVar.setMeta((IPersistentMap) initMeta);
        // bindRoot sets the value every thread sees unless it has its own binding, so callers
        // going through initVar reach this function object.
        initVar.bindRoot(new LazyMap$_init());
        getBackingVar.setMeta((IPersistentMap) getBackingMeta);
        getBackingVar.bindRoot(new LazyMap$get_backing());
        getLazyStoreVar.setMeta((IPersistentMap) getLazyStoreMeta);
        getLazyStoreVar.bindRoot(new LazyMap$get_lazy_store());
        eagerGetVar.setMeta((IPersistentMap) eagerGetMeta);
        eagerGetVar.bindRoot(new LazyMap$eager_get());
        lazyPutVar.setMeta((IPersistentMap) lazyPutMeta);
        lazyPutVar.bindRoot(new LazyMap$_lazyPut());
        entrySetVar.setMeta((IPersistentMap) entrySetMeta);
        entrySetVar.bindRoot(new LazyMap$_entrySet());
        getVar.setMeta((IPersistentMap) getMeta);
        getVar.bindRoot(new LazyMap$_get());
        containsKeyVar.setMeta((IPersistentMap) containsKeyMeta);
        containsKeyVar.bindRoot(new LazyMap$_containsKey());
    }

    static {
        try {
            __init0();
            // Binds *ns* and the loader for this thread to this class's loader, so code run by
            // load resolves classes through the same loader.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("org.zenravo.clj.LazyMap__init").getClassLoader());
            try {
                load();
            } finally {
                // Runs even when load throws, so the pushed bindings do not stay on the
                // initializing thread.
                Var.popThreadBindings();
            }
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves the static block as is. The JVM wraps
            // non-Error throwables in ExceptionInInitializerError, and later uses of the class
            // then fail with NoClassDefFoundError.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through without a throws
        // clause. Because the method returns RuntimeException, callers can write throw rethrow(th)
        // and the block is still seen as ending there.
        throw (T) th;
    }
}
