/*
 * Declares an abstract PredicateWrapper subtype with no members of its own.
 */
package accessibility;

public abstract class ActionNodeInfoB extends PredicateWrapper {
}
