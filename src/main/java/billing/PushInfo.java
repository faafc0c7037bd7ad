/*
 * Bundles the reflected class and method handles needed to build a product query, so they are
 * resolved once and handed to the proxy together. The class only stores them and never calls them
 * itself.
 */
package billing;

import java.lang.reflect.Method;

/**
 * Reflection table BillingClientProxy uses to build the product query parameters: the parameters
 * class, its builder class, and the newBuilder / setType / setList / build methods of the builder
 * chain. Resolved by whoever creates the proxy, like the proxy's own classes and methods.
 */
public final class PushInfo {
    /**
     * Every field is final and set only in the constructor, so a PushInfo never changes after its
     * creator resolves it.
     */
    public final Class factoryClass;
    public final Class builderClass;
    public final Method newBuilderMethod;
    public final Method setTypeMethod;
    public final Method setListMethod;
    public final Method buildMethod;

    public PushInfo(Class factoryClass, Class builderClass, Method newBuilderMethod,
                    Method setTypeMethod, Method setListMethod, Method buildMethod) {
        this.factoryClass = factoryClass;
        this.builderClass = builderClass;
        this.newBuilderMethod = newBuilderMethod;
        this.setTypeMethod = setTypeMethod;
        this.setListMethod = setListMethod;
        this.buildMethod = buildMethod;
    }
}
