/*
 * Declares an empty class with no members, supertype or behaviour.
 */
package setting.suggest

class SuggestDetailActivity
