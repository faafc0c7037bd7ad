/*
 * Keys that select the OSS client and config from the injected maps.
 */
package com.selretor.meet.oss.di

enum class SkmsOssSdk {
  ALIYUN,
}
