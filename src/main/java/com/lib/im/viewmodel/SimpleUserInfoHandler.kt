/*
 * Passes a successful short-user-info response to simpleUserInfoBlock, started through
 * viewModel.launch with the uids that were requested.
 */
package com.lib.im.viewmodel

import com.lib.common.component.launch

class SimpleUserInfoHandler(
  private val viewModel: ChatViewModel, private val uids: LinkedHashSet<Int>)
  : (Any?, Boolean) -> Unit {
  override fun invoke(
    data: Any?,
    flag: Boolean
  ) {
    data as List<*>
    flag as Boolean
    viewModel.launch(simpleUserInfoBlock(data,
        viewModel,
        uids), null)
    return Unit
  }
}
