package com.lib.mine.viewmodel

/** The coin record page's view model under the name its fragment and loader use. */
typealias UserCoinViewModel = ChargeConsumeViewModel
