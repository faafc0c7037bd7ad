package com.lib.common.http.api.live

import java.util.concurrent.atomic.AtomicBoolean

/** True while the match polling (user or host side) should go on. */
val matchRequest = AtomicBoolean(false)

/** True while the match search screen is searching. */
val isMatching = AtomicBoolean(false)

/** True while the host quick-mode screen is open. */
val isQuickMode = AtomicBoolean(false)
