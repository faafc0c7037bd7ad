/*
 * Drives a billing service entirely through reflection, holding its Class objects and Method
 * handles instead of linking to the library types directly. queryPurchases wraps a Runnable in a
 * dynamic proxy of the listener interface. It then builds a query-parameter object through the
 * builder methods in methodTable and hands both objects to the service through acknowledgeMethod.
 * The static flags and concurrent maps belong to the class rather than to an instance, so every
 * instance sees the same values.
 */
package billing;

import android.content.Context;

import app.compat2.CompatUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reflection-based proxy controller for the billing client.
 */
public final class BillingClientProxy {
    // Singleton instance
    public static BillingClientProxy instance;
    // The minified build kept the companion instance here (a merged class placed in
    // playerbase.widget as b_2); it has no members in use, so a plain monitor object stands.
    public static final Object lock = new Object();
    // State tracking
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Static like initialized, so this flag is shared by all instances rather than tracked per
     * client.
     */
    public static final AtomicBoolean connecting = new AtomicBoolean(false);
    public static final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap callbackCache = new ConcurrentHashMap<>();
    // Core instances
    public final Context context;
    /**
     * The receiver for the reflected service-side methods; queryPurchases invokes
     * acknowledgeMethod on it with serviceClass as the declaring type.
     */
    public final Object service;
    // Grouped class references
    public final Class serviceClass;
    public final Class resultClass;
    public final Class purchaseClass;
    public final Class billingResultClass;
    public final Class productDetailsClass;
    public final Class listenerInterface;
    public final Class callbackClass;
    // Method references (grouped by function)
    public final Method connectMethod;
    public final Method isReadyMethod;
    public final Method queryMethod;
    public final Method purchaseHistoryMethod;
    public final Method launchMethod;
    public final Method acknowledgeMethod;
    public final Method endConnectionMethod;
    // Method table used to build the query parameters
    public final PushInfo methodTable;
    // Listeners and handlers
    public final CopyOnWriteArraySet listeners;
    /**
     * Stores every reference exactly as passed, with no null or type checks, so a handle that does
     * not belong to its class only fails when it is invoked; listeners always starts empty.
     */
    public BillingClientProxy(Context context, Object service, 
                              // Classes
                              Class serviceClass, Class resultClass, Class purchaseClass,
                              Class billingResultClass, Class productDetailsClass, Class listenerInterface, Class callbackClass,
                              // Methods
                              Method connectMethod, Method isReadyMethod, Method queryMethod,
                              Method purchaseHistoryMethod, Method launchMethod, Method acknowledgeMethod,
                              Method endConnectionMethod, PushInfo methodTable) {
        
        // Core fields
        this.context = context;
        this.service = service;
        
        // Class references
        this.serviceClass = serviceClass;
        this.resultClass = resultClass;
        this.purchaseClass = purchaseClass;
        this.billingResultClass = billingResultClass;
        this.productDetailsClass = productDetailsClass;
        this.listenerInterface = listenerInterface;
        this.callbackClass = callbackClass;
        
        // Method references
        this.connectMethod = connectMethod;
        this.isReadyMethod = isReadyMethod;
        this.queryMethod = queryMethod;
        this.purchaseHistoryMethod = purchaseHistoryMethod;
        this.launchMethod = launchMethod;
        this.acknowledgeMethod = acknowledgeMethod;
        this.endConnectionMethod = endConnectionMethod;
        
        // Method table
        this.methodTable = methodTable;
        
        // Initialize collections
        this.listeners = new CopyOnWriteArraySet<>();
    }

    /**
     * Builds parameters in three chained builder steps and then passes them with a proxy listener
     * to the service; the callback is not run here but is given to ListenerHandler.
     */
    public final void queryPurchases(ArrayList ofTypes, Runnable callback) {
        // The proxy is defined in the listener interface's own class loader, so the library can
        // see its type; every call made on it goes to ListenerHandler.
        Object listener = Proxy.newProxyInstance(listenerInterface.getClassLoader(), 
                                                  new Class[]{listenerInterface}, new ListenerHandler(this, callback));
        Object purchasesResult = null;
        Object[] args0 = new Object[0];
        // newBuilder is called with a null receiver and an empty argument array, so
        // methodTable.newBuilderMethod must be static on factoryClass.
        Object client = CompatUtils.invokeMethodSafely(methodTable.factoryClass, null, methodTable.newBuilderMethod, args0);
        if (client != null) {
            Object[] args2 = new Object[1];
            // The product type is fixed to "inapp"; the ofTypes list only feeds the following
            // list-setter step.
            args2[0] = "inapp";
            Object queryResult = CompatUtils.invokeMethodSafely(methodTable.builderClass, client, methodTable.setTypeMethod, args2);
            if (queryResult != null) {
                Object[] args3 = new Object[1];
                args3[0] = ofTypes;
                Object productDetails = CompatUtils.invokeMethodSafely(methodTable.builderClass, queryResult, methodTable.setListMethod, args3);
                if (productDetails != null) {
                    // Each builder step runs only if the previous one returned non-null, so
                    // purchasesResult stays null if any step in the chain yields null.
                    purchasesResult = CompatUtils.invokeMethodSafely(methodTable.builderClass, productDetails, methodTable.buildMethod);
                }
            }
        }
        // The service call happens whether or not the builder chain succeeded, so the service may
        // receive null as its first argument.
        Object[] args = new Object[2];
        args[0] = purchasesResult;
        args[1] = listener;
        CompatUtils.invokeMethodSafely(serviceClass, service, acknowledgeMethod, args);
    }

}
