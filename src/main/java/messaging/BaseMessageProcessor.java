package messaging;

/**
 * Base of the IM message processors (app.im.IMMessageDefault extends it unchanged). Nothing in the
 * tree calls a member on it, so it declares none.
 */
public abstract class BaseMessageProcessor {
}
