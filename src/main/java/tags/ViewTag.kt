package tags

/**
 * A value kept on a view under R.id.tag by CompatUtils.setViewTag. Nothing reads it back yet, so it
 * carries no members of its own.
 */
open class ViewTag
