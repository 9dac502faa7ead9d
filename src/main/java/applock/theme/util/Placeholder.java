/*
 * Empty final class with no members and nothing to call.
 */
package applock.theme.util;

public final class Placeholder {}
