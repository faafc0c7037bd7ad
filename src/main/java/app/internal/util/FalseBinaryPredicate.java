package app.internal.util;

// Always answers false, whatever the two declarations are
public final class FalseBinaryPredicate implements functions.BinaryCallback {
  public static final FalseBinaryPredicate instance = new FalseBinaryPredicate();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The casts throw ClassCastException for arguments that are not declaration nodes, even though
    // the answer never depends on them.
    descriptors.DeclarationNode first = (descriptors.DeclarationNode) obj;
    descriptors.DeclarationNode second = (descriptors.DeclarationNode) obj2;
    return Boolean.FALSE;
  }
}
