/*
 * Declares an enum with exactly two constants, Default and IO.
 */
package com.selretor.common.di.network

enum class SkmsDispatchers {
    Default,
    IO,
}
