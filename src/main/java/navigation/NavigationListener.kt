package navigation

/**
 * Registered with the main tab bar by the screen that hosts the tab fragments; the bar switches
 * that screen's fragments when a tab is selected.
 */
interface NavigationListener
