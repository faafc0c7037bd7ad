/*
 * Message processor that adds nothing to BaseMessageProcessor's behavior.
 */
package app.im;

import messaging.BaseMessageProcessor;

public final class IMMessageDefault extends BaseMessageProcessor {
}
