package com.lib.common.kotlin_ext
