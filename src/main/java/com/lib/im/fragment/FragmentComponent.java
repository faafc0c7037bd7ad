/*
 * Empty marker interface that InjectableBaseFragment casts its component object to before the
 * injection step.
 */
package com.lib.im.fragment;

public interface FragmentComponent {
}
