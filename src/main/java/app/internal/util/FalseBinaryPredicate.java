/*
 * A single shared, stateless two-argument function over declaration nodes whose result never
 * depends on its inputs.
 */
package app.internal.util;

import kotlin.jvm.functions.Function2;

// Always answers false, whatever the two declarations are
public final class FalseBinaryPredicate implements functions.Function2<Object, Object, Object> {
  public static final FalseBinaryPredicate instance = new FalseBinaryPredicate();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Both casts still run, so a non-null argument that is not a DeclarationNode throws
    // ClassCastException instead of returning false.
    descriptors.DeclarationNode first = (descriptors.DeclarationNode) obj;
    descriptors.DeclarationNode second = (descriptors.DeclarationNode) obj2;
    return Boolean.FALSE;
  }
}
