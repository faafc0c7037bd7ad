/*
 * Declares an empty marker interface that SingletonCImpl implements.
 */
package com.selretor.meet;

public interface SingletonComponentEntryPoint {
}
